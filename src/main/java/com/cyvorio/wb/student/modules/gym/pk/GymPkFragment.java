/*
 * Runs one live battle screen. This side's answers, skill choices, emoji and time-up go out as
 * JSON through the websocket service, and the server's events come back through wsListener. Taps
 * raise an energy count, tapCount, that fills four skill cards; a used skill spends energy, flies
 * an icon to the opponent's head and starts cooldowns stepped by handler2 messages, while other
 * skills fly into the answer area and lock cards, scratch or snow over it. A text clock counts
 * down each second; at zero a second loop waits for the result, then opens the result page or a
 * lose dialog.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.ImageFetcher;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.NetworkUtils;
import com.solsabex.framework.utils.UIUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.CupInfo;
import com.cyvorio.wb.student.base.bean.SkillEffectInfo;
import com.cyvorio.wb.student.base.bean.SkillInfo;
import com.cyvorio.wb.student.base.bean.gym.GymTheme;
import com.cyvorio.wb.student.base.bean.gym.PkComponentInfo;
import com.cyvorio.wb.student.base.bean.gym.PkPersonInfo;
import com.cyvorio.wb.student.base.bean.gym.GymPkResult;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.base.data.model.QuestionOption;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.blockade.widgets.SnowFall;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;
import com.cyvorio.wb.student.modules.gym.GymMessage;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.modules.gym.service.GymWebSocketService;
import com.cyvorio.wb.student.modules.gym.service.WsListener;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.modules.gym.widget.GymScratchView;
import com.cyvorio.wb.student.widgets.BazierImageView;
import com.cyvorio.wb.student.widgets.FlyEndCallback;
import com.cyvorio.wb.student.widgets.ForbidSlideViewPager;
import com.cyvorio.wb.student.widgets.RectProgressImage;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;
import com.cyvorio.wb.student.widgets.SquareProgressView;
import com.cyvorio.wb.student.widgets.WaveView.ShapeType;
import com.cyvorio.wb.student.widgets.WaveView.WaveAnimator;
import com.cyvorio.wb.student.widgets.WaveView.WaveCallBack;
import com.cyvorio.wb.student.widgets.WaveView.WaveView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 对战页面
 */
