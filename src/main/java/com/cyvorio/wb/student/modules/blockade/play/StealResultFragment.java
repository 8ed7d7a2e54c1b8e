/*
 * Shows the outcome of one steal round between the player and an opponent, built from a PkInfo
 * passed in the fragment arguments. onCreateImpl reads the arguments. onCreateViewImpl builds a
 * grayscale filter, binds the views, fills both players' names, photos, rates, times and coin
 * changes, and then calls showResult, which styles the page as a win or a loss depending on
 * pkState. onViewCreatedImpl starts the falling-piece animation and onDestroyViewImpl stops it.
 * Both buttons share one click listener; showShareDialog and shareTo open a share picker and send
 * a view out through ShareHelper. finishListener is notified at most once, by whichever comes
 * first of the back key, view destruction and fragment destruction.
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
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.base.service.share.ShareListener;
import com.cyvorio.base.service.share.ShareService;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.PkInfo;
import com.cyvorio.wb.student.modules.blockade.widgets.SnowFall;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.ShareHelper;
import com.cyvorio.wb.student.modules.common2.ShareResultHandler;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * PK结果界面
 */
public class StealResultFragment extends BaseUIFragment {

    /**
     * These fields are set by ButterKnife.bind in onCreateViewImpl and are null before that call
     * and after unbind; the fields ending in Share receive the same names and photos as their
     * on-screen counterparts.
     */
    @Bind(R.id.iv_icon_my)
    ImageView mMyIcon;
    @Bind(R.id.iv_icon_other)
    ImageView mOtherIcon;
    @Bind(R.id.tv_name_my)
    TextView mMyNameTxt;
    @Bind(R.id.tv_name_other)
    TextView mOtherNameTxt;
    @Bind(R.id.tv_add_score)
    TextView mAddScoreTxt;
    @Bind(R.id.tv_rate_my)
    TextView mMyRate;
    @Bind(R.id.tv_rate_other)
    TextView mOtherRate;
    @Bind(R.id.tv_time_my)
    TextView mMyTime;
    @Bind(R.id.tv_time_other)
    TextView mOtherTime;
    @Bind(R.id.iv_icon_rate_my)
    ImageView mMyRateIcon;
    @Bind(R.id.iv_icon_rate_other)
    ImageView mOtherRateIcon;
    @Bind(R.id.iv_icon_time_my)
    ImageView mMyUseTimeIcon;
    @Bind(R.id.iv_icon_time_other)
    ImageView mOtherUseTimeIcon;
    @Bind(R.id.iv_icon_add_score)
    ImageView mMyScoreIcon;
    @Bind(R.id.iv_icon_minus_score)
    ImageView mOtherScoreIcon;
    @Bind(R.id.tv_other_score)
    TextView mOtherScore;

    /**
     * Started through initSnowfall in onViewCreatedImpl and stopped in onDestroyViewImpl.
     */
    @Bind(R.id.iv_snowfall)
    SnowFall mSnowfall;
    /**
     * mIconWinner and mIconLoser are not tied to the player or the opponent: showResult loads
     * whoever won into mIconWinner, and mIconLoser always gets the gray filter.
     */
    @Bind(R.id.iv_result_winner)
    ImageView mIconWinner;
    @Bind(R.id.iv_result_loser)
    ImageView mIconLoser;
    @Bind(R.id.tv_result)
    TextView mPkResultDes;
    @Bind(R.id.iv_result_content)
    TextView mResultContent;
    @Bind(R.id.iv_result_win)
    ImageView mMyWin;
    @Bind(R.id.iv_result_lose)
    ImageView mOtherWin;
    /**
     * Plain views that share shareClickListener; mShare is hidden when the player loses.
     */
    @Bind(R.id.btn_share)
    View mShare;
    @Bind(R.id.btn_go_on)
    View mGoOnBtn;

