/*
 * Shows the student's gym word packages: unlocked and locked grids, an error word package, up to
 * four war packages, and a training button with its remaining count. After the view is built,
 * adapters and click listeners are set, a delayed task is posted and a refresh receiver is
 * registered. Server work runs through onProcess, onGet and onFail, keyed by action 1 (list), 2
 * (unlock) and 3 (buy training count). bindWordPackageInfo copies a list reply into the views and
 * into wordPackageInfo, which onClick, onBuyCardResult and openAdjustFragment later read and
 * change. All pop-ups share one dialog field, so each new dialog first dismisses the one showing.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.BuyCardResult;
import com.cyvorio.wb.student.base.bean.UnlockResult;
import com.cyvorio.wb.student.base.bean.WordItem;
import com.cyvorio.wb.student.base.bean.WordPackageListInfo;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common.GymDataRefresher;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.gym.pk.GymTrainingFragment;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.widgets.AccuracGridView;
import com.cyvorio.wb.student.widgets.GymWpView;
import com.cyvorio.wb.student.widgets.GymWpViewLittle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 词包列表
 */
public class GymWordPackageListFragment extends BaseUIFragment implements View.OnClickListener {
    /**
     * These fields are filled by the binder during ButterKnife.bind in onCreateViewImpl and set
     * back to null by ButterKnife.unbind in onDestroyImpl. They are only usable between those two
     * calls.
     */
    @Bind(R.id._tv_unlocked_controlled_word)
    TextView tvControlledWord;
    @Bind(R.id._tv_unlocked_not_controlled_word)
    TextView tvNotControlledWord;
    @Bind(R.id._iv_wrong_word_package)
    ImageView ivErrorWordPackage;
    @Bind(R.id._tv_wrong_word_package_name)
    TextView tvErrorPackageName;
    @Bind(R.id._tv_wrong_word_count)
    TextView tvWrongWordCount;
    @Bind(R.id._tv_unlock_word_pack_title)
    TextView tvUnlockedWpCount;
    @Bind(R.id._gv_unlock_gridview)
    AccuracGridView unlockGridView;
    @Bind(R.id._gv_lock_gridview)
    AccuracGridView lockGridView;
    @Bind(R.id._btn_start_train)
    Button btnStartTrain;
    @Bind(R.id._ll_unlock)
    LinearLayout llUnlock;
    @Bind(R.id._ll_empty_lock_view)
    LinearLayout llLockEmptyView;
    @Bind(R.id._tv_war_word_pack_title)
    TextView tvWarWpCount;
    @Bind(R.id._iv_empty_one)
    ImageView ivEmptyOne;
    @Bind(R.id._gv_war_word_one)
    GymWpViewLittle gymWpViewOne;
    @Bind(R.id._iv_empty_two)
    ImageView ivEmptyTwo;
    @Bind(R.id._gv_war_word_two)
    GymWpViewLittle gymWpViewTwo;
    @Bind(R.id._iv_empty_three)
    ImageView ivEmptyThree;
    @Bind(R.id._gv_war_word_three)
    GymWpViewLittle gymWpViewThree;
    @Bind(R.id._iv_empty_four)
    ImageView ivEmptyFour;
    @Bind(R.id._gv_war_word_four)
    GymWpViewLittle gymWpViewFour;
    @Bind(R.id._btn_adjust_war_devil)
    Button btnAdjust;
    /**
     * The one dialog this fragment may be showing. Every show method dismisses it before replacing
     * it, and onDestroyImpl dismisses it so no dialog window outlives the fragment.
     */
    private Dialog dialog;
    /**
     * Created in onViewCreatedImpl. bindWordPackageInfo passes lists to the adapters only when the
     * lists are non-empty, so an empty reply hides the grid but leaves the old items in the
     * adapter.
     */
    GymUnlockWpListAdapter unlockAdapter;
    GymLockWpListAdapter lockAdapter;
    /**
     * The last list reply, null until action 1 first succeeds. onClick and onBuyCardResult change
     * its counts locally, so the screen can run ahead of the server until the next reply is bound.
     */
    private WordPackageListInfo wordPackageInfo;
    /**
     * Id of the first entry in wordPackageEntries. It stays 0 until a reply with entries arrives
     * and keeps its old value when a later reply has none.
     */
    int firstPackageId;
    /**
     * Created with the fragment, registered in onViewCreatedImpl and unregistered in
     * onDestroyImpl.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_gym_word_pack_list,
                null);
        // Must run before onViewCreatedImpl touches any bound field. It fills the fields through
        // the binder and wires the five click targets to onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().show();
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(getActivity().getResources().getString(R.string.title_word_pack_list));
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setMoreIconAction(R.drawable.img_title_explain, new UnlockTipClickListener(this));

        unlockAdapter = new GymUnlockWpListAdapter(getActivity());
        unlockGridView.setAdapter(unlockAdapter);
        // The unlocked grid passes 11 and the locked grid passes 10, so the shared
        // GridItemClickListener type gets a different value for each grid.
        unlockGridView.setOnItemClickListener(new GridItemClickListener(this, 11));

        lockAdapter = new GymLockWpListAdapter(getActivity());
        lockGridView.setAdapter(lockAdapter);
        lockGridView.setOnItemClickListener(new GridItemClickListener(this, 10));

        // Posted 200 ms later rather than run now. The receiver below is registered at once, so a
        // refresh broadcast can arrive before this task runs.
        TaskRunner.postDelayed(new DelayedLoadTask(this), 200);
        IntentFilter intentFilter = new IntentFilter();
        // Only this exact action string reaches refreshReceiver, so senders must use the same
        // text.
        intentFilter.addAction("com.cyvorio.wb.student_gym_word_package_list_refresh");
        BroadcastUtils.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Dismissing first keeps the dialog window from outliving its activity. unbind then nulls
        // the views, so nothing after this point may touch them.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ButterKnife.unbind(this);
        if (refreshReceiver != null) {
            BroadcastUtils.unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onPreAction(int what, int type) {
        super.onPreAction(what, type);
    }

    @Override
    public ApiResult onProcess(int action, int type, Object... objects) {
        ApiResult request = null;
        // action selects the request: 1 fetches the list, 2 posts an unlock with the package id in
        // objects[0], and 3 posts a purchase body in objects[0]. Any other action returns null.
        // For 2 and 3 the first argument must be a String, or the cast throws.
        if (action == 1) {
            String url = GymApiUrls.getWordPackageListUrl();
            ApiRequester webRequest = new ApiRequester();
            request = webRequest.get(url, new WordPackageListInfo());
        } else if (action == 2) {
            String url = GymApiUrls.getUnlockWordPackageUrl();
            ApiRequester webRequest = new ApiRequester();
            String packageId = (String) objects[0];
            request = webRequest.post(url, packageId,
                    new UnlockResult());
        } else if (action == 3) {
            String url = GymApiUrls.getBuyTrainCountUrl();
            ApiRequester webRequest = new ApiRequester();
            String buyCardStr = (String) objects[0];
            request = webRequest.post(url, buyCardStr, new BuyCardResult());
        }
        return request;
    }

    @Override
    public void onGet(int action, int type, ApiResult httpResult,
                        Object... objects) {
        super.onGet(action, type, httpResult, objects);
        // Action 1 redraws the page. Actions 2 and 3 ask GymDataRefresher to refresh, and action 3
        // also updates the shown training count straight from the reply.
        if (action == 1) {
            bindWordPackageInfo((WordPackageListInfo) httpResult);
        } else if (action == 2) {//解锁单词包
            // The grids are not redrawn here. They change only when a new list reply reaches
            // bindWordPackageInfo.
            GymDataRefresher.refreshWordPackages();
            GymDataRefresher.refresh();
        } else if (action == 3) {
            onBuyCardResult((BuyCardResult) httpResult);
            GymDataRefresher.refresh();
        }
    }

    @Override
    public void onFail(int action, int type, ApiResult httpResult,
                            Object... objects) {
        // Both handled actions end with showContent whatever the error code. A failure with a code
        // not listed here returns to the content without any message, and only other actions fall
        // through to the base handling.
        if (action == 3) {
            // Error code 40201 on a purchase leads to the buy-diamond dialog, the same path as
            // 40201 on an unlock below.
            if (((BuyCardResult) httpResult).getErrorCode().equals("40201")) {
                EventLogger.logEvent("gym_go_buy_diamond_from_dialog_no_training_num", null);
                showBuyDiamondDialog();
            }
            showContent();
        } else if (action == 2) {//解锁单词包
            UnlockResult result = (UnlockResult) httpResult;
            if (result.getErrorCode().equals("40201")) {
                EventLogger.logEvent("gym_no_enough_diamond_when_unlock_from_word_package_list", null);
                showBuyDiamondDialog();
            } else if (result.getErrorCode().equals("40173")) {
                ToastUtils.showShortToast(getActivity(), "单词已经全部解锁，不需要再重复解锁！");
            } else if (result.getErrorCode().equals("40181")) {
                ToastUtils.showShortToast(getActivity(), "您当前竞技场暂时不可解锁该词包");
            }
            showContent();
        } else {
            super.onFail(action, type, httpResult, objects);
        }
    }

    /**
     * Null replies are ignored, leaving the page as it was. Each section is shown or hidden by
     * whether its list is empty, and the text fields are rebuilt from the counts in the reply.
     */
    private void bindWordPackageInfo(WordPackageListInfo wordPackageInfo) {
        if (wordPackageInfo != null) {
            this.wordPackageInfo = wordPackageInfo;
            //解锁的词包
            if (this.wordPackageInfo.unlockedWordPackages.size() > 0) {
                llUnlock.setVisibility(View.VISIBLE);
                unlockGridView.setVisibility(View.VISIBLE);
                unlockAdapter.setItems(this.wordPackageInfo.unlockedWordPackages);
            } else {
                llUnlock.setVisibility(View.GONE);
                unlockGridView.setVisibility(View.GONE);
            }
            //未解锁的词包
            if (this.wordPackageInfo.lockedWordPackages.size() > 0) {
                llLockEmptyView.setVisibility(View.GONE);
                lockGridView.setVisibility(View.VISIBLE);
                lockAdapter.setItems(this.wordPackageInfo.lockedWordPackages);
            } else {
                llLockEmptyView.setVisibility(View.VISIBLE);
                lockGridView.setVisibility(View.GONE);
            }
            if (this.wordPackageInfo.wordPackageEntries.size() > 0) {
                firstPackageId = this.wordPackageInfo.wordPackageEntries.get(0).id;
            }
            //未掌控单词数
            String notControlledWordRef = ""
                    + this.wordPackageInfo.notControlledWordCount;
            //已掌控单词数
            String controlledWordRef = ""
                    + this.wordPackageInfo.controlledWordCount;
            //解锁词包数
            String unlockedWpRef = this.wordPackageInfo.unlockedCount
                    + "/"
                    + this.wordPackageInfo.allWordPackages.size();
            // With remainTrainCount 5 this reads 强化单词卡牌 (剩余5次). onClick and onBuyCardResult
            // rebuild the same text whenever the count changes.
            String trainBtnRef = "强化单词卡牌" + " (剩余"
                    + this.wordPackageInfo.remainTrainCount + "次)";
            tvNotControlledWord.setText(notControlledWordRef);
            tvUnlockedWpCount.setText(unlockedWpRef);
            tvControlledWord.setText(controlledWordRef);
            btnStartTrain.setText(trainBtnRef);
            // The adjust button is enabled only when more than four packages are unlocked: 4 gives
            // the gray background and no clicks, and 5 gives the normal one. Setting the
            // background to 0 first clears the old drawable. setClickable(false) stops taps from
            // reaching onClick even though a listener is attached.
            if (this.wordPackageInfo.unlockedWordPackages.size() <= 4) {
                btnAdjust.setBackgroundResource(0);
                btnAdjust.setBackgroundResource(R.drawable.btn_adjust_gray);
                btnAdjust.setClickable(false);
            } else {
                btnAdjust.setBackgroundResource(0);
                btnAdjust.setBackgroundResource(R.drawable.btn_adjust);
                btnAdjust.setClickable(true);
            }
            // When the reply has no error package, the name and count labels keep whatever text
            // they had before.
            if (this.wordPackageInfo.errorWordPackage != null) {
                tvWrongWordCount.setText(String
                        .valueOf(this.wordPackageInfo.errorWordPackage.wrongWordCount));//表示错词数
                tvErrorPackageName.setText(this.wordPackageInfo.errorWordPackage.name);//表示错词包名称
            }
            //战力词包
            String countStr = this.wordPackageInfo.warWordPackages.size() + "/4";
            tvWarWpCount.setText(countStr);
            fillWordViews(this.wordPackageInfo.warWordPackages);
        }

    }

