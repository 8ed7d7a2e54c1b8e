/*
 * Shows the current user's level and score, a progress bar toward the promotion score, and a rules
 * page in a web view. onViewCreatedImpl starts request type 1, and onProcess fetches an EnergyInfo
 * summary. onGet fills the views, starts the progress animation and stores the same EnergyInfo in
 * the SyncController. The bar advances in steps through messages on a main-looper handler, and
 * onDestroyImpl drops any pending steps.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.widget.HybirdWebView;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.EnergyInfo;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

/***
 *  等级规则
 */
public class LevelRuleFragment extends BaseUIFragment{
    /**
     * Message code used both when posting steps and when removing them in onDestroyImpl.
     */
    private static final int PROGRESS = 0;

    @Bind(R.id.ll_current_score) TextView mCurrentScore;
    @Bind(R.id.wv_content) HybirdWebView mWebView;
    @Bind(R.id.img_user_portrait) ImageView mAvatar;
    @Bind(R.id.tv_user_name) TextView mUserName;
    @Bind(R.id.tv_current_level) TextView mLevel;
    @Bind(R.id.tv_promote_score) TextView mLastScore;
    @Bind(R.id.tv_total_score) TextView mTotalScore;
    @Bind(R.id.pb_promote_progress) ProgressBar mScoreBar;

    /**
     * Bound to the main looper, so step messages are handled on the UI thread.
     */
    private Handler messageHandler = new LevelRuleHandler(LevelRuleFragment.this, Looper.getMainLooper());

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        this.setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("等级积分");
        View view = View.inflate(getActivity(), R.layout.fragment_level_rule, null);
        // Fills the @Bind fields from this view; onGet relies on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        loadDefaultData(1);
    }

    /**
     * The bar's maximum is the promotion score, and the step size is score/50 with a floor of 1; a
     * score of 120 gives steps of 2 and a score of 30 gives 1. The step and the target score
     * travel in the message bundle.
     */
    private void startScoreAnimation(EnergyInfo energyInfo) {
        mScoreBar.setMax(energyInfo.promoteScore);
        int scale = (int)(energyInfo.score/50);
        scale = scale > 1 ? scale : 1;
        Message message = new Message();
        message.what = PROGRESS;
        Bundle bundle = new Bundle();
        bundle.putInt("scale", scale);
        bundle.putLong("progress", energyInfo.score);
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    @Override
    public ApiResult onProcess(int type, int itemType, Object... objects) {
        String url = ApiUrls.getHurdleSummaryUrl();
        return new ApiRequester().get(url, new EnergyInfo(), -1);
    }

    @Override
    public void onGet(int type, int itemType, ApiResult result) {
        super.onGet(type, itemType, result);

        EnergyInfo energyInfo  = (EnergyInfo)result;
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.loadUrl(ApiUrls.getHurdleScoreRulesUrl());

        // Remaining points are promoteScore minus score; for example, 200 and 120 show "80", next
        // to "120" and "/200".
        mLastScore.setText(energyInfo.promoteScore-energyInfo.score+"");
        mCurrentScore.setText(energyInfo.score+"");
        mTotalScore.setText("/"+energyInfo.promoteScore);

        ImageLoader.getInstance().displayImage(CommonUtils.getCurrentUser().headPhoto, mAvatar, R.drawable.bg_default_student, new DefaultImageOptions());
        mUserName.setText(CommonUtils.getCurrentUser().userName);
        mLevel.setText(energyInfo.level + "");

        startScoreAnimation(energyInfo);

        // Obtained under the same service name the hurdle screens use to read energy.
        SyncController manualService = (SyncController) getActivity().getSystemService("com.cyvorio.wb_manual");
        manualService.setSyncData(energyInfo);
    }
    /**
     * Adds one step to the bar's current value. If the result is still below the target, it queues
     * the next step; otherwise the bar is clamped to the target. The delay is 1000/progress*scale
     * in integer milliseconds: target 120 with step 2 gives 8*2 = 16 ms, and any target above 1000
     * gives 0. A target of 0 never reaches the division, because one step is already at or past
     * it.
     */
    public void updateProgress(int scale, long progress) {
        long p = mScoreBar.getProgress() + scale;
        long l = scale;
        if (p < progress) {
            Message message = new Message();
            message.what = PROGRESS;
            Bundle bundle = new Bundle();
            bundle.putInt("scale", scale);
            bundle.putLong("progress", progress);
            message.setData(bundle);
            messageHandler.sendMessageDelayed(message, 1000/progress*l);
        } else {
            p = progress;
        }
        // The long value is narrowed to int for the ProgressBar.
        mScoreBar.setProgress((int)p);
    }

    @Override
    public void onFail(int type, int itemType, ApiResult result, Object... objects) {
        super.onFail(type, itemType, result, objects);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        if (messageHandler != null) {
            // Removing queued PROGRESS messages first keeps them from being delivered after
            // destroy; the handler is then dropped.
            messageHandler.removeMessages(PROGRESS);
            messageHandler = null;
        }
    }
}
