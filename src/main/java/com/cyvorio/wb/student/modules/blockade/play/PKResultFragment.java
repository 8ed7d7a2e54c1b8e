/*
 * Shows the result of a PK challenge between the current student and an opponent, and offers
 * sharing and notification actions. onCreateImpl copies the launch arguments into fields.
 * onCreateViewImpl inflates and binds the layout, fills both players' stats from resultInfo and
 * lets showResult restyle the screen for a win or a loss. onViewCreatedImpl then starts the snow
 * effect and opens the score dialog when scoreOver exists. Share choices flow from showShareDialog
 * through an item listener into doShare. onProcess and onGet turn one request id into a network
 * call and then a toast.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.app.Dialog;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.base.service.share.ShareService;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.ItemPair;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.model.PkHomeResult;
import com.cyvorio.wb.student.modules.blockade.widgets.SnowFall;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.ShareHelper;
import com.cyvorio.wb.student.modules.common2.ShareResultHandler;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class PKResultFragment extends BaseUIFragment
{
	@Bind(R.id.iv_my_icon)
	ImageView mMyIcon;
	@Bind(R.id.iv_my_icon_share)
	ImageView mMyIconShare;
	@Bind(R.id.tv_my_name)
	TextView mMyNameTxt;
	@Bind(R.id.tv_my_name_share)
	TextView mMyNameTxtShare;
	@Bind(R.id.tv_my_rank_share)
	TextView mMyRankShare;
	@Bind(R.id.tv_my_pk_result)
	TextView mMyPkResult;
	@Bind(R.id.tv_my_rate)
	TextView mMyRate;
	@Bind(R.id.tv_my_time)
	TextView mMyTime;
	@Bind(R.id.iv_my_rate_icon)
	ImageView mMyRateIcon;
	@Bind(R.id.iv_other_rate_icon)
	ImageView mOtherRateIcon;
	@Bind(R.id.iv_my_usetime_icon)
	ImageView mMyUseTimeIcon;
	@Bind(R.id.iv_other_usetime_icon)
	ImageView mOtherUseTimeIcon;
	@Bind(R.id.tv_my_rank)
	TextView mMyRank;
	@Bind(R.id.tv_my_rank_change)
	TextView mMyRankChange;
	@Bind(R.id.tv_my_rank_change_share)
	TextView mMyRankChangeShare;
	@Bind(R.id.iv_my_win)
	ImageView mMyWin;
	@Bind(R.id.iv_my_win_share)
	ImageView mMyWinShare;
	@Bind(R.id.rl_pk_classmate)
	View mPkClassmate;
	@Bind(R.id.contentLayout)
	RelativeLayout contentLayout;
	@Bind(R.id.iv_other_icon)
	ImageView mOtherIcon;
	@Bind(R.id.iv_other_icon_share)
	ImageView mOtherIconShare;
	@Bind(R.id.tv_other_name)
	TextView mOtherNameTxt;
	@Bind(R.id.tv_other_name_share)
	TextView mOtherNameTxtShare;
	@Bind(R.id.tv_other_rank_share)
	TextView mOtherRankShare;
	@Bind(R.id.tv_other_pk_result)
	TextView mOtherPkResult;
	@Bind(R.id.tv_other_rate)
	TextView mOtherRate;
	@Bind(R.id.tv_other_time)
	TextView mOtherTime;

	/**
	 * These three views form the score row. On a loss, showResult swaps the colored and gray score
	 * icons between the two players and sets mOtherScore to color_a0a0a0.
	 */
	@Bind(R.id.iv_icon_add_score)
	ImageView mMyScoreIcon;
	@Bind(R.id.iv_icon_minus_score)
	ImageView mOtherScoreIcon;
	@Bind(R.id.tv_other_score)
	TextView mOtherScore;

	@Bind(R.id.iv_other_win)
	ImageView mOtherWin;
	@Bind(R.id.iv_other_win_share)
	ImageView mOtherWinShare;
	@Bind(R.id.rl_result)
	RelativeLayout mPkResultHintPanel;
	@Bind(R.id.tv_result)
	TextView mPkResultDes;
	@Bind(R.id.snowfall)
	SnowFall mSnowfall;
	@Bind(R.id.rl_tell_classmate)
	View mTellClassMate;
	@Bind(R.id.rl_comback_share)
	View mShare;
	@Bind(R.id.tv_add_score)
	TextView mAddScoreTxt;
	@Bind(R.id.layout_score_content)
	RelativeLayout layoutScoreContent;
	@Bind(R.id.rl_go_on)
	View mGoOnBtn;
	@Bind(R.id.iv_result_winner)
	ImageView mIconWinner;
	@Bind(R.id.iv_result_loser)
	ImageView mIconLoser;
	@Bind(R.id.tv_result_content)
	TextView mResultContent;
	@Bind(R.id.tv_result_des_top)
	TextView mResultDesTop;
	@Bind(R.id.tv_result_des_school_name)
	TextView mResultDesOtherName;

	/**
	 * Built in onCreateViewImpl before showResult needs it; it is applied to avatars to mark the
	 * losing side.
	 */
	private ColorMatrixColorFilter grayFilter;

	/**
	 * Launch arguments copied in onCreateImpl. studentName and otherHeadPhoto are shown as the
	 * opponent's name and avatar, and studentId and hurdleId go into the tell-friend request URL.
	 */
	private String studentName;
	private String otherHeadPhoto;
	private int addIntegral;
	private String hurdleName;
	private String studentId;
	private String hurdleId;
	private String shareChannel;
	private ShareService shareService;

	/**
	 * Holds whichever dialog is current, the share grid or the score dialog. Each show method
	 * dismisses a showing one before replacing this reference, and onDestroyImpl dismisses
	 * whatever is left.
	 */
	Dialog shareDialog;

	/**
	 * Read from the arguments; most of the screen is filled from it, and onCreateViewImpl skips
	 * all data filling when it is null.
	 */
	PkHomeResult resultInfo;

	/**
	 * Request id for the tell-friend notification. onProcess and onGet test it before the literal
	 * id 1, so the two values must differ or the id 1 branch can never be reached.
	 */
	int tellFriendRequestId = 0;

	/**
	 * Created during field initialization with a reference to this fragment, and attached to the
	 * tell-classmate, share and continue views in onCreateViewImpl.
	 */
	private View.OnClickListener clickListener = new PKResultClickListener(this);

	/**
	 * pkState "1" is the same state showResult treats as a win. A win keeps the widget's own snow
	 * images, while any other state first replaces them with ten snow drawables. Both paths make
	 * the widget visible and call startSnow(1).
	 */
	private void startSnowfall()
	{
		if ("1".equalsIgnoreCase(resultInfo.pkState))
		{
			mSnowfall.setVisibility(View.VISIBLE);
			mSnowfall.startSnow(1);
		} else
		{
			mSnowfall.setVisibility(View.VISIBLE);
			mSnowfall.setmSnowRes(new int[] { R.mipmap.snow1, R.mipmap.snow2, R.mipmap.snow3, R.mipmap.snow4, R.mipmap.snow5, R.mipmap.snow6,
					R.mipmap.snow7, R.mipmap.snow8, R.mipmap.snow9, R.mipmap.snow });
			mSnowfall.startSnow(1);
		}
	}

	/**
	 * Builds three share choices whose keys "WX", "WXPYQ" and "QQ" are the exact strings doShare
	 * compares against, so renaming a key turns that channel into a no-op. A dialog still showing
	 * is dismissed before the field is overwritten, so only one dialog is open at a time. v and
	 * type go to the item listener together with the list.
	 */
	void showShareDialog(View v, int type)
	{
		List<ShareItem> items = new ArrayList<ShareItem>();
		items.add(new ShareItem(1, R.mipmap.icon_share_to_wx, "微信好友", "WX"));
		items.add(new ShareItem(2, R.mipmap.icon_share_to_pyq, "朋友圈", "WXPYQ"));
		items.add(new ShareItem(3, R.mipmap.icon_share_to_qq, "QQ好友", "QQ"));
		if (shareDialog != null && shareDialog.isShowing())
		{
			shareDialog.dismiss();
		}
		PKResultItemClickListener itemListener = new PKResultItemClickListener(this, items, v, type);
		shareDialog = com.cyvorio.wb.student.modules.common2.DialogHelper.createGridDialog(getActivity(), items, itemListener);
		shareDialog.show();
	}

	/**
	 * The first entry of the pair feeds the "my" views and the second the "other" views. content
	 * is the avatar URL, title the name, time the score and count the rank, and type becomes the
	 * integral. For example, first.time 85 and second.count 3 become the strings "85" and "3". The
	 * values are written into the views inside layoutScoreContent and also passed to
	 * createStatsDialog.
	 */
	private void showScoreShareDialog(ItemPair pair)
	{
		// Logged before the finishing check, so the event is recorded even when no dialog appears.
		EventLogger.logEvent("share_score_extra", null);
		// Stops before touching views or building a dialog once the host activity is finishing, so
		// no dialog is shown on a closing activity.
		if (getActivity().isFinishing())
		{
			return;
		}
		if (shareDialog != null && shareDialog.isShowing())
		{
			shareDialog.dismiss();
		}
		int integral = pair.type;
		String myIcon = pair.first.content;
		String otherIcon = pair.second.content;
		String myName = pair.first.title;
		String otherName = pair.second.title;
		String myScore = pair.first.time + "";
		String otherScore = pair.second.time + "";
		String myRank = pair.first.count + "";
		String otherRank = pair.second.count + "";
		TextView textIntegral = (TextView) layoutScoreContent.findViewById(R.id.tv_score_add);
		ImageView imageMine = (ImageView) layoutScoreContent.findViewById(R.id.iv_my_icon1);
		ImageView imageOther = (ImageView) layoutScoreContent.findViewById(R.id.iv_other_icon1);
		TextView textNameMine = (TextView) layoutScoreContent.findViewById(R.id.tv_my_name1);
		TextView textNameOther = (TextView) layoutScoreContent.findViewById(R.id.tv_other_name1);
		TextView textIntevalMine = (TextView) layoutScoreContent.findViewById(R.id.tv_my_score);
		TextView textInterOthers = (TextView) layoutScoreContent.findViewById(R.id.tv_other_score1);
		TextView textViewExtraMine = (TextView) layoutScoreContent.findViewById(R.id.tv_my_extra_score);
		TextView textViewExtraOther = (TextView) layoutScoreContent.findViewById(R.id.tv_other_extra_score);

		textIntegral.setText(integral + "");
		ImageLoader.getInstance().displayImage(myIcon, imageMine, R.mipmap.default_head_icon, new DefaultImageOptions());
		ImageLoader.getInstance().displayImage(otherIcon, imageOther, R.mipmap.default_head_icon, new DefaultImageOptions());
		textNameMine.setText(myName);
		textNameOther.setText(otherName);
		textIntevalMine.setText(myScore);
		textInterOthers.setText(otherScore);
		textViewExtraMine.setText(myRank);
		textViewExtraOther.setText(otherRank);

		shareDialog = com.cyvorio.wb.student.modules.common2.DialogHelper.createStatsDialog(getActivity(), integral, myIcon, otherIcon, myName, otherName, myScore, otherScore, myRank,
				otherRank, new PKResultDialogListener(this));
		shareDialog.show();
	}

	/**
	 * Callback for index 0 shares. It is created once with this fragment, while index 1 shares get
	 * a fresh ShareResultHandler each time.
	 */
	com.cyvorio.base.service.share.ShareListener shareListener = new ShareResultListener(this);
	/**
	 * shareChannel is recorded before the branch, so it changes even when shareType matches none
	 * of the three keys. Index 0 logs a share_pk_classmate_win event and uses shareListener; index
	 * 1 logs a share_score_extra event and uses a new ShareResultHandler. Any other index logs
	 * nothing and shares nothing.
	 */
	void doShare(String shareType, View v, int index)
	{
		shareChannel = shareType;
		ShareHelper shareHelper = new ShareHelper();

		if ("QQ".equals(shareChannel))
		{
			if(index == 0)
			{
				EventLogger.logEvent("share_pk_classmate_win_qq", null);
				shareHelper.shareQq(getActivity(), v, shareListener);
			}
			else if(index == 1)
			{
				EventLogger.logEvent("share_score_extra_qq", null);
				shareHelper.shareQq(getActivity(), v, new ShareResultHandler( ));
			}
		}
		else if ("WX".equals(shareChannel))
		{
			if(index == 0)
			{
				EventLogger.logEvent("share_pk_classmate_win_wx", null);
				shareHelper.shareWechat(getActivity(), v, shareListener);
			}
			else if(index == 1)
			{
				EventLogger.logEvent("share_score_extra_wx", null);
				shareHelper.shareWechat(getActivity(), v, new ShareResultHandler( ));
			}
		}
		else if ("WXPYQ".equals(shareChannel))
		{
			if(index == 0)
			{
				EventLogger.logEvent("share_pk_classmate_win_wx_circle", null);
				shareHelper.shareMoments(getActivity(), v, shareListener);
			}
			else if(index == 1)
			{
				EventLogger.logEvent("share_score_extra_wx_circle", null);
				shareHelper.shareMoments(getActivity(), v, new ShareResultHandler( ));
			}
		}
	}

	/**
	 * A win shows the current user's avatar as winner and grays the opponent's avatar. A loss
	 * swaps those roles, grays mMyIcon, recolors the stat texts and icons and overwrites the score
	 * text with "+0". Both branches play a result sound and recolor the header through
	 * BlockadePageHelper, so the fragment's helper must be of that type.
	 */
	private void showResult(boolean isWin)
	{
		if (isWin)
		{
			((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/blockade_success.mp3", false);
			((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitleBgColor(0xFFFFE06A);
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_icon_after_pk);
			anim.setInterpolator(new LinearInterpolator());
			mPkResultDes.setText("恭喜挑战成功");
			mPkResultDes.setTextColor(getResources().getColor(R.color.color_f5a623));
			mMyWin.setVisibility(View.VISIBLE);
			mOtherWin.setVisibility(View.GONE);
			mMyWinShare.setVisibility(View.VISIBLE);
			mOtherWinShare.setVisibility(View.GONE);
			// Only an isFriend value of 1 reveals mPkClassmate and logs pk_classmate_win. Any
			// other value leaves the view's visibility as the layout set it.
			if (resultInfo.isFriend == 1)
			{
				mPkClassmate.setVisibility(View.VISIBLE);
				EventLogger.logEvent("pk_classmate_win", null);
			}
			ImageLoader.getInstance().displayImage(CommonUtils.getCurrentUser().headPhoto, mIconWinner, R.mipmap.default_head_icon, new DefaultImageOptions());
			ImageLoader.getInstance().displayImage(otherHeadPhoto, mIconLoser, R.mipmap.default_head_icon, new DefaultImageOptions());
			mOtherIcon.setColorFilter(grayFilter);
		} else
		{
			((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/blockade_failed.ogg", false);
			((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitleBgColor(0xFFFFE682);
			mPkResultDes.setText("很遗憾，失败了！");
			mPkResultDes.setTextColor(getResources().getColor(R.color.color_00afff));
			// Overwrites the "+addIntegral" text set earlier in onCreateViewImpl. This depends on
			// showResult running after that assignment.
			mAddScoreTxt.setText("+0");
			mAddScoreTxt.setTextColor(getResources().getColor(R.color.color_00b7ff));
			mMyWin.setVisibility(View.GONE);
			mOtherWin.setVisibility(View.VISIBLE);
			mMyWinShare.setVisibility(View.GONE);
			mOtherWinShare.setVisibility(View.VISIBLE);
			mMyRate.setTextColor(getResources().getColor(R.color.color_main_text2));
			mMyTime.setTextColor(getResources().getColor(R.color.color_main_text2));
			// This second color call on mAddScoreTxt is the one that stays, replacing the
			// color_00b7ff set a few lines above.
			mAddScoreTxt.setTextColor(getResources().getColor(R.color.color_main_text2));
			mOtherRate.setTextColor(getResources().getColor(R.color.color_a0a0a0));
			mOtherTime.setTextColor(getResources().getColor(R.color.color_a0a0a0));
			mOtherScore.setTextColor(getResources().getColor(R.color.color_a0a0a0));
			this.mMyRateIcon.setImageResource(R.mipmap.gray_correct_icon);
			this.mMyUseTimeIcon.setImageResource(R.mipmap.gray_time_icon);
			this.mMyScoreIcon.setImageResource(R.mipmap.gray_score_icon);
			this.mOtherRateIcon.setImageResource(R.mipmap.correct_icon);
			this.mOtherUseTimeIcon.setImageResource(R.mipmap.time_icon);
			this.mOtherScoreIcon.setImageResource(R.mipmap.score_icon);
			ImageLoader.getInstance().displayImage(CommonUtils.getCurrentUser().headPhoto, mIconLoser, R.mipmap.default_head_icon, new DefaultImageOptions());
			ImageLoader.getInstance().displayImage(otherHeadPhoto, mIconWinner, R.mipmap.default_head_icon, new DefaultImageOptions());
			mMyIcon.setColorFilter(grayFilter);
		}
	}

	/**
	 * Maps a request id to a URL, performs the call with ApiRequester and returns its ApiResult.
	 * Ids other than tellFriendRequestId and 1 build nothing and return null.
	 */
	@Override
	public ApiResult onProcess(int i, int time, Object... objects)
	{
		super.onProcess(i, time, objects);
		String url = null;
		ApiResult result = null;
		if (i == tellFriendRequestId)
		{
			url = ApiUrls.getPushMsgAfterPkWinUrl(hurdleId, studentId);
			ApiRequester request = new ApiRequester();
			result = request.request(url, new ApiResult(), -1L);
		} else if (i == 1)
		{
			// Without scoreOver, the URL is built from an empty string. With it, the id of the
			// second entry is sent; for example, id 42 becomes "42".
			url = ApiUrls.getOverstepPushMsgUrl(resultInfo.scoreOver != null ? String.valueOf(resultInfo.scoreOver.second.id) : "");
			ApiRequester request = new ApiRequester();
			result = request.request(url, new ApiResult(), -1L);
		}
		return result;
	}

	/**
	 * Turns the outcome of a request into a toast. For tellFriendRequestId the success text ("told
	 * friend successfully") appears without reading data. Id 1 checks data.isSuccess and otherwise
	 * shows "request failed", and other ids show nothing.
	 */
	@Override
	public void onGet(int i, int time, ApiResult data, Object... objects)
	{
		super.onGet(i, time, data, objects);
		if (i == tellFriendRequestId)
		{
			ToastUtils.showShortToast(getActivity(), "告诉好友成功");
			return;
		}

		if (i == 1)
		{
			if (data.isSuccess())
			{
				ToastUtils.showShortToast(getActivity(), "告诉好友成功");
			} else
			{
				ToastUtils.showShortToast(getActivity(), "请求失败");
			}
		}
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState)
	{
		// Reads every launch argument into fields before any view exists, so onCreateViewImpl and
		// later callbacks can use them. A missing int argument becomes 0 and a missing string
		// becomes null.
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
		addIntegral = getArguments().getInt("bundle_args_pk_addIntegral");
		hurdleName = getArguments().getString("bundle_args_hurdleName");
		studentId = getArguments().getString("bundle_args_pk_studentId");
		hurdleId = getArguments().getString("bundle_args_hurdleId");
		studentName = getArguments().getString("bundle_args_pk_student_name");
		otherHeadPhoto = getArguments().getString("bundle_args_pk_other_headPhoto");
		resultInfo = (PkHomeResult) getArguments().getSerializable("bundle_args_result_info");
		// Fetched from the hosting activity under the key "service_share" and cast to
		// ShareService.
		shareService = (ShareService) getActivity().getSystemService("service_share");
	}

	@Override
	public void onViewCreatedImpl(View contentView, Bundle savedInstanceState)
	{
		super.onViewCreatedImpl(contentView, savedInstanceState);
		// Runs after the view is built, so mSnowfall is already bound. The score dialog opens at
		// once only when resultInfo carries scoreOver.
		startSnowfall();
		if (resultInfo.scoreOver != null)
		{
			showScoreShareDialog(resultInfo.scoreOver);
		}
	}

	/**
	 * Set from outside through setPlayCallback and may stay null; back presses are consumed either
	 * way.
	 */
	PlayCallback resultListener;

	public void setPlayCallback(PlayCallback listener)
	{
		resultListener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is always consumed here, with or without a callback, so the base class never
		// handles it. All other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (resultListener != null)
				resultListener.onAction();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState)
	{
		// Saturation 0 removes all color, so the filter renders avatars in grayscale. It is
		// created before showResult so that both the win and the loss paths have a filter to
		// apply.
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0.0f);
		grayFilter = new ColorMatrixColorFilter(cm);

		// The title is set only when a hurdle name was passed in; otherwise the header keeps its
		// current title.
		if (hurdleName != null)
			((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(hurdleName);
		View view = View.inflate(getActivity(), R.layout.fragment_pk_result, null);
		// Binding must happen before the listeners below are attached and before any view is
		// written, because every @Bind field is null until this call.
		ButterKnife.bind(this, view);
		mTellClassMate.setOnClickListener(clickListener);
		mShare.setOnClickListener(clickListener);
		mGoOnBtn.setOnClickListener(clickListener);
		if (resultInfo != null)
		{
			// An addIntegral of 15 shows as "+15"; a loss later replaces it with "+0".
			mAddScoreTxt.setText("+" + addIntegral);
			mMyNameTxt.setText(CommonUtils.getCurrentUser().userName);
			ImageLoader.getInstance().displayImage(CommonUtils.getCurrentUser().headPhoto, mMyIcon, R.mipmap.default_head_icon, new DefaultImageOptions());
			mMyNameTxtShare.setText(CommonUtils.getCurrentUser().userName);
			ImageLoader.getInstance().displayImage(CommonUtils.getCurrentUser().headPhoto, mMyIconShare, R.mipmap.default_head_icon, new DefaultImageOptions());
			// Correct answers over the total; for example, 8 right out of 10 shows "8/10".
			mMyRate.setText(resultInfo.selfStats.rightNum + "/" + resultInfo.selfStats.totalNum);
			String time = TimeFormatUtils.formatDuration(resultInfo.selfStats.totalConsumed);
			// formatDuration may return null, which is shown as "未知" (unknown).
			mMyTime.setText(time == null ? "未知" : time);
			mMyRank.setText(resultInfo.selfStats.rank + "");
			mMyRankShare.setText(resultInfo.selfStats.rank + "");
			mMyRankChange.setText(resultInfo.rankChange + "");
			mMyRankChangeShare.setText(resultInfo.rankChange + "");
			mOtherRankShare.setText(resultInfo.opponentStats.rank);
			// Wins, then losses; for example, 3 wins and 1 loss give "3胜1负".
			mOtherPkResult.setText(resultInfo.opponentStats.win + "胜" + resultInfo.opponentStats.lose+ "负");
			mMyPkResult.setText(resultInfo.selfStats.win + "胜" + resultInfo.selfStats.lose+ "负");
			mOtherNameTxt.setText(studentName);
			ImageLoader.getInstance().displayImage(otherHeadPhoto, mOtherIcon, R.mipmap.default_head_icon, new DefaultImageOptions());
			mOtherRate.setText(resultInfo.opponentStats.rightNum + "/" + resultInfo.opponentStats.totalNum);
			mOtherNameTxtShare.setText(studentName);
			ImageLoader.getInstance().displayImage(otherHeadPhoto, mOtherIconShare, R.mipmap.default_head_icon, new DefaultImageOptions());
			mOtherRate.setText(resultInfo.opponentStats.rightNum + "/" + resultInfo.opponentStats.totalNum);
			String time2 = TimeFormatUtils.formatDuration(resultInfo.opponentStats.totalConsumed);
			mOtherTime.setText(time2 == null ? "未知" : time2);
			// mIconLoser is grayed here in both outcomes, before showResult decides which avatar
			// it displays.
			mIconLoser.setColorFilter(grayFilter);

			mResultDesOtherName.setText(studentName);
			mResultDesTop.setText(resultInfo.message.topMessage + " ");
			mResultContent.setText(resultInfo.message.bottomMessage);

			// Runs last, so its win or loss styling overrides the neutral values set above.
			showResult("1".equalsIgnoreCase(resultInfo.pkState));
		}
		return view;
	}

	/**
	 * Stops the snow animation. The callback is notified once, by back or continue.
	 */
	@Override
	public void onDestroyImpl()
	{
		super.onDestroyImpl();
		// Stops the snow effect and closes any dialog still showing, so the dialog does not
		// outlive the fragment.
		mSnowfall.stopSnow();
		if (shareDialog != null && shareDialog.isShowing())
		{
			shareDialog.dismiss();
		}
	}

	@Override
	public void onDetachImpl()
	{
		super.onDetachImpl();
	}
}