public class GymPkFragment extends BaseGymQuestionFragment implements
		WaveCallBack, FlyEndCallback {
	/**
	 * Per-question answer timer. initWaveView sizes it one second after bindBattleData, and when
	 * its animation finishes this fragment's onWaveFinished submits the current answer.
	 */
	@Bind(R.id.wv)
	WaveView mWaveView;

	@Bind(R.id.tv_message)
	TextView mTvMessage;
	/**
	 * Energy bar. Its progress is set from tapCount by updateTapProgress and useSkill, its max
	 * caps advanceTapCount, and its drawable is swapped while a card lock is active.
	 */
	@Bind(R.id.pb_progress)
	ProgressBar mProgressBar;
	
	@Bind(R.id.vp_content)
	ForbidSlideViewPager mViewPager;
	@Bind(R.id.tv_progress_value)
	TextView mTvProgressValue;
	/**
	 * The battle clock keeps its only state in this text: tickTimer parses it every second and
	 * writes it back one lower, so any other text set here changes or breaks the countdown.
	 */
	@Bind(R.id.tv_timer)
	TextView mTvTimer;
	@Bind(R.id.v_gym_pk_left)
	ImageView mVGymPkLeft;
	@Bind(R.id.v_gym_pk_right)
	ImageView mVGymPkRight;
	@Bind(R.id.v_gym_pk_top_top)
	View mGymPkTopTop;
	@Bind(R.id.v_gym_pk_top_bottom)
	View mGymPkTopBottom;
	@Bind(R.id.v_gym_pk_top_mid)
	View mGymPkTopMid;
	@Bind(R.id.v_pk_bottom)
	View mPkBottom;
	@Bind(R.id.v_pk_divider)
	View mPkDivider;

	/**
	 * Card one goes with skill 1, skillList index 0, cardOneCost, cardOneProgress and the weight
	 * cost label; setProgress draws either cooldown steps or the energy fill.
	 */
	@Bind(R.id.rpi_card_one)
	RectProgressImage mRpiCardOne;
	@Bind(R.id.rpi_card_two)
	RectProgressImage mRpiCardTwo;
	@Bind(R.id.rpi_card_three)
	RectProgressImage mRpiCardThree;
	@Bind(R.id.rpi_card_four)
	RectProgressImage mRpiCardFour;

	// 对方头像和消息气泡
	@Bind(R.id.iv_top_head)
	GifImageView ivTopHead;
	@Bind(R.id.iv_top_head_gif)
	GifImageView ivTopHeadGif;
	// 自己头像和消息气泡
	@Bind(R.id.iv_bottom_head)
	GifImageView ivBottomHead;

	/**
	 * Both bubbles are GifImageViews whose image, not text, is chosen by showBubbleMessage from
	 * the message string.
	 */
	@Bind(R.id.tv_other_message)
	GifImageView tvOtherMessage;

	@Bind(R.id.tv_my_message)
	GifImageView tvMyMessage;
	@Bind(R.id.rl_pk_top)
	LinearLayout rlPkTop;
	/**
	 * 技能卡片的锁定图标
	 */
	@Bind(R.id.iv_lock_elephant)
	ImageView ivLockElephant;

	@Bind(R.id.iv_lock_ice)
	ImageView ivLockIce;

	@Bind(R.id.iv_lock_silent)
	ImageView ivLockSilent;

	@Bind(R.id.iv_lock_weight)
	ImageView ivLockWeight;
	/**
	 * 刮刮卡效果
	 */
	@Bind(R.id.scratchView)
	GymScratchView gymScratchView;

	@Bind(R.id.snowFall)
	SnowFall gymSnowFall;

	/**
	 * 头像信息
	 */
	@Bind(R.id.iv_other_icon)
	ImageView ivOtherIcon;

	@Bind(R.id.tv_other_name)
	TextView tvOtherName;

	@Bind(R.id.iv_my_icon)
	ImageView ivMyIcon;

	@Bind(R.id.tv_my_name)
	TextView tvMyName;

	@Bind(R.id.tv_other_school_name)
	TextView tvOtherSchoolName;

	@Bind(R.id.tv_my_school_name)
	TextView tvMySchoolName;

	@Bind(R.id.tv_other_cup_level)
	TextView tvOtherCupLevel;

	@Bind(R.id.tv_other_cup_num)
	TextView tvOtherCupNum;

	@Bind(R.id.tv_my_cup_level)
	TextView tvMyCupLevel;

	@Bind(R.id.tv_my_cup_num)
	TextView tvMyCupNum;

	@Bind(R.id.rl_content_root_view)
	RelativeLayout rlContentRootView;

	@Bind(R.id.rl_anim_root_view)
	RelativeLayout rlAnimRootView;
	@Bind(R.id.rl_find_component_success_top)
	View rlFindComponentSuccessTop;
	@Bind(R.id.rl_find_component_success_bottom)
	View rlFindComponentSuccessBottom;
	@Bind(R.id.tv_vs)
	TextView tvVS;
	@Bind(R.id.view_circle)
	View viewCircle;
	@Bind(R.id.view_line_left)
	View viewLineLeft;
	@Bind(R.id.view_line_right)
	View viewLineRight;
	/**
	 * 技能卡片消耗
	 */
	@Bind(R.id.tv_spend_energy_weight)
	TextView tvSpendEnergyWeight;
	@Bind(R.id.tv_spend_energy_elephant)
	TextView tvSpendEnergyElephant;
	@Bind(R.id.tv_spend_energy_ice)
	TextView tvSpendEnergyIce;
	@Bind(R.id.tv_spend_energy_silent)
	TextView tvSpendEnergySilent;
	
	/**
	 * title
	 */

	@Bind(R.id.tv_titel)
	TextView tvTitel;

	/**
	 * Highlight frames over the four cards, started by animateCardProgress and hidden again by
	 * useSkill.
	 */
	@Bind(R.id.spv_one)
	SquareProgressView spv_one;

	@Bind(R.id.spv_two)
	SquareProgressView spv_two;
	@Bind(R.id.spv_three)
	SquareProgressView spv_three;
	@Bind(R.id.spv_four)
	SquareProgressView spv_four;

	/**
	 * 时间到的图像
	 */
	@Bind(R.id.iv_time_up_num)
	ImageView ivTimeUpNum;
	@Bind(R.id.iv_time_up_left)
	ImageView ivTimeUpLeft;
	@Bind(R.id.iv_time_up_right)
	ImageView ivTimeUpRight;

	/**
	 * 连击卡片
	 */
	@Bind(R.id.rl_combo)
	RelativeLayout rl_combo;
	@Bind(R.id.iv_combo_round)
	ImageView iv_combo_round;
	@Bind(R.id.iv_combo)
	ImageView iv_combo;
	@Bind(R.id.iv_package_image)
	ImageView iv_package_image;
	@Bind(R.id.tv_package_name)
	TextView tv_package_name;
	@Bind(R.id.rl_combo_card)
	RelativeLayout rl_combo_card;
	
	

	long pkDelay = 2000l;

	/**
	 * needsRefresh is true while no bubble is showing and gates opening the emoji popup.
	 * isProgressLocked stops advanceTapCount while a lock is active. isActive gates onWaveFinished
	 * and the network toast. isGameOver is set once the result arrives.
	 */
	boolean needsRefresh = true, isProgressLocked, isActive, isPaused,
			isGameOver;

	int countdownStart = 5;
	// 等待对战结果的剩余秒数
	private int countdownSeconds = 5;

	GymService gymService;
	GymWebSocketService websocketService;
	PkComponentInfo pkComponentInfo;
	PkPersonInfo otherPersonInfo;
	/**
	 * Written by onWsPkOver and handed to openResultPage by onCountdownTick.
	 */
	GymPkResult pkResult;

	/**
	 * Must be set through setResultListener before onViewCreatedImpl runs, because
	 * playEntranceAnim reports onPkStart only once, from there.
	 */
	PkStateListener resultListener;

	/**
	 * One slot shared by the exit, lose and network dialogs. Each builder dismisses the previous
	 * dialog first, and onDestroyViewImpl and openResultPage dismiss whatever is showing.
	 */
	private Dialog alertDialog;

	/**
	 * Energy each card needs, read back from its cost label in bindBattleData. A locked card keeps
	 * 0, which onSkillCardClick rejects and updateCardProgress skips.
	 */
	int cardOneCost, cardTwoCost, cardThreeCost, cardFourCost;
	/**
	 * Filled by onSkillCardClick from skillList and sent in the skill message; the second value is
	 * taken from the skill's level field.
	 */
	private int selectedSkillId, selectedSkillCost;

	/**
	 * Skill effect entries, indexed by skill number minus one; their durations arrays, indexed by
	 * the index passed to onPkMessage, give how long each effect lasts once multiplied by 1000.
	 */
	List itemList;

	/**
	 * Loaded in startCountdown; its first four entries map to cards one to four, and the card code
	 * indexes it without a size check.
	 */
	private List skillList;

	/**
	 * Kept in a field so the shrink animation's end listener can start it; from then on the two
	 * animations restart each other.
	 */
	ScaleAnimation timeUpScaleAnimation;

	WaveAnimator waveAnimator;

	/**
	 * Set when the clock reaches zero; afterwards playAnswerSound ignores answers and
	 * onWaveFinished stops submitting.
	 */
	private boolean isTimeUp;

	/**
	 * The bar's drawable, captured before the first lock swaps it and captured only once, so
	 * showSkillCards can put it back.
	 */
	private Drawable normalProgressDrawable;

	/**
	 * Recreated on every showTipPopup call, and dismissed again when the result page opens.
	 */
	PopupWindow tipPopup;

	// 连击卡片
	private boolean lastAnswerCorrect;
	/**
	 * Consecutive-correct counter for the combo card, cycling 1, 2, 3 as traced in adjustVolume.
	 */
	private int comboCount;

	/**
	 * Index passed to getQuestion and to the combo message; it only advances when a combo message
	 * is sent.
	 */
	private int questionIndex;

	/**
	 * Dispatches clicks by the clicked view's id. The message button opens the emoji popup only
	 * while no bubble is showing, and the four cards go to onSkillCardClick.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.string.gym_id_pk_message:
				if (needsRefresh) {
					showTipPopup();
				}
				break;
			case R.string.gym_id_pk_card_one:
			case R.string.gym_id_pk_card_two:
			case R.string.gym_id_pk_card_three:
			case R.string.gym_id_pk_card_four:
				onSkillCardClick(v);
				break;
			default:
				break;
			}
		}

	};

	MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
		}
	};

	/**
	 * Maps each popup button to one of three bubble texts; any other view returns before
	 * dismissing. After showing the own bubble it blocks the popup and posts code 6, which hides
	 * the bubble and allows the popup again after 2 seconds.
	 */
	View.OnClickListener popupClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String message;
			switch (v.getId()) {
			case R.id.tv_popup_fast:
				message = "小彩笔!";
				break;
			case R.id.tv_popup_smart:
				message = "承让!";
				break;
			case R.id.tv_popup_discuss:
				message = "祝你好运!";
				break;
			default:
				return;
			}
			tipPopup.dismiss();
			showBubbleMessage(message, tvMyMessage);
			needsRefresh = false;
			handler2.sendEmptyMessageDelayed(6, 2000);
		}
	};

	/**
	 * Message codes: 1 energy bar, 2 battle timer, 4 card ready, 6 and 8 hide own and opponent
	 * bubble, 7 restore opponent head, 9 to 12 card cooldown steps, 13 to 16 card highlight loop,
	 * 17 result wait, 18 network check. Every code posted here has to be removed in
	 * onDestroyImpl.
	 */
	Handler handler2 = new Handler(Looper.getMainLooper()) {

		// The handler is bound to the main looper, so every code below runs on the UI thread and
		// may touch views directly.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				updateTapProgress();
				break;
			case 2:
				tickTimer();
				break;
			case 4:
				resetCardIcon(msg.arg1);
				break;
			case 6:
				// 气泡消失
				hideBubble(1);
				break;
			// Posted by onPkMessage after a skill landed on the opponent's head; reloading the
			// photo ends the effect image once the effect's duration has passed.
			case 7:
				// 头像恢复
				ImageFetcher.getInstance().loadImage(pkComponentInfo.opponent.headPhoto, ivTopHead,
						2130837844, new RoundedBitmapDisplayer());
				break;
			case 8:
				// 气泡消失
				hideBubble(0);
				break;
			case 9:
				tickCardOneProgress();
				break;
			case 10:
				tickCardTwoProgress();
				break;
			case 11:
				tickCardThreeProgress();
				break;
			case 12:
				tickCardFourProgress();
				break;
			case 13:
				restartProgressOne();
				break;
			case 14:
				restartProgressTwo();
				break;
			case 15:
				restartProgressThree();
				break;
			case 16:
				restartProgressFour();
				break;
			case 17:
				onCountdownTick();
				break;
			// Posted one second after onWsClose, and by networkReceiver one second after the last
			// connectivity change.
			case 18: {
				checkNetworkAndRetry();
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	public void onCreateImpl(Bundle bundle) {
		// The arguments must carry a PkComponentInfo under this key; its gymId is read below, so a
		// missing entry fails here.
		super.onCreateImpl(bundle);
		this.pkComponentInfo = (PkComponentInfo) getArguments()
				.getSerializable("pk_component_info");
		gymService = (GymService) getSystemService("com.knownbox.wb.student_gym_service");
		websocketService = (GymWebSocketService) getSystemService("com.knownbox.wb.student_gym_websocket_service");
		// Paired with removeListener in onDestroyViewImpl.
		websocketService.getListenerManager().addListener(wsListener);

		// Puts the base question fragment into PK answer mode for this gym.
		this.doHomeworkMode = AnswerMode.PK.getCode();
		this.gymId = pkComponentInfo.gymId;

	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		View view = View.inflate(getActivity(), R.layout.fragment_gym_pk,
				null);
		// Views are bound here, before onViewCreatedImpl, which reads them straight away.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle bundle) {
		super.onViewCreatedImpl(view, bundle);
		// Order matters: bindUserInfo sets otherPersonInfo, which bindBattleData reads for the
		// title, and startCountdown loads skillList, which bindBattleData checks before lighting
		// cards.
		bindUserInfo();
		playEntranceAnim();

		mTvMessage.setOnClickListener(clickListener);

		mRpiCardOne.setOnClickListener(clickListener);
		mRpiCardTwo.setOnClickListener(clickListener);
		mRpiCardThree.setOnClickListener(clickListener);
		mRpiCardFour.setOnClickListener(clickListener);

		setupViewPager(mViewPager);
		// The question lists are copied into the base class before initPages builds the pager
		// pages from them.
		questions = pkComponentInfo.questions;
		selfQuestions = pkComponentInfo.selfQuestions;
		oppoQuestions = pkComponentInfo.oppoQuestions;
		initPages();

		startCountdown();

		bindBattleData();
		// Listens for connectivity changes for the whole battle; each one schedules a network
		// check as code 18.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Unregistered in onDestroyImpl.
		BroadcastUtils.registerGlobalReceiver(networkReceiver, intentFilter);

	}

	private void bindUserInfo() {
		// Fills the VS banner: opponent data from the component info, own name, school and photo
		// from the current user, and cup values from the gym service, turned into text by
		// concatenation.
		otherPersonInfo = pkComponentInfo.opponent;
		tvOtherName.setText(otherPersonInfo.userName);
		tvOtherCupLevel.setText(otherPersonInfo.cupLevel);
		tvOtherCupNum.setText(otherPersonInfo.cupNum);
		tvOtherSchoolName.setText(otherPersonInfo.schoolName);
		ImageFetcher.getInstance().loadImage(otherPersonInfo.headPhoto, ivOtherIcon,
				2130837844, new RoundedBitmapDisplayer());

		UserItem myInfo = CommonUtils.getCurrentUser();
		tvMyName.setText(myInfo.userName);

		ImageFetcher.getInstance().loadImage(myInfo.headPhoto, ivMyIcon,
				2130837844, new RoundedBitmapDisplayer());
		tvMySchoolName.setText(myInfo.school);
		CupInfo cupInfo = gymService.getCupInfo();
		tvMyCupLevel.setText("" + cupInfo.cupLevel);
		tvMyCupNum.setText("" + cupInfo.cupNum);

	}

	private void startCountdown() {
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 1500);
		// The clock starts at the gym's configured pkTime, and the first tick comes one second
		// later. The skill and effect lists are loaded here, before bindBattleData uses them.
		mTvTimer.setText("" + gymService.getGymInfo(pkComponentInfo.gymId).pkTime);
		handler2.sendEmptyMessageDelayed(2, 1000);
		skillList = gymService.getSkillList();
		itemList = gymService.getSkillEffectList();
	}

	/**
	 * Handles code 1: shows energy as "count/10" text, moves the bar, then refreshes card fills as
	 * an ordinary tap, with isSkilled false.
	 */
	public void updateTapProgress() {
		mTvProgressValue.setText(tapCount + "/10");
		mProgressBar.setProgress(tapCount);
		updateCardProgress(false);
	}

	final void advanceTapCount() {
		// Adds one energy point unless a lock is on or the bar is full. With a max of 10, a tenth
		// tap is counted and an eleventh is ignored. The redraw is posted as code 1 rather than
		// done inline.
		if (!isProgressLocked && tapCount < mProgressBar.getMax()) {
			tapCount++;
			handler2.sendEmptyMessage(1);
		}
	}

	/**
	 * 按比例调整各区域的尺寸
	 */
	final void adjustLayoutSizes() {
		// Scales the top and bottom areas from their current heights, which are 0 until layout has
		// run. For a top height of 222 px, the left image gets 179 px and the right one 113 px.
		int h = rlPkTop.getHeight();
		int w1 = h * 179 / 222;
		int w2 = h * 113 / 222;
		// Head size is half the middle strip's height minus 8 dp. Both heads are made square,
		// which showBubbleMessage relies on when it offsets by height.
		int circleHeight = mGymPkTopMid.getHeight() / 2
				- UIUtils.dip2px(8f);
		mVGymPkLeft.setLayoutParams(new LinearLayout.LayoutParams(w1,
				LinearLayout.LayoutParams.MATCH_PARENT));
		mVGymPkRight.setLayoutParams(new LinearLayout.LayoutParams(w2,
				LinearLayout.LayoutParams.MATCH_PARENT));

		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivTopHead
				.getLayoutParams();
		params1.width = circleHeight;
		params1.height = circleHeight;
		ivTopHead.setLayoutParams(params1);

		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivBottomHead
				.getLayoutParams();
		params2.width = circleHeight;
		params2.height = circleHeight;
		ivBottomHead.setLayoutParams(params2);

		// For a bottom height of 245 px, cards become 141 x 169 px and highlight frames 116 x 146
		// px. Integer division truncates, so a 200 px bottom gives 115 x 137 px cards.
		int heightY = mPkBottom.getHeight();
		int cardW = heightY * 141 / 245;
		int cardH = heightY * 169 / 245;
		int spvW = heightY * 116 / 245;
		int spvH = heightY * 146 / 245;

		RelativeLayout.LayoutParams cardParams1 = (RelativeLayout.LayoutParams) mRpiCardOne
				.getLayoutParams();
		cardParams1.width = cardW;
		cardParams1.height = cardH;
		mRpiCardOne.setLayoutParams(cardParams1);

		RelativeLayout.LayoutParams cardParams2 = (RelativeLayout.LayoutParams) mRpiCardTwo
				.getLayoutParams();
		cardParams2.width = cardW;
		cardParams2.height = cardH;
		mRpiCardTwo.setLayoutParams(cardParams2);

		RelativeLayout.LayoutParams cardParams3 = (RelativeLayout.LayoutParams) mRpiCardThree
				.getLayoutParams();
		cardParams3.width = cardW;
		cardParams3.height = cardH;
		mRpiCardThree.setLayoutParams(cardParams3);

		RelativeLayout.LayoutParams cardParams4 = (RelativeLayout.LayoutParams) mRpiCardFour
				.getLayoutParams();
		cardParams4.width = cardW;
		cardParams4.height = cardH;
		mRpiCardFour.setLayoutParams(cardParams4);

		RelativeLayout.LayoutParams spvParams1 = (RelativeLayout.LayoutParams) spv_one
				.getLayoutParams();
		spvParams1.width = spvW;
		spvParams1.height = spvH;
		spv_one.setLayoutParams(spvParams1);

		RelativeLayout.LayoutParams spvParams2 = (RelativeLayout.LayoutParams) spv_two
				.getLayoutParams();
		spvParams2.width = spvW;
		spvParams2.height = spvH;
		spv_two.setLayoutParams(spvParams2);

		RelativeLayout.LayoutParams spvParams3 = (RelativeLayout.LayoutParams) spv_three
				.getLayoutParams();
		spvParams3.width = spvW;
		spvParams3.height = spvH;
		spv_three.setLayoutParams(spvParams3);

		RelativeLayout.LayoutParams spvParams4 = (RelativeLayout.LayoutParams) spv_four
				.getLayoutParams();
		spvParams4.width = spvW;
		spvParams4.height = spvH;
		spv_four.setLayoutParams(spvParams4);

	}

	/**
	 * 绑定PK信息
	 */
	private void bindBattleData() {
		// Deferred by 100 ms, because adjustLayoutSizes reads view heights, which stay 0 until
		// layout has run.
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				adjustLayoutSizes();
			}
		}, 100l);
		GymTheme theme = GymLevelHelper.getTheme(pkComponentInfo.gymId);
		mVGymPkLeft.setImageResource(theme.leftImage);
		mGymPkTopTop.setBackgroundResource(theme.topTopBg);
		mVGymPkRight.setImageResource(theme.rightImage);
		mGymPkTopMid.setBackgroundResource(theme.topMidBg);
		mGymPkTopBottom.setBackgroundResource(theme.topBottomBg);
		mTvMessage.setBackgroundResource(theme.messageBg);
		mPkBottom.setBackgroundResource(theme.bottomBg);
		mWaveView.setBackgroundResource(theme.waveBg);
		mTvProgressValue.setTextColor(theme.progressTextColor);
		mPkDivider.setBackgroundResource(theme.dividerBg);

		// 双方头像
		ImageFetcher.getInstance().loadImage(pkComponentInfo.opponent.headPhoto, ivTopHead,
				2130837844, new RoundedBitmapDisplayer());
		ImageFetcher.getInstance().loadImage(CommonUtils.getCurrentUser().headPhoto, ivBottomHead,
				2130837844, new RoundedBitmapDisplayer());

		String myBattleName;
		String otherName;
		// Names of 8 or more characters are cut to their first 7 plus "...", so "ABCDEFGHIJ"
		// becomes "ABCDEFG...". The opponent comes first in the title.
		if (CommonUtils.getCurrentUser().userName.length() < 8) {
			myBattleName = CommonUtils.getCurrentUser().userName;
		} else {
			myBattleName = CommonUtils.getCurrentUser().userName.substring(0, 7) + "...";
		}
		if (otherPersonInfo.userName.length() < 8) {
			otherName = otherPersonInfo.userName;
		} else {
			otherName = otherPersonInfo.userName.substring(0, 7) + "...";
		}
		tvTitel.setText(otherName + " VS " + myBattleName);
		// A card lights up only if its skill level is above 0; otherwise it shows the theme's
		// locked image and its cost stays 0. If skillList is null, every card is shown locked.
		if (skillList != null) {
			// 卡片是否亮起来
			if (gymService.getSkill(1).level > 0) {
				mRpiCardOne.setImageResource(2130837945);
				tvSpendEnergyWeight.setVisibility(View.VISIBLE);
				tvSpendEnergyWeight.setText("" + gymService.getSkill(1).energyCost);
				// The cost is parsed back from the label just written, so the label text and the
				// stored cost agree.
				cardOneCost = Integer.parseInt("" + tvSpendEnergyWeight.getText());
			} else {
				mRpiCardOne.setImageResource(theme.lockedCardImage);

			}
			if (gymService.getSkill(2).level > 0) {
				mRpiCardTwo.setImageResource(2130837943);
				tvSpendEnergySilent.setVisibility(View.VISIBLE);
				tvSpendEnergySilent.setText("" + gymService.getSkill(2).energyCost);
				cardTwoCost = Integer.parseInt("" + tvSpendEnergySilent.getText());
			} else {
				mRpiCardTwo.setImageResource(theme.lockedCardImage);
			}
			if (gymService.getSkill(3).level > 0) {
				mRpiCardThree.setImageResource(2130837938);
				tvSpendEnergyElephant.setVisibility(View.VISIBLE);
				tvSpendEnergyElephant.setText("" + gymService.getSkill(3).energyCost);
				cardThreeCost = Integer.parseInt("" + tvSpendEnergyElephant
						.getText());
			} else {
				mRpiCardThree.setImageResource(theme.lockedCardImage);
			}
			if (gymService.getSkill(4).level > 0) {
				mRpiCardFour.setImageResource(2130837940);
				tvSpendEnergyIce.setVisibility(View.VISIBLE);
				tvSpendEnergyIce.setText("" + gymService.getSkill(4).energyCost);
				cardFourCost = Integer
						.parseInt("" + tvSpendEnergyIce.getText());
			} else {
				mRpiCardFour.setImageResource(theme.lockedCardImage);
			}
		} else {
			mRpiCardOne.setImageResource(theme.lockedCardImage);
			mRpiCardTwo.setImageResource(theme.lockedCardImage);
			mRpiCardThree.setImageResource(theme.lockedCardImage);
			mRpiCardFour.setImageResource(theme.lockedCardImage);
		}
		// Hides the scratch layer as soon as scratching completes, before the timed removal in
		// showScratchEffect.
		gymScratchView.setEraseStatusListener(new GymScratchView.OnEraseStatusListener() {
			@Override
			public void onScratch(float percent) {

			}

			@Override
			public void onComplete(boolean allComplete) {
				gymScratchView.setVisibility(View.GONE);
			}
		});

		ivTimeUpNum.setFocusable(false);
		// The wave is built one second later from the wave view's height, so waveAnimator stays
		// null until then; onQuestionChanged checks for that.
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				initWaveView(mWaveView.getHeight());
			}

		}, 1000l);

	}

	/**
	 * 初始化答题倒计时的波浪
	 */
	private void initWaveView(int value) {
		// The wave range and size both equal the view's height, which gives a square wave area.
		mWaveView.setFocusable(false);
		mWaveView.setShapeType(ShapeType.SQUARE);
		mWaveView.setWaveRange(0, value);
		mWaveView.setWaveSize(value, value);

		// The animator calls back into this fragment through onWaveFinished, using the service's
		// answer time.
		waveAnimator = new WaveAnimator(mWaveView, this, gymService.getAnswerTime());

	}

	/**
	 * 动画刷新状态
	 * 
	 * @param pos
	 */
	private void animateCardProgress(int pos) {
		// Shows the card's highlight frame and starts its loop. Each restart re-posts itself every
		// 150 ms, so the loop runs until its code is removed in onDestroyImpl; useSkill only
		// hides the frames.
		switch (pos) {
		case R.id.rpi_card_one:
			spv_one.setVisibility(View.VISIBLE);
			spv_one.advanceTicks();
			handler2.sendEmptyMessageDelayed(13, 150);
			break;
		case R.id.rpi_card_two:
			spv_two.setVisibility(View.VISIBLE);
			spv_two.advanceTicks();
			handler2.sendEmptyMessageDelayed(14, 150);
			break;
		case R.id.rpi_card_three:
			spv_three.setVisibility(View.VISIBLE);
			spv_three.advanceTicks();
			handler2.sendEmptyMessageDelayed(15, 150);
			break;
		case R.id.rpi_card_four:
			spv_four.setVisibility(View.VISIBLE);
			spv_four.advanceTicks();
			handler2.sendEmptyMessageDelayed(16, 150);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles code 13 and re-posts it every 150 ms, so card one's highlight keeps advancing until
	 * onDestroyImpl removes the code. Two to four do the same with codes 14 to 16.
	 */
	final void restartProgressOne() {
		spv_one.advanceTicks();
		handler2.sendEmptyMessageDelayed(13, 150);
	}

	final void restartProgressTwo() {
		spv_two.advanceTicks();
		handler2.sendEmptyMessageDelayed(14, 150);
	}

	final void restartProgressThree() {
		spv_three.advanceTicks();
		handler2.sendEmptyMessageDelayed(15, 150);
	}

	final void restartProgressFour() {
		spv_four.advanceTicks();
		handler2.sendEmptyMessageDelayed(16, 150);
	}

	@Override
	public void onDestroyViewImpl() {
		// Detaches the websocket listener added in onCreateImpl, so socket events no longer reach
		// views being torn down, and closes any open dialog.
		super.onDestroyViewImpl();
		if (websocketService != null) {
			websocketService.getListenerManager().removeListener(wsListener);
		}

		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	// 销毁父类handler and 当前类handler
	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		if (handler2 != null) {
			handler2.removeMessages(7);
			handler2.removeMessages(3);
			handler2.removeMessages(9);
			handler2.removeMessages(10);
			handler2.removeMessages(11);
			handler2.removeMessages(12);
			handler2.removeMessages(4);
			handler2.removeMessages(8);
			handler2.removeMessages(6);
			handler2.removeMessages(1);
			handler2.removeMessages(2);
			handler2.removeMessages(16);
			handler2.removeMessages(15);
			handler2.removeMessages(14);
			handler2.removeMessages(13);
			handler2.removeMessages(17);
			handler2.removeMessages(18);
			// Also drops Runnables posted with handler2.postDelayed, such as the five-second
			// time-up step in tickTimer, which none of the code removals above reach.
			handler2.removeCallbacksAndMessages(null);

		}
		// Drops the receiver registered in onViewCreatedImpl and stops the answer wave and its
		// animation.
		if (networkReceiver != null) {
			BroadcastUtils.unregisterGlobalReceiver(networkReceiver);
		}
		if (waveAnimator != null) {
			waveAnimator.stop();
		}
		if(mWaveView != null){
			mWaveView.clearAnimation();
		}

	}

	/**
	 * 技能卡片点击
	 * 
	 * @param v
	 */
	private void onSkillCardClick(View v) {
		// Requires tapCount to reach the card's cost and the cost to be non-zero, which rules out
		// locked cards. On success it logs the tap and records the skill's id and level from the
		// matching skillList entry. Energy is not deducted here: only the skill message is sent,
		// and useSkill, called from onWsSkillUsed, spends it.
		boolean hasNotEnoughEnergy = false;
		switch (v.getId()) {
		case R.string.gym_id_pk_card_one:
			// With a cost of 4, tapCount 3 is rejected and tapCount 4 passes.
			if (tapCount < cardOneCost || cardOneCost == 0) {
				hasNotEnoughEnergy = true;
			} else {
				EventLogger.logEvent("gym_bt_skill_from_pk_page_one", null);
				selectedSkillId = ((SkillInfo) skillList.get(0)).skillId;
				selectedSkillCost = ((SkillInfo) skillList.get(0)).level;
			}
			break;
		case R.string.gym_id_pk_card_two:
			if (tapCount < cardTwoCost || cardTwoCost == 0) {
				hasNotEnoughEnergy = true;
			} else {
				EventLogger.logEvent("gym_bt_skill_from_pk_page_two", null);
				selectedSkillId = ((SkillInfo) skillList.get(1)).skillId;
				selectedSkillCost = ((SkillInfo) skillList.get(1)).level;
			}
			break;
		case R.string.gym_id_pk_card_three:
			if (tapCount < cardThreeCost || cardThreeCost == 0) {
				hasNotEnoughEnergy = true;
			} else {
				EventLogger.logEvent("gym_bt_skill_from_pk_page_three", null);
				selectedSkillId = ((SkillInfo) skillList.get(2)).skillId;
				selectedSkillCost = ((SkillInfo) skillList.get(2)).level;
			}
			break;
		case R.string.gym_id_pk_card_four:
			if (tapCount < cardFourCost || cardFourCost == 0) {
				hasNotEnoughEnergy = true;
			} else {
				EventLogger.logEvent("gym_bt_skill_from_pk_page_four", null);
				selectedSkillId = ((SkillInfo) skillList.get(3)).skillId;
				selectedSkillCost = ((SkillInfo) skillList.get(3)).level;
			}
			break;
		default:
			break;
		}
		if (hasNotEnoughEnergy) {
			return;
		}

		websocketService.sendMessage(GymMessage
				.skillMessage(selectedSkillId, selectedSkillCost).toJson());

	}

	/**
	 * Shows snow over the answer area for duration ms, then hides it and re-enables the pager that
	 * showFlyingIcon disabled for skill 4.
	 */
	private void showSnowEffect(long duration) {
		gymSnowFall.setVisibility(View.VISIBLE);
		int[] arr = { 2130837947 };
		gymSnowFall.setmSnowRes(arr);
		gymSnowFall.startSnow(3);
		// Consumes every touch on the snow view, so touches landing on it are not passed on while
		// it is visible.
		gymSnowFall.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				gymSnowFall.setVisibility(View.GONE);
				mViewPager.setEnabled(true);
			}
		}, duration);
	}

	private void showScratchEffect(long duration) {
		// Resets and shows the scratch layer. After duration ms it is recycled and hidden and the
		// pager is re-enabled, unless onComplete hid the layer earlier.
		gymScratchView.setMaxPercent(50);
		gymScratchView.reset();
		gymScratchView.setVisibility(View.VISIBLE);
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				gymScratchView.recycle();
				gymScratchView.setVisibility(View.GONE);
				mViewPager.setEnabled(true);
			}
		}, duration);
	}

	/**
	 * 锁定技能卡牌
	 */
	private void showSkillCards(long startDuration) {
		// Applies a lock: progress on all four cards goes to 0, unlocked cards get their normal
		// image and the lock icons show. After startDuration ms the icons go and each card is
		// re-enabled only if it is not cooling (progress 0 or above 100). Energy gain then resumes
		// and the bar's normal drawable returns.
		mRpiCardOne.setProgress(0.0F);
		mRpiCardTwo.setProgress(0.0F);
		mRpiCardThree.setProgress(0.0F);
		mRpiCardFour.setProgress(0.0F);
		if (((SkillInfo) skillList.get(0)).level > 0) {
			mRpiCardOne.setImageResource(2130837945);
		}
		if (((SkillInfo) skillList.get(1)).level > 0) {
			mRpiCardTwo.setImageResource(2130837943);
		}
		if (((SkillInfo) skillList.get(2)).level > 0) {
			mRpiCardThree.setImageResource(2130837938);
		}
		if (((SkillInfo) skillList.get(3)).level > 0) {
			mRpiCardFour.setImageResource(2130837940);
		}
		// 显示锁定的图标
		ivLockElephant.setVisibility(View.VISIBLE);
		ivLockIce.setVisibility(View.VISIBLE);
		ivLockSilent.setVisibility(View.VISIBLE);
		ivLockWeight.setVisibility(View.VISIBLE);
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				ivLockElephant.setVisibility(View.GONE);
				ivLockIce.setVisibility(View.GONE);
				ivLockSilent.setVisibility(View.GONE);
				ivLockWeight.setVisibility(View.GONE);
				mRpiCardOne.setEnabled(cardOneProgress == 0 || cardOneProgress > 100);
				mRpiCardTwo.setEnabled(cardTwoProgress == 0 || cardTwoProgress > 100);
				mRpiCardThree.setEnabled(cardThreeProgress == 0 || cardThreeProgress > 100);
				mRpiCardFour.setEnabled(cardFourProgress == 0 || cardFourProgress > 100);
				isProgressLocked = false;
				if (normalProgressDrawable != null) {
					mProgressBar.setProgressDrawable(normalProgressDrawable);
				}
			}
		}, startDuration);
	}

	/**
	 * 卡牌冷却进度
	 */
	final void tickCardOneProgress() {
		// Handles code 9, one cooldown step for card one. Progress counts from 1 to 101,
		// re-posting after coolDown * 10 ms while it is 100 or less. That gives 100 waits, about
		// coolDown seconds in total: 30 ms per step and 3 s for coolDown 3.
		Logger.d("card1CD", "" + tapCount);
		cardOneProgress++;
		mRpiCardOne.setProgress(cardOneProgress);
		if (cardOneProgress <= 100) {
			handler2.sendEmptyMessageDelayed(9,
					((SkillInfo) skillList.get(0)).coolDown * 10);
		} else {
			mRpiCardOne.setEnabled(true);
			// At the end the card is re-enabled. It shows either the share of its cost already
			// saved, so tapCount 3 of cost 6 draws 50, or the ready image once energy covers the
			// cost.
			if (tapCount < cardOneCost) {
				cardOneFill = 100f * tapCount / cardOneCost;
				mRpiCardOne.setProgress(cardOneFill);
			} else {
				mRpiCardOne.setImageResource(2130837944);
			}
		}

	}

	/**
	 * Same steps for card two on code 10, using skillList index 1; cards three and four follow on
	 * codes 11 and 12.
	 */
	final void tickCardTwoProgress() {
		cardTwoProgress++;
		mRpiCardTwo.setProgress(cardTwoProgress);
		if (cardTwoProgress <= 100) {
			handler2.sendEmptyMessageDelayed(10,
					((SkillInfo) skillList.get(1)).coolDown * 10);
		} else {
			mRpiCardTwo.setEnabled(true);
			if (tapCount < cardTwoCost) {
				cardTwoFill = 100f * tapCount / cardTwoCost;
				mRpiCardTwo.setProgress(cardTwoFill);
			} else {
				mRpiCardTwo.setImageResource(2130837942);
			}
		}
	}

	final void tickCardThreeProgress() {
		cardThreeProgress++;
		mRpiCardThree.setProgress(cardThreeProgress);
		if (cardThreeProgress <= 100) {
			handler2.sendEmptyMessageDelayed(11,
					((SkillInfo) skillList.get(2)).coolDown * 10);
		} else {
			mRpiCardThree.setEnabled(true);
			if (tapCount < cardThreeCost) {
				cardThreeFill = 100f * tapCount / cardThreeCost;
				mRpiCardThree.setProgress(cardThreeFill);
			} else {
				mRpiCardThree.setImageResource(2130837937);

			}
		}

	}

	final void tickCardFourProgress() {
		cardFourProgress++;
		mRpiCardFour.setProgress(cardFourProgress);
		if (cardFourProgress <= 100) {
			handler2.sendEmptyMessageDelayed(12,
					((SkillInfo) skillList.get(3)).coolDown * 10);
		} else {
			mRpiCardFour.setEnabled(true);
			if (tapCount < cardFourCost) {
				cardFourFill = 100f * tapCount / cardFourCost;
				mRpiCardFour.setProgress(cardFourFill);
			} else {
				mRpiCardFour.setImageResource(2130837939);
			}
		}
	}

	/**
	 * 计算不同分辨率下距离left的距离
	 * 
	 * @param view
	 * @param strWidth
	 */
	private void setViewMarginByIndex(View view, int strWidth) {
		int screenWidth = 195;
		float edge = screenWidth / questions.size();
		float margin = strWidth;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		params.leftMargin = UIUtils.dip2px(
				(int) (margin * edge));
		view.setLayoutParams(params);
	}

	/**
	 * 更新卡片进度
	 */
	private void updateCardProgress(boolean isSkilled) {
		// Refreshes each card's energy fill; a card is skipped while cooling or when locked with
		// cost 0.
		Logger.d("mProgress", "" + tapCount);
		// 卡片不在冷却中时才更新
		if (cardOneCost > 0
				&& (cardOneProgress == 0 || cardOneProgress > 100)) {
			// With energy between 1 and the cost, a tap (isSkilled false) adds 100/cost to the
			// fill, 25 per tap for cost 4. An opponent skill-1 hit (isSkilled true) adds nothing
			// and only shows the ready image while the fill is at 0.
			if (tapCount > 0 && tapCount <= cardOneCost) {
				if (!isSkilled) {
					cardOneFill += 100f / cardOneCost;
				} else {
					if (cardOneFill == 0) {
						mRpiCardOne.setImageResource(2130837944);
					}
				}
				Logger.d("p1", "" + cardOneFill);
				mRpiCardOne.setProgress(cardOneFill);
				// 刷新进度
				if (cardOneFill >= 99) {
					// Compared with 99 so that three 33.33 steps for cost 3, which may sum just
					// under 100, still count as full. Code 4 then starts the ready state, and the
					// fill restarts at 0.
					Message msg = new Message();
					msg.what = 4;
					msg.arg1 = R.id.rpi_card_one;
					handler2.sendMessage(msg);
					cardOneFill = 0;
				}

			} else if (tapCount > cardOneCost) {
				// Energy above the cost only shows the ready image; the fill is left as it is.
				mRpiCardOne.setImageResource(2130837944);
			}
		}
		// Card two, then three and four, follow the same rules with their own cost, progress and
		// fill.
		if (cardTwoCost > 0
				&& (cardTwoProgress == 0 || cardTwoProgress > 100)) {
			if (tapCount > 0 && tapCount <= cardTwoCost) {
				if (!isSkilled) {
					cardTwoFill += 100f / cardTwoCost;
				} else {
					if (cardTwoFill == 0) {
						mRpiCardTwo.setImageResource(2130837942);
					}
				}
				mRpiCardTwo.setProgress(cardTwoFill);
				// 刷新进度
				if (cardTwoFill >= 99) {
					Message msg = new Message();
					msg.what = 4;
					msg.arg1 = R.id.rpi_card_two;
					handler2.sendMessage(msg);
					cardTwoFill = 0;
				}
			} else if (tapCount > cardTwoCost) {
				mRpiCardTwo.setImageResource(2130837942);
			}
		}
		if (cardThreeCost > 0
				&& (cardThreeProgress == 0 || cardThreeProgress > 100)) {
			if (tapCount > 0 && tapCount <= cardThreeCost) {
				if (!isSkilled) {
					cardThreeFill += 100f / cardThreeCost;
				} else {
					if (cardThreeFill == 0) {
						mRpiCardThree
								.setImageResource(2130837937);
					}
				}
				mRpiCardThree.setProgress(cardThreeFill);
				// 刷新进度
				if (cardThreeFill >= 99) {
					Message msg = new Message();
					msg.what = 4;
					msg.arg1 = R.id.rpi_card_three;
					handler2.sendMessage(msg);
					cardThreeFill = 0;
				}
			} else if (tapCount > cardThreeCost) {
				mRpiCardThree.setImageResource(2130837937);
			}
		}
		if (cardFourCost > 0
				&& (cardFourProgress == 0 || cardFourProgress > 100)) {
			if (tapCount > 0 && tapCount <= cardFourCost) {
				if (!isSkilled) {
					cardFourFill += 100f / cardFourCost;
				} else {
					if (cardFourFill == 0) {
						mRpiCardFour.setImageResource(2130837939);
					}
				}
				mRpiCardFour.setProgress(cardFourFill);
				// 刷新进度
				if (cardFourFill >= 99) {
					Message msg = new Message();
					msg.what = 4;
					msg.arg1 = R.id.rpi_card_four;
					handler2.sendMessage(msg);
					cardFourFill = 0;
				}
			} else if (tapCount > cardFourCost) {
				mRpiCardFour.setImageResource(2130837939);
			}
		}
	}

	/**
	 * 对战倒计时，每秒刷新一次
	 */
	final void tickTimer() {
		// Handles code 2. While the text is above 0, it lowers it by one and re-posts itself. A
		// clock started at 60 reads 0 after 60 ticks, and the 61st tick takes the time-up branch,
		// which does not re-post.
		if (Integer.parseInt(mTvTimer.getText().toString()) > 0) {
			mTvTimer.setText(""
					+ (Integer.parseInt(mTvTimer.getText().toString()) - 1));
			handler2.sendEmptyMessageDelayed(2, 1000);
			// At 5 seconds left, the clock switches to another colour and pulses once to 1.2x over
			// 500 ms.
			if (Integer.parseInt(mTvTimer.getText().toString()) == 5) {
				mTvTimer.setTextColor(getResources().getColor(2131492945));
				TaskRunner.post(new Runnable() {
					@Override
					public void run() {
						ScaleAnimation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
								Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
								0.5f);
						pulse.setDuration(500);
						mTvTimer.startAnimation(pulse);
					}
				});
			}
		} else {
			// Time-up: marks the state, sends a time-up message and shows loading. 5 s later it
			// plays the time-up animation and starts the result wait (code 17) one second after
			// that.
			isTimeUp = true;
			websocketService.sendMessage(GymMessage
					.timeUpMessage(CommonUtils.getCurrentUser().userId).toJson());
			getLoadingView().showLoading();
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					playTimeUpAnimation();
					handler2.sendEmptyMessageDelayed(17, 1000);
				}
			}, 5000);
		}
	}

	final void playTimeUpAnimation() {
		// Builds an endless pulse: set1 shrinks the number to 0.6x, and its end starts
		// timeUpScaleAnimation, which grows it back and whose end restarts set1. The left image
		// fades out and in the same way, each fade's end starting the other.
		final ScaleAnimation set1 = new ScaleAnimation(1f, 0.6f, 1f, 0.6f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		set1.setDuration(500);
		set1.setStartOffset(50);
		set1.setFillAfter(true);
		set1.setInterpolator(new DecelerateInterpolator());
		set1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ivTimeUpNum.startAnimation(timeUpScaleAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		timeUpScaleAnimation = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		timeUpScaleAnimation.setDuration(500);
		timeUpScaleAnimation.setStartOffset(50);
		timeUpScaleAnimation.setFillAfter(true);
		timeUpScaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		timeUpScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ivTimeUpNum.startAnimation(set1);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		final AlphaAnimation alphaAnimation0 = new AlphaAnimation(1f, 0f);
		alphaAnimation0.setDuration(500);
		alphaAnimation0.setFillAfter(true);
		final AlphaAnimation alphaAnimation1 = new AlphaAnimation(0f, 1f);
		alphaAnimation1.setDuration(500);
		alphaAnimation1.setFillAfter(true);
		alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ivTimeUpLeft.startAnimation(alphaAnimation0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		alphaAnimation0.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ivTimeUpLeft.startAnimation(alphaAnimation1);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		((BlockadePageHelper) getUIFragmentHelper()).setVolume(0.3f, 0.3f);
		((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/time_up.mp3", false);
		// Plays the time-up sound at 0.3 volume and shows all three images before their animations
		// start.
		ivTimeUpLeft.setVisibility(View.VISIBLE);
		ivTimeUpRight.setVisibility(View.VISIBLE);
		ivTimeUpNum.setVisibility(View.VISIBLE);
		ivTimeUpLeft.startAnimation(alphaAnimation0);
		ivTimeUpRight.startAnimation(alphaAnimation0);
		ivTimeUpNum.startAnimation(set1);
	}

	@Override
	public void playAnswerSound(QuestionOption option, boolean isCorrect,
			boolean isFastAnswer) {
		// Answers after time-up or game over are neither played nor sent.
		if (isTimeUp || isGameOver) {
			return;
		}
		// An option key containing "_" switches the wave to fill-blank mode; any other key
		// switches it off.
		if (option.key.contains("_")) {
			waveAnimator.setFillBlank(true);
		} else {
			waveAnimator.setFillBlank(false);
		}
		super.playAnswerSound(option, isCorrect, isFastAnswer);

		// Sends the question id, user id and chosen key, plus "Y" or "N" for correct and for fast.
		websocketService.sendMessage(GymMessage
				.answerMessage(option.questionId, CommonUtils.getCurrentUser().userId, option.key,
						isCorrect ? "Y" : "N", isFastAnswer ? "Y" : "N").toJson());
		// Combo tracking runs in its own try block, so an exception there is printed and does not
		// affect the answer already sent.
		try {
			adjustVolume(isCorrect);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 统计连击，第二、三次连对时显示连击卡片，第三次后重新计数
	 * 
	 * @param rightAnswer
	 *            本题是否做对
	 */
	private void adjustVolume(boolean rightAnswer) {
		// Over five right answers, comboCount goes 1, 2 (first combo image), 3 (second image plus
		// a combo message with questionIndex, which then increments), back to 1 with no card, then
		// 2 again. A wrong answer sets it to 0. When getQuestion returns null nothing changes, not
		// even lastAnswerCorrect.
		Question question = getQuestion(questionIndex);
		if (question != null) {
			// 连击相关逻辑
			if (lastAnswerCorrect && rightAnswer) {
				if (comboCount == 3) {
					comboCount = 1;
				} else if (comboCount == 1) {
					ImageFetcher.getInstance().loadImage(question.packageImage, iv_package_image,
							2130838292);
					tv_package_name.setText(question.packageName);
					iv_combo.setImageResource(2130837821);
					rl_combo.setVisibility(View.VISIBLE);
					iv_combo.setVisibility(View.VISIBLE);
					iv_combo_round.setVisibility(View.VISIBLE);
					rl_combo_card.setVisibility(View.VISIBLE);
					comboCount++;
				} else if (comboCount == 2) {
					ImageFetcher.getInstance().loadImage(question.packageImage, iv_package_image,
							2130838292);
					tv_package_name.setText(question.packageName);
					iv_combo.setImageResource(2130837820);
					rl_combo.setVisibility(View.VISIBLE);
					iv_combo.setVisibility(View.VISIBLE);
					iv_combo_round.setVisibility(View.VISIBLE);
					rl_combo_card.setVisibility(View.VISIBLE);
					comboCount++;
					websocketService
							.sendMessage(GymMessage
									.comboMessage(questionIndex).toJson());
					questionIndex++;
				} else {
					comboCount++;
				}
			} else {
				// After a wrong answer, or at the start, a right answer begins a new run at 1.
				if (rightAnswer) {
					comboCount = 1;
				} else {
					comboCount = 0;
				}
			}
			lastAnswerCorrect = rightAnswer;
		}
	}

	/**
	 * 做题开始前播放入场动画
	 */
	@Override
	public void onQuestionChanged(Question question) {
		// Each new question restarts the wave timer in fill-blank mode; before initWaveView has
		// run there is no wave to restart.
		super.onQuestionChanged(question);
		if (question.showEntrance) {
			playViewPagerEntrance();
		}
		if(waveAnimator != null){
			waveAnimator.stop();
			waveAnimator.start();
			waveAnimator.setFillBlank(true);
		}
	}

	@Override
	public void onAllAnswered() {
		super.onAllAnswered();
		showAnswer();
	}

	@Override
	public void onWaveFinished() {
		// A finished wave submits the current answer only while the fragment is active and time is
		// not up.
		Logger.d("waveCallBack", "" + isActive);
		if (isTimeUp || !isActive) {
			return;
		} else {
			submitCurrent();
		}
	}

	/**
	 * Socket callbacks: onWsSkillChosen flies an icon from the opponent's head into the answer
	 * area, onWsSkillUsed runs useSkill, emoji show in the opponent's bubble for 2 s, and the
	 * result is only stored until the result wait reads it.
	 */
	private WsListener wsListener = new WsListener() {

		@Override
		public void onWsSkillChosen(int skillType, int level) {
			showFlyingIcon(skillType, level);
		}

		@Override
		public void onWsSkillUsed(int skillType, int level) {
			useSkill(skillType, level);
		}

		@Override
		public void onWsEmoji(String message) {
			// While the opponent's bubble shows, needsRefresh blocks the emoji popup; code 8
			// allows it again.
			needsRefresh = false;
			showBubbleMessage(message, tvOtherMessage);
			handler2.sendEmptyMessageDelayed(8, 2000);
		}

		@Override
		public void onWsPkOver(GymPkResult result) {
			pkResult = result;
			isGameOver = true;
		}

		@Override
		public void onWsClose() {
			// A dropped socket before the end pauses the battle and checks the network a second
			// later; after game over the drop is ignored.
			if (!isGameOver) {
				isPaused = true;
				handler2.sendEmptyMessageDelayed(18, 1000);
			}
		}

		@Override
		public void onWsReconnect() {
			isPaused = false;
		}
	};

	@Override
	public void onPkMessage(int skill, final int index, int fontOrBg) {
		// Runs when a flying icon lands. fontOrBg 1 is the value useSkill passes to
		// playFlyAnimation: the opponent's head shows the skill image, and code 7 restores the
		// photo after durations[index] * 1000 ms, which is 3000 ms for a duration of 3. Value 2,
		// passed by showFlyingIcon, applies an effect later on the UI queue: skill 1 refreshes
		// card fills, 2 locks cards, 3 scratches, 4 snows.
		if (fontOrBg == 1) {
			// 技能飞到对方头像
			long duration = 0;
			// Clears the head background so only the skill image shows.
			ivTopHead.setBackgroundResource(0);
			switch (skill) {
			case 1:
				ivTopHead.setImageResource(2130837961);
				duration = ((SkillEffectInfo) itemList
						.get(0)).durations[index] * 1000;
				break;
			case 2:
				ivTopHead.setImageResource(2130837960);
				duration = ((SkillEffectInfo) itemList.get(1)).durations[index] * 1000;
				break;
			case 3:
				ivTopHead.setImageResource(2130837946);
				duration = ((SkillEffectInfo) itemList.get(2)).durations[index] * 1000;
				break;
			case 4:
				ivTopHead.setImageResource(2130837947);
				duration = ((SkillEffectInfo) itemList
						.get(3)).durations[index] * 1000;
				break;
			default:
				break;
			}
			// An unknown skill leaves duration at 0, so the photo is restored at once.
			handler2.sendEmptyMessageDelayed(7, duration);
		} else if (fontOrBg == 2) {
			// 技能飞到自己的答题区
			switch (skill) {
			case 1:
				TaskRunner.post(new Runnable() {
					@Override
					public void run() {
						updateCardProgress(true);
					}
				});
				break;
			case 2:
				TaskRunner.post(new Runnable() {
					@Override
					public void run() {
						showSkillCards(((SkillEffectInfo) itemList.get(1)).durations[index] * 1000);
					}
				});
				break;
			case 3:
				TaskRunner.post(new Runnable() {
					@Override
					public void run() {
						showScratchEffect(((SkillEffectInfo) itemList.get(2)).durations[index] * 1000);
					}
				});
				break;
			case 4:
				TaskRunner.post(new Runnable() {
					@Override
					public void run() {
						showSnowEffect(((SkillEffectInfo) itemList.get(3)).durations[index] * 1000);
					}
				});
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 点击弹出表情气泡选择
	 */
	final void showTipPopup() {
		// Closes an open popup before building a new one, so at most one is showing; the window is
		// dimmed to 0.7 alpha until the popup is dismissed.
		if (tipPopup != null && tipPopup.isShowing()) {
			tipPopup.dismiss();
		}
		View popup = getInflater().inflate(
				R.layout.popup_gym_pk_message, null);

		tipPopup = new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		tipPopup.setOutsideTouchable(true);
		tipPopup.setBackgroundDrawable(new BitmapDrawable());
		// Shown as a drop-down from the message button, shifted 185 dp upward.
		tipPopup.showAsDropDown(mTvMessage, 0, -UIUtils.dip2px(185f));

		WindowManager.LayoutParams params = getActivity().getWindow()
				.getAttributes();
		params.alpha = 0.7f;
		getActivity().getWindow().setAttributes(params);
		tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getActivity().getWindow()
						.getAttributes();
				params.alpha = 1f;
				getActivity().getWindow().setAttributes(params);
			}
		});
		popup.findViewById(R.id.tv_popup_fast).setOnClickListener(
				popupClickListener);
		popup.findViewById(R.id.tv_popup_smart).setOnClickListener(
				popupClickListener);
		popup.findViewById(R.id.tv_popup_discuss).setOnClickListener(
				popupClickListener);

	}

	private void showBubbleMessage(String message, GifImageView view) {
		// The id comparison picks the opponent's bubble, and any other view is treated as the own
		// bubble. The bubble sits beside its head: left margin is the head's x plus its height
		// (heads are square), top margin is the head's y minus the status bar height.
		if (view.getId() == R.string.gym_id_pk_other_message) {
			int[] location2 = new int[2];
			ivTopHead.getLocationInWindow(location2);
			RelativeLayout.LayoutParams messageParams = (RelativeLayout.LayoutParams) tvOtherMessage
					.getLayoutParams();
			messageParams.leftMargin = location2[0] + ivTopHead.getHeight();
			messageParams.topMargin = location2[1]
					- ((BlockadePageHelper) getUIFragmentHelper()).getStatusBarHeight();
			tvOtherMessage.setLayoutParams(messageParams);
		} else {
			int[] location = new int[2];
			ivBottomHead.getLocationOnScreen(location);
			RelativeLayout.LayoutParams lyparams = (RelativeLayout.LayoutParams) tvMyMessage
					.getLayoutParams();
			lyparams.leftMargin = location[0] + ivBottomHead.getHeight();
			lyparams.topMargin = location[1]
					- ((BlockadePageHelper) getUIFragmentHelper()).getStatusBarHeight();
			tvMyMessage.setLayoutParams(lyparams);
		}
		view.setVisibility(View.VISIBLE);
		// The image is picked by exact text; any other text leaves the previous image in place.
		if (message.equals("承让!")) {
			view.setImageResource(2130837924);
		} else if (message.equals("小彩笔!")) {
			view.setImageResource(2130837926);
		} else if (message.equals("祝你好运!")) {
			view.setImageResource(2130837925);
		}
	}

	private void playEntranceAnim() {
		// Reports the start, slides the two banners and VS in, then slides them out after 1.3 s.
		if (resultListener != null) {
			resultListener.onPkStart();
		}
		playTopBottomSlideIn();
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				playTopBottomSlideOut();
			}

		}, 1300);
	}

	private void playTopBottomSlideIn() {
		// The top banner enters from beyond the right edge and the bottom one from beyond the
		// left, both in 300 ms, while VS fades and scales up from 0.
		TranslateAnimation translateAnimationTop = new TranslateAnimation(
				UIUtils.getScreenWidth(getActivity()) + rlFindComponentSuccessTop.getWidth(), 0, 0, 0);
		translateAnimationTop.setInterpolator(new AccelerateInterpolator());
		translateAnimationTop.setDuration(300);
		rlFindComponentSuccessTop.setAnimation(translateAnimationTop);
		TranslateAnimation translateAnimationBottom = new TranslateAnimation(
				-UIUtils.getScreenWidth(getActivity())  - rlFindComponentSuccessBottom.getWidth(), 0, 0, 0);
		translateAnimationBottom.setInterpolator(new AccelerateInterpolator());
		translateAnimationBottom.setDuration(300);
		rlFindComponentSuccessBottom.setAnimation(translateAnimationBottom);
		AnimatorSet eAnimatorSet = new AnimatorSet();
		ObjectAnimator alpha = ObjectAnimator.ofFloat(tvVS, "alpha", new float[] { 0.0F,
				1.0F });
		ObjectAnimator sx = ObjectAnimator.ofFloat(tvVS, "scaleX", new float[] { 0.0F,
				1.0F });
		ObjectAnimator sy = ObjectAnimator.ofFloat(tvVS, "scaleY", new float[] { 0.0F,
				1.0F });
		eAnimatorSet.setDuration(300);
		eAnimatorSet.setInterpolator(new AccelerateInterpolator());
		eAnimatorSet.play(alpha).with(sx).with(sy);
		translateAnimationTop.start();
		translateAnimationBottom.start();
		eAnimatorSet.start();
		rlFindComponentSuccessTop.setVisibility(View.VISIBLE);
		rlFindComponentSuccessBottom.setVisibility(View.VISIBLE);
		tvVS.setVisibility(View.VISIBLE);
		// 300毫秒后显示圆环和连接线
		TaskRunner.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The null checks cover fields that the binder's unbind sets to null before this
				// delayed runnable runs.
				if (viewCircle != null)
					viewCircle.setVisibility(View.VISIBLE);
				if (viewLineLeft != null)
					viewLineLeft.setVisibility(View.VISIBLE);
				if (viewLineRight != null)
					viewLineRight.setVisibility(View.VISIBLE);
			}
		}, 300);
	}

	final void playTopBottomSlideOut() {
		// Moves each banner off its side. The top one moves by screen width minus its x plus twice
		// its width, so 1080 - 100 + 2 * 400 = 1780 px; the bottom one moves by the mirrored
		// negative amount. fillAfter keeps both off-screen.
		int[] locationTop = new int[2];
		rlFindComponentSuccessTop.getLocationInWindow(locationTop);
		int[] locationBottom = new int[2];
		rlFindComponentSuccessBottom.getLocationInWindow(locationBottom);
		TranslateAnimation translateAnimationTop = new TranslateAnimation(0,
				UIUtils.getScreenWidth(getActivity()) - locationTop[0]
						+ rlFindComponentSuccessTop.getWidth() * 2, 0, 0);
		translateAnimationTop.setInterpolator(new DecelerateInterpolator());
		translateAnimationTop.setDuration(300);
		translateAnimationTop.setFillAfter(true);
		TranslateAnimation translateAnimationBottom = new TranslateAnimation(0,
				locationBottom[0] - UIUtils.getScreenWidth(getActivity())
						- rlFindComponentSuccessBottom.getWidth() * 2, 0, 0);
		translateAnimationBottom.setInterpolator(new DecelerateInterpolator());
		translateAnimationBottom.setDuration(300);
		translateAnimationBottom.setFillAfter(true);
		// Clears the slide-in animation before attaching the slide-out one.
		rlFindComponentSuccessTop.clearAnimation();
		rlFindComponentSuccessTop.setAnimation(translateAnimationTop);
		rlFindComponentSuccessBottom.clearAnimation();
		rlFindComponentSuccessBottom.setAnimation(translateAnimationBottom);
		final AnimatorSet eAnimatorSet = new AnimatorSet();
		ObjectAnimator alpha = ObjectAnimator.ofFloat(tvVS, "alpha", new float[] { 1.0F,
				0.0F });
		ObjectAnimator sx = ObjectAnimator.ofFloat(tvVS, "scaleX", new float[] { 1.0F,
				0.0F });
		ObjectAnimator sy = ObjectAnimator.ofFloat(tvVS, "scaleY", new float[] { 1.0F,
				0.0F });
		eAnimatorSet.setDuration(200);
		eAnimatorSet.setInterpolator(new DecelerateInterpolator());
		eAnimatorSet.play(alpha).with(sx).with(sy);
		translateAnimationTop.start();
		translateAnimationBottom.start();
		rlAnimRootView.setBackgroundResource(2131493211);
		final ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(rlContentRootView, "alpha",
				new float[] { 0.0F, 1.0F });
		contentAlpha.setDuration(400);
		alpha.setInterpolator(new AccelerateInterpolator());
		// VS shrinks away from 150 ms, and the battle content fades in from 350 ms.
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				eAnimatorSet.start();
			}
		}, 150);
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				contentAlpha.start();
			}
		}, 350);
	}

	private void playViewPagerEntrance() {
		// 做题开始动画
		int[] location0 = new int[2];
		int[] location1 = new int[2];
		// Starts the pager at the head's vertical offset minus half the pager's height, scaled to
		// 0 and turned 180 degrees. In 500 ms it brings it into place at full size and 360
		// degrees.
		ivTopHead.getLocationOnScreen(location0);
		mViewPager.getLocationOnScreen(location1);
		int distance = location0[1] - location1[1];
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(
				mViewPager,
				"translationY",
				new float[] { distance - mViewPager.getHeight() / 2, 0 });
		animatorY.setDuration(500);
		animatorY.setInterpolator(new LinearInterpolator());
		ObjectAnimator animatorSX = ObjectAnimator.ofFloat(mViewPager, "scaleX",
				new float[] { 0, 1 });
		ObjectAnimator animatorSY = ObjectAnimator.ofFloat(mViewPager, "scaleY",
				new float[] { 0, 1 });
		animatorSX.setDuration(500);
		animatorSY.setDuration(500);
		animatorSX.setInterpolator(new LinearInterpolator());
		animatorSY.setInterpolator(new LinearInterpolator());
		ObjectAnimator animatorR = ObjectAnimator.ofFloat(mViewPager,
				"rotation", new float[] { 180f, 360f });
		animatorR.setDuration(500);
		animatorR.setInterpolator(new LinearInterpolator());
		AnimatorSet ls = new AnimatorSet();
		ls.play(animatorY).with(animatorR).with(animatorSY).with(animatorSX);
		ls.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed, so the battle cannot be left with the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResumeImpl() {
		super.onResumeImpl();
		// isActive follows resume, pause and visibility changes, whichever came last.
		isActive = true;
	}

	@Override
	public void onPauseImpl() {
		super.onPauseImpl();
		isActive = false;
	}

	@Override
	public void onStateChanged(boolean isVisibleToUser) {
		super.onStateChanged(isVisibleToUser);
		isActive = isVisibleToUser;
	}

	private void openResultPage(GymPkResult result) {
		// Cleans up the scratch layer, popup and dialog, reports the finish and closes this page.
		// It then opens the result page with the result, the opponent and the question list.
		if (gymScratchView != null) {
			gymScratchView.recycle();
			gymScratchView.setVisibility(View.GONE);
		}
		if (tipPopup != null && tipPopup.isShowing()) {
			tipPopup.dismiss();
		}
		if (resultListener != null) {
			resultListener.onPkFinish();
		}
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		finish();
		Bundle b = new Bundle();
		b.putSerializable("gym_pk_result", result);
		b.putSerializable("gym_pk_component_person_info", otherPersonInfo);
		// The cast requires questions to be an ArrayList.
		b.putSerializable("question_group", (ArrayList) questions);
		showFragment((BaseSubFragment) GymPkResultFragment.newFragment(getActivity(), GymPkResultFragment.class,
				b));
	}

	@Override
	public Animation onCreateExitAnimation() {
		// Fades out over 300 ms only while visible; otherwise returns null.
		AlphaAnimation animation = null;
		if (isVisible()) {
			animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(300);
			animation.setInterpolator(new AccelerateInterpolator());
		}
		return animation;
	}

	final void showExitDialog() {
		// As with the lose and network dialogs, this replaces any open dialog, cannot be cancelled
		// and swallows back, and its only button closes the page.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		if (getActivity() != null) {
			String message = getString(2131362210);
			String titleBtnOK = getString(R.string.gym_dialog_ok);

			alertDialog = new GymDialogBuilder()
					.setContext(getActivity())
					.setIcon(2130838012)
					.setMessage(message)
					.setCancelable(false)
					.setConfirmButton(titleBtnOK, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					}).create();

			alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						return true;
					} else {
						return false;
					}
				}
			});
			alertDialog.show();
		}
	}

	/**
	 * 弹出不可逆状态对话框，如失败or超时
	 */
	final void showLoseDialog() {
		// Shown by onCountdownTick when no result has come in time.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		String message = getString(2131362212);
		String titleBtnOK = getString(R.string.gym_dialog_ok);

		alertDialog = new GymDialogBuilder().setContext(getActivity())
				.setIcon(2130838012).setMessage(message)
				.setCancelable(false).setConfirmButton(titleBtnOK, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).create();

		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				} else {
					return false;
				}
			}
		});
		alertDialog.show();
	}

	public void showNetworkToast() {
		// Adds an image in front of the toast's default content, which this cast expects to be a
		// LinearLayout.
		Toast toast = Toast.makeText(getActivity(), "网络异常，请稍后！",
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout toastView = (LinearLayout) toast.getView();
		ImageView imageCodeProject = new ImageView(getActivity());
		imageCodeProject
				.setImageResource(2130837962);
		toastView.addView(imageCodeProject, 0);
		toast.show();
	}

	final void checkNetworkAndRetry() {
		// If the network is up, only a toast shows, and only while the fragment is active; if it
		// is down, the network dialog offers only leaving.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			if (isActive) {
				showNetworkToast();
			}
		} else {
			showNetErrorDialog();
		}
	}

	final void showNetErrorDialog() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		String message = getString(2131362218);
		String titleBtnOK = getString(R.string.gym_dialog_ok);

		alertDialog = new GymDialogBuilder().setContext(getActivity())
				.setIcon(2130838012).setMessage(message)
				.setCancelable(false).setConfirmButton(titleBtnOK, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).create();
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				} else {
					return false;
				}
			}
		});
		alertDialog.show();
	}

	/**
	 * 0 means no cooldown has run yet, 1 to 100 means cooling, and 101 means finished. Cards take
	 * energy fill only at 0 or above 100.
	 */
	int cardOneProgress, cardTwoProgress, cardThreeProgress,
			cardFourProgress;// 1-100

	/**
	 * Energy fill drawn on each card, reset to 0 once it reaches 99.
	 */
	float cardOneFill, cardTwoFill, cardThreeFill, cardFourFill;// 0-100%

	/**
	 * Energy points: raised by advanceTapCount and lowered by useSkill; the bar and its text show
	 * this value.
	 */
	private int tapCount = 0;

	final void hideBubble(int who) {
		// 0 hides the opponent's bubble and 1 the own one; either way the emoji popup can open
		// again.
		needsRefresh = true;
		if (who == 0) {
			tvOtherMessage.setVisibility(View.GONE);
		} else if (who == 1) {
			tvMyMessage.setVisibility(View.GONE);
		}
	}

	final void resetCardIcon(int id) {
		// Once useSkill has stored true under this key, ready cards no longer get the highlight
		// loop; the ready image is set either way.
		boolean showSkillCard = AppPreferences.getBoolean(
				"pref_key_gym_show_skill_card", false);
		if (!showSkillCard) {
			animateCardProgress(id);
		}
		switch (id) {
		case R.id.rpi_card_one:
			mRpiCardOne.setImageResource(2130837944);
			break;
		case R.id.rpi_card_two:
			mRpiCardTwo.setImageResource(2130837942);
			break;
		case R.id.rpi_card_three:
			mRpiCardThree.setImageResource(2130837937);
			break;
		case R.id.rpi_card_four:
			mRpiCardFour.setImageResource(2130837939);
			break;
		default:
			break;
		}
	}

	final void onCountdownTick() {
		// countdownSeconds starts at 5 and is lowered first, so without a result the lose dialog
		// comes on the fifth tick: with time-up at T, the ticks fall at T+6 to T+10.
		countdownSeconds--;
		// A result seen on any tick opens the result page and stops the loop.
		if (isGameOver) {
			openResultPage(pkResult);
			handler2.removeMessages(17);
			return;
		} else {
			if (countdownSeconds == 0) {
				showLoseDialog();
				return;
			}
		}
		handler2.sendEmptyMessageDelayed(17, 1000);
	}

	/**
	 * 对方使用技能：技能图标从对方头像飞向答题区
	 */
	final void showFlyingIcon(int who, int skillId) {
		// Flies an icon from the opponent's head to the pager centre and starts the effect. Skill
		// 2 disables all cards, stops energy gain and swaps the bar drawable, saving the normal
		// one once. Skills 3 and 4 disable the pager until their effect ends.
		int flyIconResId;
		switch (who) {
		case 1: {
			flyIconResId = 2130837944;
			break;
		}
		case 2: {
			mRpiCardFour.setEnabled(false);
			mRpiCardThree.setEnabled(false);
			mRpiCardTwo.setEnabled(false);
			mRpiCardOne.setEnabled(false);
			isProgressLocked = true;
			if (normalProgressDrawable == null) {
				normalProgressDrawable = mProgressBar.getProgressDrawable();
			}
			mProgressBar.setProgressDrawable(getResources().getDrawable(
					2130837957));
			flyIconResId = 2130837942;
			break;
		}
		case 3: {
			mViewPager.setEnabled(false);
			flyIconResId = 2130837937;
			break;
		}
		case 4: {
			mViewPager.setEnabled(false);
			flyIconResId = 2130837939;
			break;
		}
		default:
			flyIconResId = 0;
			break;
		}

		BazierImageView ivMovingIcon = new BazierImageView(getActivity(),
				80);
		ivMovingIcon.setImageResource(flyIconResId);
		int[] location = new int[2];
		ivTopHead.getLocationInWindow(location);
		ivMovingIcon.setStartPosition(new Point(location[0], location[1]));
		((ViewGroup) getActivity().getWindow().getDecorView())
				.addView(ivMovingIcon);

		int[] location2 = new int[2];
		mViewPager.getLocationInWindow(location2);
		// The end point centres the icon on the pager: x from half the pager's width, y from the
		// pager's window y plus half its height.
		ivMovingIcon
		.setEndPosition(new Point(mViewPager.getWidth() / 2
				- ivMovingIcon.getWidth() / 2,
				location2[1] + mViewPager.getHeight() / 2
				- ivMovingIcon.getHeight() / 2));
		ivMovingIcon.playFlyAnimation(ivMovingIcon, this, who, skillId, 2);
	}

	/**
	 * 使用技能：扣除能量，技能图标从卡片飞向对方头像，并开始卡片冷却
	 * 
	 * @param who
	 *            技能卡片 1-4
	 * @param skillId
	 *            技能等级
	 */
	final void useSkill(int who, int skillId) {
		// Spends energy for the card used, hides the highlight frames, plays the card sound and
		// flies an icon from that card to the opponent's head. Every unlocked card, not only the
		// used one, restarts its cooldown at 0 with an immediate step.
		AppPreferences.putBoolean("pref_key_gym_show_skill_card",
				true);
		spv_four.setVisibility(View.GONE);
		spv_three.setVisibility(View.GONE);
		spv_two.setVisibility(View.GONE);
		spv_one.setVisibility(View.GONE);
		((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/show_skill_card.mp3",
				false);

		View srcCardIcon = null;
		int flyIconResId;
		if (((SkillInfo) skillList.get(0)).level > 0)
			mRpiCardOne.setImageResource(2130837945);
		if (((SkillInfo) skillList.get(1)).level > 0)
			mRpiCardTwo.setImageResource(2130837943);
		if (((SkillInfo) skillList.get(2)).level > 0)
			mRpiCardThree.setImageResource(2130837938);
		if (((SkillInfo) skillList.get(3)).level > 0)
			mRpiCardFour.setImageResource(2130837940);
		switch (who) {
		case 1: {
			srcCardIcon = mRpiCardOne;
			// tapCount 7 with card two costing 4 leaves 3, shown as "3/10" at the end.
			tapCount -= cardOneCost;
			flyIconResId = 2130837944;
			break;
		}
		case 2: {
			srcCardIcon = mRpiCardTwo;
			tapCount -= cardTwoCost;
			flyIconResId = 2130837942;
			break;
		}
		case 3: {
			srcCardIcon = mRpiCardThree;
			tapCount -= cardThreeCost;
			flyIconResId = 2130837937;
			break;
		}
		case 4: {
			srcCardIcon = mRpiCardFour;
			tapCount -= cardFourCost;
			flyIconResId = 2130837939;
			break;
		}
		default:
			flyIconResId = 0;
			break;
		}
		BazierImageView ivMovingIcon = new BazierImageView(getActivity(),
				30);
		ivMovingIcon.setImageResource(flyIconResId);
		int[] location = new int[2];
		srcCardIcon.getLocationInWindow(location);
		ivMovingIcon.setStartPosition(new Point(location[0], location[1]));
		((ViewGroup) getActivity().getWindow().getDecorView())
				.addView(ivMovingIcon);

		int[] location2 = new int[2];
		ivTopHead.getLocationInWindow(location2);
		ivMovingIcon.setEndPosition(new Point(location2[0], location2[1]));
		ivMovingIcon.playFlyAnimation(ivMovingIcon, this, who, skillId, 1);
		// A cooldown starts for each skill with a level above 0.
		if (((SkillInfo) skillList.get(0)).level > 0) {
			cardOneProgress = 0;
			mRpiCardOne.setEnabled(false);
			handler2.sendEmptyMessage(9);
		}
		if (((SkillInfo) skillList.get(1)).level > 0) {
			cardTwoProgress = 0;
			mRpiCardTwo.setEnabled(false);
			handler2.sendEmptyMessage(10);
		}
		if (((SkillInfo) skillList.get(2)).level > 0) {
			cardThreeProgress = 0;
			mRpiCardThree.setEnabled(false);
			handler2.sendEmptyMessage(11);
		}
		if (((SkillInfo) skillList.get(3)).level > 0) {
			cardFourProgress = 0;
			mRpiCardFour.setEnabled(false);
			handler2.sendEmptyMessage(12);
		}
		mProgressBar.setProgress(tapCount);
		mTvProgressValue.setText(tapCount + "/10");
	}
	
	/**
	 * 连击卡片飞向对方头像
	 */
	public void playComboCardAnim() {
		
		// Shrinks the combo card to a quarter, spins it once and moves it up 150 dp and sideways
		// toward the opponent's head over 600 ms, then hides the whole combo area.
		AnimationSet animationSet = new AnimationSet(false);
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.25f, 1.0f,
				0.25f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		int[] location1 = new int[2];
		rl_combo_card.getLocationInWindow(location1);
		
		int[] location2 = new int[2];
		ivTopHead.getLocationInWindow(location2);
		
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				location2[0] - UIUtils.dip2px(145f), 0, -UIUtils.dip2px(150f));
		
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(rotateAnimation);
		animationSet.setDuration(600);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				rl_combo.setVisibility(View.GONE);
			}
		});
		rl_combo_card.startAnimation(animationSet);
	}

	public void setResultListener(PkStateListener listener) {
		// Must be called before the view is created for onPkStart to be reported.
		resultListener = listener;
	}
	
	/**
	 * Debounces connectivity broadcasts: each one cancels any pending check and schedules a new
	 * one a second later, so a burst of changes leads to a single check.
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 网络变化后检查网络状态
			handler2.removeMessages(18);
			handler2.sendEmptyMessageDelayed(18, 1000);
		}
	};
}