    /**
     * All four slots are first reset to the empty image, so slots filled by a longer earlier list
     * do not stay filled. List items then fill the slots by index. A null list leaves all four
     * empty, and items past index 3 match no case and are not shown.
     */
    private void fillWordViews(List<WordItem> wpList) {
        ivEmptyOne.setVisibility(View.VISIBLE);
        ivEmptyTwo.setVisibility(View.VISIBLE);
        ivEmptyThree.setVisibility(View.VISIBLE);
        ivEmptyFour.setVisibility(View.VISIBLE);
        gymWpViewOne.setVisibility(View.INVISIBLE);
        gymWpViewTwo.setVisibility(View.INVISIBLE);
        gymWpViewThree.setVisibility(View.INVISIBLE);
        gymWpViewFour.setVisibility(View.INVISIBLE);
        if (wpList != null) {
            for (int i = 0; i < wpList.size(); i++) {
                WordItem wp = wpList.get(i);
                switch (i) {
                    case 0:
                        setWordView(ivEmptyOne, gymWpViewOne, wp);
                        break;
                    case 1:
                        setWordView(ivEmptyTwo, gymWpViewTwo, wp);
                        break;
                    case 2:
                        setWordView(ivEmptyThree, gymWpViewThree, wp);
                        break;
                    case 3:
                        setWordView(ivEmptyFour, gymWpViewFour, wp);
                        break;
                }
            }
        }
    }