    @Bind(R.id.layout_content)
    RelativeLayout contentLayout;
    @Bind(R.id.iv_icon_win_my)
    ImageView mMyWinShare;
    @Bind(R.id.iv_icon_win_other)
    ImageView mOtherWinShare;
    @Bind(R.id.iv_icon_my_share)
    ImageView mMyIconShare;
    @Bind(R.id.iv_icon_other_share)
    ImageView mOtherIconShare;
    @Bind(R.id.tv_name_my_share)
    TextView mMyNameTxtShare;
    @Bind(R.id.tv_name_other_share)
    TextView mOtherNameTxtShare;
    @Bind(R.id.tv_competition_result)
    TextView mShareTitle;
    @Bind(R.id.my_coin_change)
    TextView mCoinShare;
    @Bind(R.id.other_deduction_coin)
    TextView mOtherCoinShare;
    @Bind(R.id.tv_imgshare_coinchange)
    TextView mMycoinChangeShare;

    private String pkStudentId;

    /**
     * Round data read from the arguments in onCreateImpl; every view-filling step reads it, so
     * onCreateImpl has to run before onCreateViewImpl and onViewCreatedImpl.
     */
    private PkInfo resultInfo;

    /**
     * The share picker last opened, kept so that showShareDialog can dismiss it before opening
     * another.
     */
    Dialog shareDialog;
    /**
     * Key of the most recent share target passed to shareTo; it is updated even when the key
     * matches no branch.
     */
    private String shareType;
    PlayCallback finishListener;
    /**
     * Set to true before onAction is called, so a re-entrant call from inside onAction sees the
     * flag and skips the listener.
     */
    private boolean finishNotified;

    private ShareService shareService;

    /**
     * Zero-saturation filter that renders a photo in grayscale; onCreateViewImpl builds it before
     * showResult uses it.
     */
    private ColorMatrixColorFilter grayFilter;

    /**
     * The same instance is attached to both mShare and mGoOnBtn in onCreateViewImpl.
     */
    private View.OnClickListener shareClickListener = new StealResultClickListener(this);

    /**
     * Given to the share helper only for flag 0 shares; flag 1 shares get a new ShareResultHandler
     * instead.
     */
    ShareListener shareCallback = new StealResultShareListener(this);

    /**
     * Both branches show the view and start it with argument 1. A win (pkState "1",
     * case-insensitive) keeps the SnowFall's own images, while any other state, null included,
     * swaps in the ten piece_fail drawables first.
     */
    private void initSnowfall(){
        if("1".equalsIgnoreCase(resultInfo.pkState)){
            mSnowfall.setVisibility(View.VISIBLE);
            mSnowfall.startSnow(1);
        } else {
            mSnowfall.setVisibility(View.VISIBLE);
            mSnowfall.setmSnowRes(new int[]{R.drawable.piece_fail_1, R.drawable.piece_fail_2, R.drawable.piece_fail_3, R.drawable.piece_fail_4, R.drawable.piece_fail_5,
                    R.drawable.piece_fail_6, R.drawable.piece_fail_7, R.drawable.piece_fail_8, R.drawable.piece_fail_9, R.drawable.piece_fail_10});
            mSnowfall.startSnow(1);
        }
    }
    /**
     * Builds three share items with ids 1 to 3 and keys "WX", "WXPYQ" and "QQ", then opens a grid
     * dialog whose item listener is given the item list, the root view to share and the flag.
     */
    void showShareDialog(View root, final int flag) {
        List<ShareItem> mShareItems = new ArrayList<ShareItem>();
        ShareItem wxShareItem = new ShareItem(1, R.drawable.icon_share_weichat,
                "微信好友", "WX");
        mShareItems.add(wxShareItem);
        ShareItem wxqShareItem = new ShareItem(2, R.drawable.icon_share_pyq,
                "朋友圈", "WXPYQ");
        mShareItems.add(wxqShareItem);
        ShareItem qqShareItem = new ShareItem(3, R.drawable.icon_share_qq,
                "QQ好友", "QQ");
        mShareItems.add(qqShareItem);

        // Dismissing any picker still on screen keeps repeated clicks from stacking dialogs;
        // shareDialog then refers only to the new one.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        StealResultItemClickListener itemClickListener = new StealResultItemClickListener(this, mShareItems, root, flag);
        shareDialog = DialogHelper.createGridDialog(getActivity(), mShareItems,
                itemClickListener);
        shareDialog.show();
    }

