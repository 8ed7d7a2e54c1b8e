/*
 * Shows the result screen after a level is finished, built from the level id, name, submitted
 * result and level detail passed in the arguments. A result with collectedStar above 0 gets the
 * success layout, success music and a first load of PK candidates; otherwise the failure layout
 * and music are shown. After the view exists, snow starts, a runnable is posted for one second
 * later, and an overtake dialog opens when the result carries scoreOver. Action ids route requests
 * through onProcess and onGet: the first candidate list, further candidate pages, a PK permission
 * check whose result goes to resultListener, and id 4, which sends a push message. All dialogs
 * share one field, so opening one dismisses any other still showing.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.HomeworkInfo;
import com.cyvorio.wb.student.base.bean.ItemPair;
import com.cyvorio.wb.student.modules.blockade.adapter.SchoolAdapter;
import com.cyvorio.wb.student.modules.blockade.adapter.SchoolSelectListener;
import com.cyvorio.wb.student.modules.blockade.model.BlockadeChallengeInfo;
import com.cyvorio.wb.student.modules.blockade.model.CodeResult;
import com.cyvorio.wb.student.modules.blockade.model.HurdleDetailResult;
import com.cyvorio.wb.student.modules.blockade.model.HurdleSubmitResult;
import com.cyvorio.wb.student.modules.blockade.model.RankListResult;
import com.cyvorio.wb.student.modules.blockade.widgets.SnowFall;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.ShareResultHandler;
import com.cyvorio.wb.student.modules.common2.ShareHelper;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.widgets.AccuracGridView;

import java.util.ArrayList;
import java.util.List;

public class ThroughResultFragment extends BaseUIFragment {

	HomeworkInfo shareInfo = new HomeworkInfo();

	/**
	 * A single listener instance serves every clickable view bound in onCreateViewImpl, and it is
	 * given this fragment.
	 */
	private View.OnClickListener clickListener = new ThroughResultButtonListener(
			this);

	private SchoolSelectListener pkItemListener = new ThroughResultPkListListener(
			this);
	
	/**
	 * homeworkInfo is filled from the "bundle_args_homework_info" argument in onCreateViewImpl; it
	 * has package access, while the other result data stays private.
	 */
	HurdleDetailResult homeworkInfo;
	private HurdleSubmitResult resultInfo;
	private RankListResult pkResult;
	private String hurdleId;
	private String hurdleName;

	private TextView actionButton;
	private TextView inviteButton;
	private TextView rewardText;
	private TextView starCountText;
	private TextView progressText;
	private TextView timeText;
	private ImageView resultIcon;
	private View shareButton;
	private View rankButton;
	private View failureHintText;
	private View successHintView;
	private View successInfoView;
	private View speedTagView;
	private View pkHintView;
	private TextView pkTitleText;
	private TextView pkRankText;
	private TextView pkShareText;
	private TextView pkInviteText;

	/**
	 * pkMode copies selfRank.speeding from the first candidate load only, and only when selfRank
	 * is present; 1 shows the speed tag. Later, a PK start logs the speed or normal event based on
	 * it.
	 */
	private int pkMode;
	private TextView failureProgressText;
	private TextView failureTimeText;
	private View failurePanel;
	private View failureButtonLayout;
	private View failureTipView;
	private View failureHintView;
	private View failureHintLayout;
	private View pkButton;
	private View pkEmptyView;
	private View pkListView;
	private AccuracGridView accuracyGrid;
	ImageView star1Image;
	ImageView star2Image;
	ImageView star3Image;

	private SchoolAdapter pkAdapter;

	private RelativeLayout rootLayout;
	private ImageView shareIcon;

	/**
	 * The page request reads pkPage and then increments it, so the first page request sends 1 and
	 * the next sends 2. The first candidate load never touches it.
	 */
	private int pkPage = 1;
	/**
	 * Action ids 1 to 3; the push-message action uses the literal 4 in onProcess and onGet.
	 */
	private int REQUEST_RESULT = 0x01;
	int REQUEST_PK_PAGE = 0x02;
	int REQUEST_PK_START = 0x03;
	/**
	 * Must be set before a PK start result arrives, because onGet calls onPkItemSelected on it
	 * without a null check; the other callers check it first.
	 */
	PlayActionListener resultListener;
	private BlockadeChallengeInfo pkOpponentInfo;
	private SnowFall successSnow;
	private SnowFall failureSnow;

	/**
	 * showResultAnimation sets these when it starts from a lower star than the one reached, so
	 * later stars can be shown afterwards.
	 */
	boolean star2Done;
	boolean star3Done;
	/**
	 * When this is true, onDestroyImpl skips its call to onRetry.
	 */
	boolean resultNotified;

	@Override
	public void onCreateImpl(Bundle arguments) {
		super.onCreateImpl(arguments);
		setSlideable(true);
	}

	@Override
	public void onStateChanged(boolean in) {
		super.onStateChanged(in);
		// Each time the fragment comes back in, it requests the next candidate page, which moves
		// pkPage forward.
		if (in) {
			loadData(REQUEST_PK_PAGE, 2);
		}
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		// resultInfo is read here, so it must already have been loaded from the arguments in
		// onCreateViewImpl.
		showSnowEffect();
		Handler mHandler = new Handler();
		mHandler.postDelayed(new ThroughResultRunnable(this), 1000);
		if (resultInfo.scoreOver != null) {
			showScoreShareDialog(resultInfo.scoreOver);
		}
	}
	
	public void setResultListener(PlayActionListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here. The listener gets onRetry, which leaves the game (onClose
		// plays the level again), and the fragment does not pass the key on.
		boolean backIntercept = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (resultListener != null) {
				resultListener.onRetry();
			}
			backIntercept = true;
		} else {
			// Only the back key is consumed unconditionally; every other key is left to the base
			// class.
			backIntercept = super.onKeyDown(keyCode, event);
		}
		return backIntercept;
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		// All four values come from the arguments. resultInfo must be non-null, because its coin,
		// incrScore and collectedStar are read right away.
		hurdleId = getArguments().getString("bundle_args_hurdleId");
		hurdleName = getArguments().getString("bundle_args_hurdleName");
		resultInfo = (HurdleSubmitResult) getArguments().getSerializable(
				"bundle_args_result_info");
		homeworkInfo = (HurdleDetailResult) getArguments().getSerializable("bundle_args_homework_info");

		getTitleBar().setTitle(hurdleName);
		View result = View.inflate(getActivity(),
				R.layout.layout_play_result, null);
		result.findViewById(R.id.coin).setVisibility(View.GONE);

		resultIcon = (ImageView) result.findViewById(R.id.result_icon);

		progressText = (TextView) result.findViewById(R.id.result_correct_num);
		failureProgressText = (TextView) result
				.findViewById(R.id.failure_correct_num);
		timeText = (TextView) result.findViewById(R.id.result_time);
		failureTimeText = (TextView) result
				.findViewById(R.id.failure_result_time);

		rewardText = (TextView) result.findViewById(R.id.score_inc_frag);
		actionButton = (TextView) result.findViewById(R.id.enter_next_question);

		inviteButton = (TextView) result.findViewById(R.id.invite_friend_extra);

		accuracyGrid = (AccuracGridView) result
				.findViewById(R.id.ranking_content);

		successHintView = result.findViewById(R.id.result_message);
		successInfoView = result.findViewById(R.id.invite_info);
		failureHintText = result.findViewById(R.id.failure_message);
		failurePanel = result.findViewById(R.id.result_score_failure_frag);
		failureTipView = result.findViewById(R.id.failure_tips);
		failureHintView = result.findViewById(R.id.imperfection);
		failureHintLayout = result.findViewById(R.id.complete_grade);

		pkButton = result.findViewById(R.id.pk_button);
		pkTitleText = (TextView) result.findViewById(R.id.pk_title);
		pkRankText = (TextView) result.findViewById(R.id.check_score);

		successSnow = (SnowFall) result.findViewById(R.id.success_snow);
		failureSnow = (SnowFall) result.findViewById(R.id.failure_snow);

		pkEmptyView = result.findViewById(R.id.pk_list_empty);
		pkListView = result.findViewById(R.id.ranking_list_frag);
		pkShareText = (TextView) result.findViewById(R.id.pk_invite_share);
		pkInviteText = (TextView) result.findViewById(R.id.pk_invite_inquire);
		pkHintView = result.findViewById(R.id.pk_hint);

		rootLayout = (RelativeLayout) result.findViewById(R.id.root_layout);
		starCountText = (TextView) result.findViewById(R.id.tv_star_count);
		// Shows the coin count with a plus sign, for example coin 2 gives "+2".
		starCountText.setText("+" + resultInfo.coin);
		shareButton = result.findViewById(R.id.btn_frag_share);
		rankButton = result.findViewById(R.id.lesson_panel_rank);
		failureButtonLayout = result.findViewById(R.id.failure_btn_layout);
		shareIcon = (ImageView) result.findViewById(R.id.iv_share_icon);
		star1Image = (ImageView) result.findViewById(R.id.star1);
		star2Image = (ImageView) result.findViewById(R.id.star2);
		star3Image = (ImageView) result.findViewById(R.id.star3);

		speedTagView = result.findViewById(R.id.pk_title_tag);

		rewardText.setText("+" + resultInfo.incrScore);

		// 设置差异部分数据及图标
		actionButton.setOnClickListener(clickListener);
		// The same clickListener is attached to every action view, including the continue,
		// view-answer and try-again views found by id below.
		inviteButton.setOnClickListener(clickListener);
		pkShareText.setOnClickListener(clickListener);
		pkInviteText.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		shareIcon.setOnClickListener(clickListener);
		rankButton.setOnClickListener(clickListener);
		pkRankText.setVisibility(View.VISIBLE);
		pkRankText.setOnClickListener(clickListener);
		result.findViewById(R.id.tv_continue).setOnClickListener(clickListener);
		result.findViewById(R.id.btn_view_answer).setOnClickListener(clickListener);
		result.findViewById(R.id.tv_try_again).setOnClickListener(clickListener);
		// collectedStar above 0 means success. The counts show as rightNum/totalNum, for example 7
		// right out of 10 shows "7/10", and totalConsumed goes through
		// TimeFormatUtils.formatDuration.
		if (resultInfo.collectedStar > 0) {
			progressText.setText(resultInfo.rightNum + "/"
					+ resultInfo.totalNum);
			timeText.setText(TimeFormatUtils
					.formatDuration(resultInfo.totalConsumed));
			((BlockadePageHelper)getUIFragmentHelper()).playMusic("music/blockade_success.mp3", false);
			// Star counts 1 to 3 pick the matching success icon; any other count keeps the
			// layout's default image.
			switch (resultInfo.collectedStar) {
			case 1:
				resultIcon.setImageResource(R.drawable.task_success_star_1);
				break;
			case 2:
				resultIcon.setImageResource(R.drawable.task_success_star_2);
				break;
			case 3:
				resultIcon.setImageResource(R.drawable.task_success_star_3);
				break;
			default:
				break;
			}

			if (resultInfo.collectedStar > 0) {
				accuracyGrid.setVisibility(View.VISIBLE);
			}

			Animation operatingAnim = AnimationUtils.loadAnimation(
					getActivity(), R.anim.result_rotate);
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);

			actionButton.setText("继续闯关");
		} else {
			// Failure hides the failure buttons, panel and the view bound as imperfection, and
			// shows the tips and grade layout with the same right/total and time values.
			failureButtonLayout.setVisibility(View.GONE);
			failurePanel.setVisibility(View.GONE);
			failureHintView.setVisibility(View.GONE);
			failureTipView.setVisibility(View.VISIBLE);
			failureHintLayout.setVisibility(View.VISIBLE);
			failureProgressText.setText(resultInfo.rightNum + "/"
					+ resultInfo.totalNum);
			failureTimeText.setText(TimeFormatUtils
					.formatDuration(resultInfo.totalConsumed));
			resultIcon.setImageResource(R.drawable.task_failure_star);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 95 top margin is in pixels, because setMargins takes pixel values.
			lp.setMargins(0, 95, 0, 0);
			resultIcon.setLayoutParams(lp);

			successHintView.setVisibility(View.GONE);
			failureHintText.setVisibility(View.VISIBLE);
			successInfoView.setVisibility(View.GONE);
			pkHintView.setVisibility(View.GONE);
			((BlockadePageHelper)getUIFragmentHelper()).playMusic("music/blockade_failed.ogg", false);
			actionButton.setText("重新闯关");
		}

		// The adapter is created for both outcomes, so later page loads from onStateChanged can
		// fill it even after a failure.
		pkAdapter = new SchoolAdapter(getActivity());
		pkAdapter.setListener(pkItemListener);
		accuracyGrid.setAdapter(pkAdapter);

		// Only a success requests the first candidate list; after a failure, candidates appear
		// only through page loads.
		if (resultInfo.collectedStar > 0) {
			loadData(REQUEST_RESULT, 1);
		}

		return result;
	}

	@Override
	public ApiResult onProcess(int actionId, int type, Object... objects) {
		ApiResult result = null;
		if (actionId == REQUEST_RESULT) {
			// The first list is looked up by level id alone, while page requests also send the
			// current pkPage.
			String url = ApiUrls.getChallengeCandidatesByHurdleUrl(hurdleId);
			RankListResult ret = (RankListResult) new ApiRequester().get(url,
					new RankListResult(), -1);
			result = ret;
		} else if (actionId == REQUEST_PK_PAGE) {
			String url = ApiUrls.getChallengeCandidatesUrl(hurdleId,
					pkPage++ + "");
			RankListResult ret = (RankListResult) new ApiRequester().get(url,
					new RankListResult(), -1);
			result = ret;
		} else if (actionId == REQUEST_PK_START) {
			// objects[0] must be a String, the candidate id passed when a PK is started.
			String url = ApiUrls.getCheckPkAuthUrl(hurdleId,
					(String) objects[0]);
			CodeResult ret = (CodeResult) new ApiRequester().get(url,
					new CodeResult(), -1);
			result = ret;
		} else if (actionId == 4) {
			// The push-message target is scoreOver.second.id, or an empty string when the result
			// has no scoreOver.
			String oppoId = "";
			if (resultInfo.scoreOver != null) {
				oppoId = resultInfo.scoreOver.second.id+"";
			}
			String url = ApiUrls.getOverstepPushMsgUrl(oppoId);
			result = new ApiRequester().get(url, new ApiResult(), -1);
		}
		return result;
	}

	@Override
	public void onGet(int actionId, int type, ApiResult originData,
			Object... returnData) {
		super.onGet(actionId, type, originData);
		if (actionId == REQUEST_RESULT) {
			pkResult = (RankListResult) originData;

			// Without selfRank, the title and pkMode keep their previous values.
			if (pkResult.selfRank != null) {
				pkTitleText.setText(pkResult.selfRank.title);
				pkMode = pkResult.selfRank.speeding;
				if (pkMode == 1) {
					speedTagView.setVisibility(View.VISIBLE);
					EventLogger.logEvent("pk_list_speed", null);
				} else {
					speedTagView.setVisibility(View.GONE);
					EventLogger.logEvent("pk_list_normal", null);
				}
			}
			// A null or empty candidate list shows the empty view and hides the hint. setItems
			// still receives the list as it came, null included.
			if (pkResult.candidates == null || pkResult.candidates.size() <= 0) {
				pkEmptyView.setVisibility(View.VISIBLE);
				pkListView.setVisibility(View.GONE);
				pkHintView.setVisibility(View.GONE);
			} else {
				pkEmptyView.setVisibility(View.GONE);
				pkListView.setVisibility(View.VISIBLE);
			}
			pkAdapter.setItems(pkResult.candidates);

			// pkButton gets its listener only after the first list arrives, so until then it has
			// none from this class.
			pkButton.setOnClickListener(new ThroughResultRetryListener(this));

		} else if (actionId == REQUEST_PK_PAGE) {
			// Page results update the title and visibility the same way as the first list but
			// leave pkMode unchanged.
			pkResult = (RankListResult) originData;
			if (pkResult.selfRank != null) {
				pkTitleText.setText(pkResult.selfRank.title);
			}
			if (pkResult.candidates == null || pkResult.candidates.size() <= 0) {
				pkEmptyView.setVisibility(View.VISIBLE);
				pkListView.setVisibility(View.GONE);
				pkHintView.setVisibility(View.GONE);
			} else {
				pkEmptyView.setVisibility(View.GONE);
				pkListView.setVisibility(View.VISIBLE);
			}
			pkAdapter.setItems(pkResult.candidates);
			EventLogger.logEvent("b_through_pk_change", null);
		} else if (actionId == REQUEST_PK_START) {
			// returnData[1] is the chosen opponent, and returnData[2] is its position, parsed from
			// its String form.
			pkOpponentInfo = (BlockadeChallengeInfo) returnData[1];
			if (pkMode == 1) {
				EventLogger.logEvent("pk_start_speed", null);
			} else {
				EventLogger.logEvent("pk_start_normal", null);
			}
			// Positions 0 to 3 log a rank event, plus a friend event when isFriend is 1. For
			// example, "2" logs pk_third, and pk_third_friend for a friend; any other position
			// logs nothing here.
			switch (Integer.parseInt(returnData[2].toString())) {
			case 0:
				EventLogger.logEvent("pk_first", null);
				if (pkOpponentInfo.isFriend == 1) {
					EventLogger.logEvent("pk_first_friend", null);
				}
				break;
			case 1:
				EventLogger.logEvent("pk_second", null);
				if (pkOpponentInfo.isFriend == 1) {
					EventLogger.logEvent("pk_second_friend", null);
				}
				break;
			case 2:
				EventLogger.logEvent("pk_third", null);
				if (pkOpponentInfo.isFriend == 1) {
					EventLogger.logEvent("pk_third_friend", null);
				}
				break;
			case 3:
				EventLogger.logEvent("pk_fourth", null);
				if (pkOpponentInfo.isFriend == 1) {
					EventLogger.logEvent("pk_fourth_friend", null);
				}
				break;
			default:
				break;
			}
			
			// The opponent goes to the listener together with this result's score, after the
			// permission check has succeeded.
			resultListener.onPkItemSelected(pkOpponentInfo, resultInfo.score);
			EventLogger.logEvent("b_through_pk", null);
		} else if (actionId == 4) {
			// The toast depends only on whether the push response is available.
			if (originData.isAvailable()) {
				ToastUtils.showShortToast(getActivity(), "告诉好友成功");
			} else {
				ToastUtils.showShortToast(getActivity(), "请求失败");
			}
		}
	}

	@Override
	public void onFail(int actionId, int type, ApiResult responseData,
			Object... returnData) {
		super.onFail(actionId, type, responseData, returnData);
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		// Both snow views are stopped, since the destroy path does not track which one was
		// started.
		successSnow.stopSnow();
		failureSnow.stopSnow();
		// Dismisses whichever dialog is still open, so it does not outlive the fragment.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Back and onPanelClosed also call onRetry. Unless resultNotified is set, the listener may
		// get onRetry more than once.
		if (resultListener != null && !resultNotified) {
			resultListener.onRetry();
		}
	}

	@Override
	public void onPanelClosed(View panel) {
		super.onPanelClosed(panel);
		// Unlike onDestroyImpl, this path calls onRetry without checking resultNotified.
		if (resultListener != null) {
			resultListener.onRetry();
		}
	}

	private void showSnowEffect() {
		// Success snow uses the view's own images; failure first swaps in ten snow drawables and
		// then starts.
		if (resultInfo.collectedStar > 0) {
			successSnow.setVisibility(View.VISIBLE);
			successSnow.startSnow(1);
		} else {
			failureSnow.setmSnowRes(new int[] { R.drawable.task_fly_snow_1,
					R.drawable.task_fly_snow_3, R.drawable.task_fly_snow_4,
					R.drawable.task_fly_snow_5, R.drawable.task_fly_snow_6,
					R.drawable.task_fly_snow_7, R.drawable.task_fly_snow_8,
					R.drawable.task_fly_snow_9, R.drawable.task_fly_snow_10,
					R.drawable.task_fly_snow_2 });
			failureSnow.setVisibility(View.VISIBLE);
			failureSnow.startSnow(1);
		}
	}

	/**
	 * The three scale animations are linked through their listeners: the first gets the second,
	 * the second gets the third, and the third gets a hide listener.
	 */
	void showResultAnimation() {
		final Animation operatingAnim = AnimationUtils.loadAnimation(
				getActivity(), R.anim.star_scale);
		final Animation operatingAnim2 = AnimationUtils.loadAnimation(
				getActivity(), R.anim.star_scale2);
		final Animation operatingAnim3 = AnimationUtils.loadAnimation(
				getActivity(), R.anim.star_scale3);

		operatingAnim.setAnimationListener(new ThroughResultAnimationListener(
				this, operatingAnim2));
		operatingAnim2.setAnimationListener(new ThroughResultSecondAnimationListener(
				this, operatingAnim3));
		operatingAnim3.setAnimationListener(new ThroughResultHideAnimationListener(
				this));

		// coin chooses which star the sequence starts on, and collectedStar picks within that
		// case. With coin 1, only the star at collectedStar is animated. With coin 2 and
		// collectedStar 3, star2 starts and star3Done is set. With coin 3, star1 starts and both
		// flags are set. Any other coin animates nothing.
		switch (resultInfo.coin) {
		case 1:
			switch (resultInfo.collectedStar) {
			case 1:
				star1Image.setVisibility(View.VISIBLE);
				star1Image.startAnimation(operatingAnim);
				break;
			case 2:
				star2Image.setVisibility(View.VISIBLE);
				star2Image.startAnimation(operatingAnim2);
				break;
			case 3:
				star3Image.setVisibility(View.VISIBLE);
				star3Image.startAnimation(operatingAnim3);
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (resultInfo.collectedStar) {
			case 2:
				star1Image.setVisibility(View.VISIBLE);
				star1Image.startAnimation(operatingAnim);
				star2Done = true;
				break;
			case 3:
				star2Image.setVisibility(View.VISIBLE);
				star2Image.startAnimation(operatingAnim2);
				star3Done = true;
				break;
			default:
				break;
			}
			break;
		case 3:
			star1Image.setVisibility(View.VISIBLE);
			star1Image.startAnimation(operatingAnim);

			star2Done = true;
			star3Done = true;
			break;

		default:
			break;
		}

	}

	// 超越弹框
	Dialog dialog;

	/**
	 * Logs the share event before checking whether the activity is finishing, so the event is
	 * recorded even when no dialog opens. The values from first fill the left-hand views and those
	 * from second fill the right-hand views.
	 */
	private void showScoreShareDialog(ItemPair overSchool) {
		EventLogger.logEvent("share_score_extra", null);

		if (getActivity().isFinishing()) {
			return;
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		int schoolRank = overSchool.type;
		String oppoIcon = overSchool.first.content;
		String meIcon = overSchool.second.content;
		String oppoName = overSchool.first.title;
		String meName = overSchool.second.title;
		// Time and count values are turned into text by concatenation with "".
		String oppoTime = overSchool.first.time + "";
		String meTime = overSchool.second.time + "";
		String oppoScore = overSchool.first.count + "";
		String meScore = overSchool.second.count + "";

		// The same values are also written into views inside rootLayout, which is the view handed
		// to ShareHelper in shareToChannel.
		TextView scoreRankText = (TextView) rootLayout
				.findViewById(R.id.share_rank);
		ImageView oppoIconImage = (ImageView) rootLayout
				.findViewById(R.id.user_icon_left);
		ImageView meIconImage = (ImageView) rootLayout
				.findViewById(R.id.user_icon_right);
		TextView oppoNameText = (TextView) rootLayout
				.findViewById(R.id.user_name_left);
		TextView meNameText = (TextView) rootLayout
				.findViewById(R.id.user_name_right);
		TextView oppoTimeText = (TextView) rootLayout
				.findViewById(R.id.user_time_left);
		TextView meTimeText = (TextView) rootLayout
				.findViewById(R.id.user_time_right);
		TextView oppoScoreText = (TextView) rootLayout
				.findViewById(R.id.user_score_left);
		TextView meScoreText = (TextView) rootLayout
				.findViewById(R.id.user_score_right);

		scoreRankText.setText(schoolRank + "");
		// Both avatars fall back to ic_default.
		ImageLoader.getInstance().displayImage(oppoIcon, oppoIconImage, R.drawable.ic_default, new DefaultImageOptions());
		ImageLoader.getInstance().displayImage(meIcon, meIconImage, R.drawable.ic_default, new DefaultImageOptions());
		oppoNameText.setText(oppoName);
		meNameText.setText(meName);
		oppoTimeText.setText(oppoTime);
		meTimeText.setText(meTime);
		oppoScoreText.setText(oppoScore);
		meScoreText.setText(meScore);

		// The dialog gets the same ten values already written into rootLayout, and a listener that
		// holds this fragment.
		dialog = DialogHelper.createStatsDialog(getActivity(), schoolRank,
				oppoIcon, meIcon, oppoName, meName, oppoTime, meTime, oppoScore,
				meScore, new ThroughResultDialogListener(this));
		dialog.show();
	}

	/**
	 * Dismisses any open dialog before replacing the shared field, as all the dialog methods do.
	 */
	void showCoinRuleDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogHelper.createIconTextDialog(getActivity(),
				R.drawable.tip_star_gold, "闯关金币细则",
				"初次获得星星，每颗奖励1金币；\n 重复闯关不累计奖励。", new ThroughResultDismissListener(this));
		dialog.show();
	}

	void showScoreRuleDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogHelper.createIconTextDialog(getActivity(),
				R.drawable.tip_score, "闯关积分细则", "获得三星后\n重复闯关不再获得积分奖励。",
				new ThroughResultCloseListener(this));
		dialog.show();
	}

	final void showShareDialog() {
		// Each item's last argument is the channel code that shareToChannel matches: "WX", "WXPYQ"
		// or "QQ".
		List<ShareItem> items = new ArrayList<ShareItem>();
		items.add(new ShareItem(1, R.drawable.share_wechat, "微信好友", "WX"));
		items.add(new ShareItem(2, R.drawable.share_moment, "朋友圈", "WXPYQ"));
		items.add(new ShareItem(3, R.drawable.share_qq, "QQ好友", "QQ"));

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The item listener gets both this fragment and the item list.
		ThroughResultItemClickListener dismissListener = new ThroughResultItemClickListener(
				this, items);
		dialog = DialogHelper.createGridDialog(getActivity(), items,
				dismissListener);
		dialog.show();
	}

	/**
	 * Each channel logs its own event and shares rootLayout, which carries the overtake values
	 * once that dialog has been shown. Any code other than the three known ones does nothing.
	 */
	void shareToChannel(String channel) {
		ShareHelper service = new ShareHelper();
		if ("QQ".equals(channel)) {
			EventLogger.logEvent("share_invite_friend_qq", null);
			service.shareQq(getActivity(), rootLayout,
					new ShareResultHandler());
		} else if ("WXPYQ".equals(channel)) {
			EventLogger.logEvent("share_invite_friend_wx_circle", null);
			service.shareMoments(getActivity(), rootLayout,
					new ShareResultHandler());
		} else if ("WX".equals(channel)) {
			EventLogger.logEvent("share_invite_friend_wx", null);
			service.shareWechat(getActivity(), rootLayout,
					new ShareResultHandler());
		}

	}
}