    /**
     * Shows exactly one view of the pair: the package view when wp is given, otherwise the empty
     * image. The GymWpViewLittle slots are passed in as GymWpView here.
     */
    private void setWordView(ImageView emptyWord, GymWpView wordView,
                                           WordItem wp) {
        if (wp != null) {
            wordView.setVisibility(View.VISIBLE);
            wordView.setData(wp);
            emptyWord.setVisibility(View.INVISIBLE);
        } else {
            wordView.setVisibility(View.INVISIBLE);
            emptyWord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the local count with the server's remainTrainCount and redraws the button text. A
     * null result changes nothing and shows no toast. This reads wordPackageInfo, so a list reply
     * must have been bound first.
     */
    private void onBuyCardResult(BuyCardResult result) {
        if (result != null) {
            wordPackageInfo.remainTrainCount = result.remainTrainCount;
            btnStartTrain.setText("强化单词卡牌" + " (剩余" + wordPackageInfo.remainTrainCount + "次)");
            ToastUtils.showShortToast(getActivity(), "购买成功，快去强化你的单词卡牌吧！");
        }
    }

    private void openTrainingFragment() {
        @SuppressWarnings("unchecked")
        BaseSubFragment bsFragment = (GymTrainingFragment)
                GymTrainingFragment.newFragment(getActivity(), GymTrainingFragment.class, null);
        showFragment(bsFragment);
    }

    /**
     * Looks up GymService by name on each call. If the service has no buy-train info, the dialog
     * shows an empty message. Confirming hands off to GoBuyCardListener.
     */
    private void showBuyCardDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int iconId = R.drawable.dialog_diamond;
        GymService gymService = (GymService) getSystemService("com.knownbox.wb.student_gym_service");
        String msg = "";
        if (gymService.getBuyTrainInfo() != null) {
            msg = gymService.getBuyTrainInfo().message;
        }
        String confirmText = getString(R.string.title_confirm_buy_train_count);
        dialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(iconId)
                .setMessage(msg)
                .setConfirmButton(confirmText,
                        new GoBuyCardListener(GymWordPackageListFragment.this))
                .build();
        dialog.show();
    }

    /**
     * Reached from onFail for error code 40201 on actions 2 and 3. Confirming hands off to
     * GoBuyDiamondListener.
     */
    private void showBuyDiamondDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int iconId = R.drawable.dialog_diamond;
        String msg = getActivity().getString(R.string.buy_use_diamond);
        String confirmText = getActivity().getString(R.string.title_confirm_buy_diamond);
        dialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(iconId)
                .setMessage(msg)
                .setConfirmButton(confirmText,
                        new GoBuyDiamondListener(GymWordPackageListFragment.this))
                .build();
        dialog.show();
    }