    // flag 0: share the steal result, flag 1: share the extra score
    void shareTo(String type, View root, int flag) {
        // type must equal "QQ", "WX" or "WXPYQ" exactly, case included; any other type, or a flag
        // other than 0 or 1, logs nothing and shares nothing.
        shareType = type;
        // A new helper is created on every call; no helper state carries over between shares.
        ShareHelper mShareHelper = new ShareHelper();
        if ("QQ".equals(shareType)) {
            // Flag 0 shares report back to shareCallback, which was built with this fragment; flag
            // 1 shares use a ShareResultHandler created without any reference to it.
            if (flag == 0) {
                EventLogger.logEvent("share_steal_classmate_win_qq", null);
                mShareHelper.shareQq(getActivity(), root, shareCallback);
            } else if (flag == 1) {
                EventLogger.logEvent("share_score_extra_qq", null);
                mShareHelper.shareQq(getActivity(), root, new ShareResultHandler());
            }
        } else if ("WX".equals(shareType)) {
            if (flag == 0) {
                EventLogger.logEvent("share_steal_classmate_win_wx", null);
                mShareHelper.shareWechat(getActivity(), root, shareCallback);
            } else if (flag == 1) {
                EventLogger.logEvent("share_score_extra_wx", null);
                mShareHelper.shareWechat(getActivity(), root, new ShareResultHandler());
            }
        } else if ("WXPYQ".equals(shareType)) {
            if (flag == 0) {
                EventLogger.logEvent("share_steal_classmate_win_wx_circle", null);
                mShareHelper.shareMoments(getActivity(), root, shareCallback);
            } else if (flag == 1) {
                EventLogger.logEvent("share_score_extra_wx_circle", null);
                mShareHelper.shareMoments(getActivity(), root, new ShareResultHandler());
            }
        }
    }

