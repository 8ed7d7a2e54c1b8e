/*
 * Shows one word package: its icon, rank progress or repair count, and a grid of its words, with a
 * bottom button that either asks to unlock all remaining words for diamonds or, when the
 * error-package flag is set, opens training. onCreateImpl reads the mode, id and name from the
 * arguments. onViewCreatedImpl sets up the views and schedules a delayed load. onProcess performs
 * the request for action 11 (details) or 12 (unlock), and onGet and onFail react to the outcome,
 * with package data drawn by bindWordPackage. A local broadcast receiver lives from view creation
 * to onDestroyImpl, and at most one dialog is tracked in mDialog.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.ImageFetcher;
import com.solsabex.framework.utils.ToastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.UnlockResult;
import com.cyvorio.wb.student.base.bean.WordPackageInfo;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.common.GymDataRefresher;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;
import com.cyvorio.wb.student.modules.gym.pk.GymTrainingFragment;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.widgets.AccuracGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词包详情
 */
public class GymWordPackageDetailsFragment extends BaseUIFragment implements
        View.OnClickListener {

    /**
     * Read from the arguments and used by onProcess to build the details URL; getInt yields 0 if
     * the key is absent.
     */
    int wordPackageId;
    private String wordPackageName;
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.view_progress)
    View viewProgress;
    @Bind(R.id.tv_level_in_circle)
    TextView tvLevelInCircle;
    @Bind(R.id.tv_level_num)
    TextView tvLevelNum;
    @Bind(R.id.tv_next_rank_word_count)
    TextView tvNextRankWordCount;
    @Bind(R.id.rl_progress)
    RelativeLayout rlProgress;
    @Bind(R.id.tv_unlock_word_count)
    TextView tvUnLockWordCount;
    @Bind(R.id.grid_view)
    AccuracGridView gridView;
    @Bind(R.id.btn_unlock_all)
    Button btnUnlockAll;

    private GymWordPackageDetailsAdapter mAdapter;
    /**
     * Set from the arguments. When true, the screen runs in repair mode: the rank ring is hidden,
     * a repair count replaces the rank text, and the bottom button opens training instead of
     * unlocking.
     */
    private boolean isErrorWordPackage;

    /**
     * Last package bound. It is null until the first successful load and is patched in place after
     * a successful unlock-all.
     */
    private WordPackageInfo mWordPackageInfo;

    private BroadcastReceiver refreshReceiver = new WordPackageRefreshReceiver(this);

    private Dialog mDialog;
    /**
     * Mirrors the last onStateChanged value so bindWordPackage raises the repaired dialog only
     * while the page is visible.
     */
    private boolean visibleToUser;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);

        // Requires a non-null arguments bundle; the same bundle is later forwarded unchanged by
        // openTrainingFragment.
        isErrorWordPackage = getArguments().getBoolean("IS_ERROR_WORD_PACKAGE", false);
        wordPackageId = getArguments().getInt("WORD_PACKAGE_ID");
        wordPackageName = getArguments().getString("WORD_PACKAGE_NAME");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View mRoot = View.inflate(getActivity(), R.layout.gym_layout_word_package_details, null);
        ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);

        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().showBackButton();
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(wordPackageName);
        // Must run before any load result arrives, because bindWordPackage fills the adapter
        // created in initViews.
        initViews();

        // 延时200毫秒去联网
        TaskRunner.postDelayed(new LoadPackageTask(this), 200);

        // Paired with the unregister call in onDestroyImpl.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student_gym_word_package_list_refresh");
        BroadcastUtils.registerLocalReceiver(refreshReceiver, filter);
    }

    private void initViews() {
        // Error mode reshapes the header in code: a 70dp icon with a 10dp top margin, a 15sp
        // repair count with 20dp/6dp margins, and an empty 12dp-high line where the mastered count
        // would go.
        if (isErrorWordPackage) {
            rlProgress.setVisibility(View.GONE);
            btnUnlockAll.setText(getResources().getString(R.string.gym_text_error_text));

            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget()
                    .setMoreIconAction(R.drawable.icon_word_card_repair, new TitleRightClickListener(this));

            // 调整图标
            LinearLayout.LayoutParams picLp = (LinearLayout.LayoutParams) ivPicture
                    .getLayoutParams();
            picLp.height = UIUtils.dipToPx(getActivity(), 70.0f);
            picLp.width = UIUtils.dipToPx(getActivity(), 70.0f);
            picLp.setMargins(0, UIUtils.dipToPx(getActivity(), 10.0f), 0, 0);
            ivPicture.setLayoutParams(picLp);

            // 调整坏卡进度
            tvNextRankWordCount.setTextSize(15.0f);

            LinearLayout.LayoutParams lpNextRank = (LinearLayout.LayoutParams) tvNextRankWordCount
                    .getLayoutParams();
            lpNextRank.setMargins(0, UIUtils.dipToPx(getActivity(), 20.0f),
                    0, UIUtils.dipToPx(getActivity(), 6.0f));
            tvNextRankWordCount.setLayoutParams(lpNextRank);

            // 调整已毁坏字样
            LinearLayout.LayoutParams lpUnLock = (LinearLayout.LayoutParams) tvUnLockWordCount
                    .getLayoutParams();
            lpUnLock.height = UIUtils.dipToPx(getActivity(), 12.0f);
            tvUnLockWordCount.setLayoutParams(lpUnLock);
            tvUnLockWordCount.setText("");
        }

        // The adapter receives the mode flag too; its items are supplied later by bindWordPackage.
        mAdapter = new GymWordPackageDetailsAdapter(getActivity(), isErrorWordPackage);
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void onPreAction(int i, int j) {
        super.onPreAction(i, j);

    }

    @Override
    public ApiResult onProcess(int actionType, int resultType, Object... objArgs) {
        ApiResult result = null;
        if (actionType == 11) {
            // 获取词包详情
            String url = GymApiUrls.getWordPackageUrl(wordPackageId);
            result = new ApiRequester().get(url, new WordPackageInfo());

        } else if (actionType == 12) {
            // 解锁全部单词
            String url = GymApiUrls.getUnlockWordsUrl();
            String queryWords = (String) objArgs[0];
            result = new ApiRequester().post(url, queryWords, new UnlockResult());
        }
        return result;
    }

    @Override
    public void onGet(int actionType, int resultType, ApiResult result,
                      Object... objArgs) {
        super.onGet(actionType, resultType, result, objArgs);
        // Action 11 binds the fresh package. Action 12 patches the cached package instead of
        // refetching: unlocked words are appended, locked words cleared and unlockedCount set to
        // wordCount, so the rebind disables the button. The global refreshers run even when
        // nothing was cached.
        if (actionType == 11) {
            WordPackageInfo wordPackageInfo = (WordPackageInfo) result;
            bindWordPackage(wordPackageInfo);
        } else if (actionType == 12) {
            UnlockResult unlockResult = (UnlockResult) result;
            if (mWordPackageInfo != null && unlockResult != null) {
                mWordPackageInfo.unlockedWords.addAll(unlockResult.unlockedWords);
                mWordPackageInfo.lockedWords.clear();
                mWordPackageInfo.unlockedCount = mWordPackageInfo.wordCount;
                bindWordPackage(mWordPackageInfo);
            }

            GymDataRefresher.refresh();
            GymDataRefresher.refreshWordPackages();
        }
    }

    @Override
    public void onFail(int actionType, int resultType, ApiResult result,
                       Object... objArgs) {

        // Only unlock failures are handled here: three error codes each get a dialog or toast,
        // other codes show nothing, and showContent restores the page in every unlock case. Other
        // actions go to the base handling.
        if (actionType == 12) {
            UnlockResult unlockResult = (UnlockResult) result;
            if (unlockResult.getErrorCode().equals("40201")) {
                showUnlockErrorDialog();
            } else if (unlockResult.getErrorCode().equals("40173")) {
                ToastUtils.showToast(getActivity(), "单词已经全部解锁，不需要再重复解锁！");
            } else if (unlockResult.getErrorCode().equals("40181")) {
                ToastUtils.showToast(getActivity(), "当前竞技场不能解锁该词包");
            }
            showContent();
        } else {
            super.onFail(actionType, resultType, result, objArgs);
        }
    }

    /**
     * A null argument leaves mWordPackageInfo as it was, so the empty check at the end still sees
     * an earlier package if one was bound.
     */
    private void bindWordPackage(WordPackageInfo wordPackageInfo) {
        if (wordPackageInfo != null) {
            mWordPackageInfo = wordPackageInfo;
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget()
                    .setTitle(mWordPackageInfo.packageName);

            if (isErrorWordPackage) {
                ivPicture.setImageResource(R.drawable.icon_word_package_error);
            } else {
                ImageFetcher.getInstance().loadImage(mWordPackageInfo.iconUrl, ivPicture,
                        R.drawable.gym_word_package_default_icon);
            }

            if (!isErrorWordPackage) {
                // 正常单词包显示进度、强化度等信息
                showLevel(mWordPackageInfo.rank,
                        mWordPackageInfo.rankProgress, mWordPackageInfo.rankTotal);

                // At rank 3 the next-rank line is hidden; below it, the line shows the next rank
                // name and the remaining reinforcement count.
                if (mWordPackageInfo.rank == 3) {
                    tvNextRankWordCount.setVisibility(View.GONE);
                } else {
                    tvNextRankWordCount.setVisibility(View.VISIBLE);
                    String text = "距离" + mWordPackageInfo.nextRankName + "词包还差" +
                            mWordPackageInfo.nextRankRemainCount + "次单词强化度";
                    tvNextRankWordCount.setText(text);
                }
                String tips = "已掌握单词" + mWordPackageInfo.masteredCount + "/" + mWordPackageInfo.unlockedCount;
                tvUnLockWordCount.setText(tips);
            } else {
                // 显示修复进度
                if (wordPackageInfo.wordCount == 0 && visibleToUser) {
                    // 说明错词已修复完
                    showRepairedDialog();
                }

                // Repair progress compares the remaining error words with the service's
                // broken-card cap. A wordCount of 0 while visible has already raised the repaired
                // dialog above.
                int count = ((GymService) getSystemService("com.knownbox.wb.student_gym_service")).getMaxBrokenCardCount();
                showWordCountProgress(wordPackageInfo.wordCount, count);
            }

            // Unlocked words come first in the grid, followed by locked ones.
            List list = new ArrayList<>();
            list.addAll(mWordPackageInfo.unlockedWords);
            list.addAll(mWordPackageInfo.lockedWords);
            mAdapter.setItems(list);

            // Once every word of a normal package is unlocked, the button stops taking clicks and
            // switches background.
            if (!isErrorWordPackage && mWordPackageInfo.unlockedCount == mWordPackageInfo.wordCount) {
                btnUnlockAll.setClickable(false);
                btnUnlockAll.setBackgroundResource(R.drawable.gym_board_button_show);
            }

        }

        // Also runs for a null argument. If no package was ever bound, or both word lists are
        // empty, the count line is hidden and the footer shows the no-words placeholder offset by
        // 48dp.
        if (mWordPackageInfo == null ||
                (mWordPackageInfo.lockedWords.size() + mWordPackageInfo.unlockedWords.size() == 0)) {
            tvUnLockWordCount.setVisibility(View.GONE);
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetailWithOffset(R.drawable.image_word_card_none,
                    "暂无单词", null, null, null,
                    UIUtils.dipToPx(48.0f), null);
        }
    }

    /**
     * 显示错词修复进度
     *
     * @param remainCount 剩余错词数
     */
    private void showWordCountProgress(int remainCount, int maxCards) {
        // Cleared first because both parts below are appended, not set.
        tvNextRankWordCount.setText("");
        SpannableString ss = new SpannableString(String.valueOf(remainCount));
        // For example, remainCount 3 and maxCards 10 give "3/10" with 3 in color_f3762b because it
        // is below the cap; at 10 or more the number is color_40d7ab. The "/10" span covers the
        // slash plus the digits and is always color_f3762b.
        if (remainCount < maxCards) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f3762b)), 0,
                    String.valueOf(remainCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_40d7ab)), 0,
                    String.valueOf(remainCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvNextRankWordCount.append(ss);

        SpannableString ss1 = new SpannableString("/" + String.valueOf(maxCards));
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f3762b)), 0,
                String.valueOf(maxCards).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNextRankWordCount.append(ss1);
    }

    private void showLevel(int rank, int progress, int total) {
        tvLevelInCircle.setText(GymLevelHelper.getLevelName(rank));
        tvLevelNum.setText(progress + "/" + total);

        tvLevelInCircle.setBackgroundResource(GymLevelHelper.getLevelCircleBg(rank));

        setLevelTextColor(tvLevelNum, rank);

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewProgress.measure(width, height);

        // Float division: progress 5 of 100 gives 0.05, below 0.1, so the bar gets a fixed 9dp
        // width and a generic background. Progress 30 of 100 gives 0.3 of 86dp in pixels with the
        // rank's background. Zero progress sets width 0 and leaves the background as it was.
        float rate = (float) progress / total;
        if (rate != 0) {
            if (rate < 0.1f) {
                width = UIUtils.dipToPx(getActivity(), 9);
                viewProgress.setBackgroundResource(R.drawable.exercise_clock_progress);

            } else {
                width = (int) (rate * UIUtils.dipToPx(86));
                viewProgress.setBackgroundResource(GymLevelHelper.getProgressBgRes(rank));
            }
        } else {
            width = 0;
        }
        ViewGroup.LayoutParams lp = viewProgress.getLayoutParams();
        lp.width = width;
        viewProgress.setLayoutParams(lp);
    }

    @Override
    @OnClick(R.id.btn_unlock_all)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_unlock_all:
                if (!isErrorWordPackage) {
                    ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_button.mp3", false);
                    int costDiamonds = 0;
                    if (mWordPackageInfo != null) {
                        // Price scales with the words still locked: 20 words with 12 unlocked at a
                        // price of 10 costs 80. Without a loaded package, the dialog shows 0.
                        int costCount = mWordPackageInfo.wordCount - mWordPackageInfo.unlockedCount;
                        GymService service = (GymService) getSystemService("com.knownbox.wb.student_gym_service");
                        costDiamonds = service.getUnlockWordPrice() * costCount;
                    }

                    showUnlockAllDialog(costDiamonds);
                } else {
                    // In error mode the same button opens training instead.
                    openTrainingFragment();
                }
                break;
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Dismissing here keeps a showing dialog from outliving the fragment; then the receiver is
        // unregistered and the bound views are cleared.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        if (refreshReceiver != null) {
            BroadcastUtils.unregisterLocalReceiver(refreshReceiver);
        }
        ButterKnife.unbind(this);
    }

    private void showUnlockAllDialog(int costDiamonds) {
        // Like every dialog method here, this dismisses a showing dialog and replaces mDialog, so
        // only the newest one is tracked and dismissed on destroy. The bonus count of 5 in the
        // message is fixed text, and the confirm action belongs to ConfirmUnlockListener.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        String title = "解锁全部需消耗" + costDiamonds +
                "钻石，\n还赠送" + 5 + "次强化机会哦！\n是否确认解锁？";

        String confirmButton = getActivity().getString(R.string.sure_unlock);

        mDialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(R.drawable.icon_gym_dialog_message)
                .setMessage(title)
                .setConfirmButton(confirmButton, new ConfirmUnlockListener(this))
                .build();
        mDialog.show();
    }

    /**
     * Shown for the 40201 unlock failure; its confirm action belongs to UnlockErrorDialogListener.
     */
    private void showUnlockErrorDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        String title = getActivity().getString(R.string.not_enough_unlock);
        String confirmButton = getActivity().getString(R.string.title_confirm_buy_diamond);

        mDialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(R.drawable.icon_gym_dialog_message)
                .setMessage(title)
                .setConfirmButton(confirmButton, new UnlockErrorDialogListener(this))
                .build();
        mDialog.show();

    }

    void showBrokenCardDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // The cap is read from the service each time the dialog opens, and the message is
        // left-aligned with no confirm listener.
        int maxBroken = ((GymService) getSystemService("com.knownbox.wb.student_gym_service")).getMaxBrokenCardCount();
        String message = "对战或训练中答错的单词即为损坏的单词卡牌；\n\n损坏的单词卡牌上限为"
                + maxBroken + "个，超过上限后需修复才能继续对战。";
        String confirmButton = getActivity().getString(R.string.i_know);

        mDialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(R.drawable.icon_gym_dialog_message_details)
                .setMessageGravity(Gravity.LEFT)
                .setMessage(message)
                .setConfirmButton(confirmButton, null)
                .build();
        mDialog.show();
    }

    private void showRepairedDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        String confirmButton = getActivity().getString(R.string.i_know);

        // Not cancelable, so the user must press confirm, whose action belongs to
        // RepairedDialogListener. If bindWordPackage and onStateChanged both reach here, the later
        // call replaces the first dialog rather than stacking it.
        mDialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(R.drawable.icon_gym_dialog_message_details)
                .setMessage("恭喜你！\n卡牌已全部修复！")
                .setCancelable(false)
                .setConfirmButton(confirmButton, new RepairedDialogListener(this))
                .build();
        mDialog.show();
    }

    /**
     * 设置强化级别字样的颜色
     */
    private void setLevelTextColor(TextView textView, int rank) {
        // Ranks 3 and 2 get their own colours; every other rank, including 0 and negative values,
        // gets the low-level colour.
        if (3 == rank) {
            textView.setTextColor(getResources().getColor(R.color.gym_four_level_text_color));
        } else if (2 == rank) {
            textView.setTextColor(getResources().getColor(R.color.gym_three_level_text_color));
        } else {
            textView.setTextColor(getResources().getColor(R.color.gym_low_level_text_color));
        }
    }

    private void openTrainingFragment() {
        // Forwards this fragment's own arguments, so the training page receives the same bundle,
        // including the package id, name and error-mode keys.
        Bundle bundle = getArguments();
        GymTrainingFragment fragment = (GymTrainingFragment) GymTrainingFragment.newFragment(getActivity(),
                GymTrainingFragment.class, bundle);
        showFragment((BaseSubFragment) fragment);
    }

    @Override
    public void onStateChanged(boolean visible) {
        super.onStateChanged(visible);
        this.visibleToUser = visible;
        // Covers a load that finished while hidden: when the page becomes visible with an empty
        // error package, the repaired dialog is shown then.
        if (visible) {
            if (isErrorWordPackage && mWordPackageInfo != null && mWordPackageInfo.wordCount == 0) {
                // 说明错词已修复完
                showRepairedDialog();
            }
        }
    }
}