    /**
     * An info-only dialog with a left-aligned message and no confirm listener.
     */
    final void showTipDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int iconId = R.drawable.dialog_gym;
        String msg = getActivity().getString(R.string.unlock_use_num_bonus);
        String confirmText = getActivity().getString(R.string.knowledge_dialog_name_modify_confirm);
        dialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(iconId)
                .setMessageGravity(Gravity.LEFT)
                .setMessage(msg)
                .setConfirmButton(confirmText, null)
                .build();
        dialog.show();
    }

    /**
     * Logs its event before dismissing, so every tap on the unlock explanation is recorded even
     * when another dialog was open.
     */
    private void showExplainDialog() {
        EventLogger.logEvent("gym_bt_word_package_explain", null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int iconId = R.drawable.dialog_gym;
        String msg = getActivity().getString(R.string.word_package_explain);
        String confirmText = getActivity().getString(R.string.knowledge_dialog_name_modify_confirm);
        dialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(iconId)
                .setMessageGravity(Gravity.LEFT)
                .setMessage(msg)
                .setConfirmButton(confirmText, null)
                .build();
        dialog.show();
    }

    /**
     * Logs the package name and id, then asks for confirmation. The diamond cost is only shown
     * here; for example, diamondNum 30 puts 30 into the message. UnlockConfirmListener receives
     * wpId.
     */
    public void showUnlockConfirmDialog(int wpId, int diamondNum, String wpName) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("word_package_name", wpName);
        map.put("word_package_id", wpId + "");
        EventLogger.logEvent("gym_dialog_unlock_word_package", map);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int iconId = R.drawable.dialog_diamond;
        String msg = "解锁该词包需消耗" + diamondNum + "钻石，\n还赠送5次强化机会哦！\n是否确认解锁?";
        String confirmText = getActivity().getString(R.string.title_confirm_unlock);
        dialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(iconId)
                .setMessage(msg)
                .setConfirmButton(confirmText,
                        new UnlockConfirmListener(GymWordPackageListFragment.this, wpId))
                .build();
        dialog.show();
    }

    /**
     * Shown from the war-package explain button in onClick, with a left-aligned message and no
     * confirm listener.
     */
    public void showWarnDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int iconId = R.drawable.dialog_gym;
        String msg = getString(R.string.war_word_pack_attr_warn);
        String confirmText = getActivity().getString(R.string.knowledge_dialog_name_modify_confirm);
        dialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(iconId)
                .setMessageGravity(Gravity.LEFT)
                .setMessage(msg)
                .setConfirmButton(confirmText, null)
                .build();
        dialog.show();
    }

    /**
     * Reached from onClick when the training count allows it but hasWarWordPackage is false.
     * Confirming hands off to NoTrainingWordConfirmListener.
     */
    public void showNoTrainingWordDialog() {
        EventLogger.logEvent("gym_dialog_no_training_word", null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int iconId = R.drawable.dialog_gym;
        String msg = getActivity().getString(R.string.no_add_war_word_attr);
        String confirmText = getActivity().getString(R.string.knowledge_dialog_name_modify_confirm);
        dialog = new GymDialogBuilder()
                .setContext(getActivity())
                .setIcon(iconId)
                .setMessage(msg)
                .setConfirmButton(confirmText,
                        new NoTrainingWordConfirmListener(GymWordPackageListFragment.this))
                .build();
        dialog.show();
    }

    /**
     * wp must not be null, since its name and id are read first. The flag, id and name travel to
     * the details fragment under these three Bundle keys.
     */
    void openWordPackageDetails(WordItem wp, boolean isErrorWordPackage) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("word_package_name", wp.name);
        map.put("word_package_id", wp.id + "");
        EventLogger.logEvent("gym_cat_word_package_details", map);
        int packageId = wp.id;
        Bundle args = new Bundle();
        args.putBoolean("IS_ERROR_WORD_PACKAGE",
                isErrorWordPackage);
        args.putInt("WORD_PACKAGE_ID", packageId);
        args.putString("WORD_PACKAGE_NAME", wp.name);
        @SuppressWarnings("unchecked")
        BaseSubFragment bsFragment = (GymWordPackageDetailsFragment)
                GymWordPackageDetailsFragment.newFragment(getActivity(), GymWordPackageDetailsFragment.class, args);
        showFragment(bsFragment);
    }

    /**
     * Hands the whole last list reply to the adjust screen as a Serializable, opened from bottom
     * to top. It is null if no list reply has been bound yet.
     */
    void openAdjustFragment() {
        Bundle args = new Bundle();
        args.putSerializable("WORD_PACKAGE_LIST_INFO",
                wordPackageInfo);
        @SuppressWarnings("unchecked")
        BaseSubFragment bsFragment = (GymAdjustWarWpFragment)
                GymAdjustWarWpFragment.newFragment(getActivity(), GymAdjustWarWpFragment.class, args,
                        FragmentAnimation.BOTTOM_TO_TOP);
        showFragment(bsFragment);
    }

    @OnClick({R.id._btn_start_train, R.id._tv_unlock_explain, R.id._rl_wrong_word_package, R.id._btn_war_word_explain, R.id._btn_adjust_war_devil})
    @Override
    public void onClick(View v) {
        // The button sound plays for every handled click before the branch, even when the branch
        // then does nothing.
        BlockadePageHelper activity = (BlockadePageHelper) getUIFragmentHelper();
        String soundUrl = "music/gym/gym_button.mp3";
        activity.playMusic(soundUrl, false);
        switch (v.getId()) {
            case R.id._btn_start_train:
                EventLogger.logEvent("gym_bt_immediately_train", null);
                // Nothing happens until a list has loaded. With a count above zero and a war
                // package, the training screen opens and the count drops locally, for example from
                // 3 to 2, before any server refresh. A count of 0 shows the buy-card dialog, and
                // no war package shows the no-training-word dialog.
                if (wordPackageInfo != null) {
                    if (wordPackageInfo.remainTrainCount > 0) {
                        if (wordPackageInfo.hasWarWordPackage) {//有战力词包
                            openTrainingFragment();
                            AppPreferences.putBoolean("GYM_WORD_PACKAGE_TRAINED", true);
                            --wordPackageInfo.remainTrainCount;
                            String trainBtnRef = "强化单词卡牌" + " (剩余"
                                    + wordPackageInfo.remainTrainCount + "次)";
                            btnStartTrain.setText(trainBtnRef);
                        } else {
                            showNoTrainingWordDialog();
                        }
                    } else {
                        EventLogger.logEvent("gym_dialog_no_training_num", null);
                        showBuyCardDialog();
                    }
                }
                break;
            case R.id._tv_unlock_explain://解锁说明
                showExplainDialog();
                break;
            case R.id._rl_wrong_word_package://错词包
                // Opens the details only when the error package has at least one wrong word, then
                // clears its unread count locally. Otherwise a toast says there are no damaged
                // cards.
                if (wordPackageInfo != null && wordPackageInfo.errorWordPackage != null && wordPackageInfo.errorWordPackage.wrongWordCount > 0) {
                    openWordPackageDetails(wordPackageInfo.errorWordPackage, true);
                    wordPackageInfo.errorWordPackage.unreadCount = 0;
                } else {
                    ToastUtils.showShortToast(getActivity(), "暂无损坏的单词卡牌");
                }
                break;
            case R.id._btn_war_word_explain:
                showWarnDialog();
                break;
            case R.id._btn_adjust_war_devil:
                openAdjustFragment();
                break;
        }
    }

    @Override
    public void onStateChanged(boolean visible) {
        super.onStateChanged(visible);
    }

}