    /**
     * Styles the page for one outcome. A win plays the success sound, shows the player's win
     * marks, puts the player's photo in mIconWinner and grays the opponent's icon. A loss plays
     * the failed sound, hides mShare, mutes the player's stats, highlights the opponent's, puts
     * the player's photo in mIconLoser and grays mMyIcon. It is called only at the end of
     * onCreateViewImpl, after grayFilter exists and the shared texts are filled.
     */
    private void showResult(boolean isWin) {
        if (isWin) {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/blockade_success.mp3", false);
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitleBgColor(0xFFFFE06A);
            Animation pictureAnimation = AnimationUtils.loadAnimation(
                    getActivity(),
                    R.anim.anim_rotate);
            pictureAnimation.setInterpolator(new LinearInterpolator());
            // The result line is the round's action text followed by a fixed success word.
            mPkResultDes.setText(resultInfo.action + "成功");
            mPkResultDes.setTextColor(getResources().getColor(R.color.color_red4));
            mShareTitle.setText(resultInfo.praise);
            mMycoinChangeShare.setText(resultInfo.coinNum);
            mMyWin.setVisibility(View.VISIBLE);
            mOtherWin.setVisibility(View.GONE);
            mMyWinShare.setVisibility(View.VISIBLE);
            mOtherWinShare.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(resultInfo.self.headPhoto,mIconWinner,R.drawable.default_msg_headphoto, new DefaultImageOptions());
            ImageLoader.getInstance().displayImage(resultInfo.opponent.headPhoto,mIconLoser,R.drawable.default_msg_headphoto, new DefaultImageOptions());
            // On a win only the opponent's main icon is grayed here; mIconLoser, which now holds
            // the opponent, was grayed earlier in onCreateViewImpl.
            mOtherIcon.setColorFilter(grayFilter);

        } else {
            ((BlockadePageHelper) getUIFragmentHelper())
                    .playMusic(
                            "music/blockade_failed.ogg",
                            false);
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitleBgColor(0xFFFFE682);
            // The same action text followed by a fixed failure word, in the main text color
            // instead of red.
            mPkResultDes.setText(resultInfo.action + "失败");
            mPkResultDes.setTextColor(getResources().getColor(R.color.color_main_text));
            mShare.setVisibility(View.GONE);
            mMyWin.setVisibility(View.GONE);
            mOtherWin.setVisibility(View.VISIBLE);
            mMyWinShare.setVisibility(View.GONE);
            mOtherWinShare.setVisibility(View.VISIBLE);
            // The player's rate, time and coin texts take a muted color and the opponent's take
            // the main color; the icons below switch to grey versions for the player and to normal
            // versions for the opponent.
            mMyRate.setTextColor(getResources().getColor(R.color.color_main_text2));
            mMyTime.setTextColor(getResources().getColor(R.color.color_main_text2));
            mAddScoreTxt.setTextColor(getResources().getColor(R.color.color_main_text2));
            mOtherRate.setTextColor(getResources().getColor(R.color.color_main));
            mOtherTime.setTextColor(getResources().getColor(R.color.color_main));
            mOtherScore.setTextColor(getResources().getColor(R.color.color_main));

            mMyRateIcon.setImageResource(R.drawable.pk_result_correct_rate_grey);
            mMyUseTimeIcon.setImageResource(R.drawable.pk_result_use_time_grey);
            mMyScoreIcon.setImageResource(R.drawable.ic_flag_coin_grey);
            mOtherRateIcon.setImageResource(R.drawable.pk_result_correct_rate);
            mOtherUseTimeIcon.setImageResource(R.drawable.pk_result_use_time);
            mOtherScoreIcon.setImageResource(R.drawable.ic_flag_coin);

            // On a loss the photos swap slots: the opponent goes into mIconWinner and the player
            // into mIconLoser, which onCreateViewImpl already grayed.
            ImageLoader.getInstance().displayImage(resultInfo.self.headPhoto,mIconLoser,R.drawable.default_msg_headphoto, new DefaultImageOptions());
            ImageLoader.getInstance().displayImage(resultInfo.opponent.headPhoto,mIconWinner,R.drawable.default_msg_headphoto, new DefaultImageOptions());
            mMyIcon.setColorFilter(grayFilter);
        }
    }

    @Override
    public ApiResult onProcess(int actionType, int page, Object... obj) {
        super.onProcess(actionType, page, obj);
        return null;
    }

    @Override
    public void onGet(int actionType, int page, ApiResult obj, Object... data) {
        super.onGet(actionType, page, obj, data);
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);

        // getArguments() must be non-null and should hold these keys, so the fragment has to be
        // created with such a Bundle before it is shown.
        pkStudentId = getArguments().getString("bundle_args_pk_studentId");
        resultInfo = (PkInfo) getArguments().getSerializable("bundle_args_result_info");
        shareService = (ShareService)getActivity().getSystemService("service_share");
    }

    @Override
    public void onViewCreatedImpl(View rootView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(rootView, savedInstanceState);
        // The animation starts only once the view exists; onDestroyViewImpl stops it.
        initSnowfall();
    }

    /**
     * If no listener is set when back is pressed or the fragment is destroyed, nothing is called
     * and finishNotified stays false, so a listener set later still fires on the next of those
     * paths.
     */
    public void setFinishListener(PlayCallback finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and returns true, even with no listener or after the listener
        // has fired, so super never sees it; every other key goes to super.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (finishListener != null && !finishNotified) {
                finishNotified = true;
                finishListener.onAction();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public View onCreateViewImpl(Bundle bundle) {
        // setSaturation(0) removes all color; the filter must exist before showResult, which is
        // called at the end of this method.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(colorMatrix);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(resultInfo.hurdleName);
        View view = View.inflate(getActivity(), R.layout.fragment_steal_result, null);
        // Views are bound before listeners are attached and texts set; every bound field is null
        // until this call.
        ButterKnife.bind(this, view);

        mShare.setOnClickListener(shareClickListener);
        mGoOnBtn.setOnClickListener(shareClickListener);

        if(resultInfo != null) {
            // The coin amount shows as a gain for the player and a loss for the opponent: coinNum
            // 5 gives "+5" on both player fields and "-5" on both opponent fields.
            mAddScoreTxt.setText("+" + resultInfo.coinNum);
            mCoinShare.setText("+" + resultInfo.coinNum);
            mOtherScore.setText("-" + resultInfo.coinNum);
            mOtherCoinShare.setText("-" + resultInfo.coinNum);
            mMyNameTxt.setText(resultInfo.self.userName);
            ImageLoader.getInstance().displayImage(resultInfo.self.headPhoto, mMyIcon, R.drawable.default_msg_headphoto, new DefaultImageOptions());
            mMyNameTxtShare.setText(resultInfo.self.userName);
            ImageLoader.getInstance().displayImage(resultInfo.self.headPhoto, mMyIconShare, R.drawable.default_msg_headphoto, new DefaultImageOptions());
            // The rate reads right over total, for example 7 right out of 10 questions gives
            // "7/10".
            mMyRate.setText(resultInfo.self.rightNum + "/" + resultInfo.self.totalNum);
            String useTime = TimeFormatUtils.formatDuration(resultInfo.self.totalConsumed);

            // If formatDuration returns null, the time field shows a fixed placeholder text; the
            // opponent's time below uses the same fallback.
            mMyTime.setText(null == useTime ? "未知" : useTime);

            mOtherNameTxt.setText(resultInfo.opponent.userName);
            ImageLoader.getInstance().displayImage(resultInfo.opponent.headPhoto, mOtherIcon, R.drawable.default_msg_headphoto, new DefaultImageOptions());
            mOtherRate.setText(resultInfo.opponent.rightNum + "/" + resultInfo.opponent.totalNum);
            mOtherNameTxtShare.setText(resultInfo.opponent.userName);
            ImageLoader.getInstance().displayImage(resultInfo.opponent.headPhoto, mOtherIconShare, R.drawable.default_msg_headphoto, new DefaultImageOptions());
            mOtherRate.setText(resultInfo.opponent.rightNum + "/" + resultInfo.opponent.totalNum);
            String useTime1 = TimeFormatUtils.formatDuration(resultInfo.opponent.totalConsumed);
            mOtherTime.setText(null == useTime1 ? "未知" : useTime1);

            // mIconLoser is grayed here for both outcomes; showResult decides whose photo it
            // receives.
            mIconLoser.setColorFilter(grayFilter);

            // Each literal backslash followed by n in stealInfo becomes a real line break, so text
            // stored with that two-character sequence between two parts shows on two lines.
            mResultContent.setText(resultInfo.stealInfo.replace("\\n", "\n"));
            // A pkState of "1", in any case, counts as a win; null or any other value counts as a
            // loss.
            showResult("1".equalsIgnoreCase(resultInfo.pkState));
        }

        return view;
    }
    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // Stops the animation that onViewCreatedImpl started through initSnowfall.
        mSnowfall.stopSnow();
        // finishListener.onAction can be reached here, in onDestroyImpl, and on back, but it
        // fires only once.
        if (finishListener != null && !finishNotified) {
            finishNotified = true;
            finishListener.onAction();
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // If onDestroyViewImpl or the back key already notified a listener, the flag makes this
        // call a no-op; otherwise this is the last point at which onAction can be reached.
        if (finishListener != null && !finishNotified) {
            finishNotified = true;
            finishListener.onAction();
        }
    }
}
