/*
 * Runs the arena home page: it shows the player's rooms, four box slots, an unlock countdown and
 * score figures, and it opens the screens reached from them. onCreateImpl gets the gym and
 * websocket services and registers listeners on them. onViewCreatedImpl binds the views and starts
 * a mode 4 load. onProcess picks the request for each mode and onGet passes each result on: page
 * data is stored in gymService by onPageDataLoaded, and main data is drawn by showMainData. The
 * loading mask follows loadingPercent (25, 50, 75, 100), and most popups share the single dialog
 * field, which is checked against isVisibleToUser before showing. onDestroyImpl undoes the
 * registrations made at creation and view setup.
 */
package com.cyvorio.wb.student.modules.gym;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.ImageFetcher;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.NetworkUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.base.service.share.ShareContent;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common.TimeFormatter;
import com.cyvorio.wb.student.modules.gym.diamond.GymDiamondFragment;
import com.cyvorio.wb.student.modules.gym.pk.GymFindCompFragment;
import com.cyvorio.wb.student.modules.gym.pk.GymInfoFragment;
import com.cyvorio.wb.student.modules.gym.record.GymRankingFragment;
import com.cyvorio.wb.student.modules.gym.service.GymBoxListener;
import com.cyvorio.wb.student.modules.gym.service.GymInfoListener;
import com.cyvorio.wb.student.modules.gym.service.GymPkListener;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.modules.gym.service.GymSocketListener;
import com.cyvorio.wb.student.modules.gym.service.GymWebSocketService;
import com.cyvorio.wb.student.modules.gym.skill.GymSkillListFragment;
import com.cyvorio.wb.student.modules.gym.skill.SkillManager;
import com.cyvorio.wb.student.modules.gym.widget.GymBoxActionListener;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.modules.gym.widget.GymOpenBoxDialog;
import com.cyvorio.wb.student.modules.gym.wordpackage.GymWordPackageDetailsFragment;
import com.cyvorio.wb.student.modules.gym.wordpackage.GymWordPackageListFragment;
import com.cyvorio.wb.student.widgets.AutoNumber;
import com.cyvorio.wb.student.widgets.GalleryPageChangeListener;
import com.cyvorio.wb.student.widgets.GalleryViewPager;
import com.cyvorio.wb.student.widgets.GymBoxView;
import com.cyvorio.wb.student.widgets.NumberStepListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;

/**
 * 竞技场-首页
 */
public class MainGymFragment extends BaseUIFragment implements GymBoxActionListener {

    int lastShareType;
    int selectedIndex;
    /**
     * URL kept by loadShareInfo between starting the mode 5 request and onGet, which passes it to
     * GymLevelHelper.share along with the fetched share content.
     */
    private String pendingShareUrl;
    /**
     * Last page data received, stored even when it triggers the upgrade dialog instead of being
     * saved into gymService.
     */
    com.cyvorio.wb.student.base.bean.GymPageData pendingVersionInfo;
    /**
     * Set by onStateChanged and cleared by onPauseImpl; every show...Dialog method except
     * showWordPackageExplainDialog builds nothing while it is false.
     */
    boolean isVisibleToUser;
    /**
     * Package-private like most fields here, so the same-package helper classes built with this
     * fragment can read and change it; startPk resets it to false.
     */
    boolean isWaitingForPk;
    /**
     * Index of the room the player's rank score currently reaches, worked out in showMainData;
     * passed to GymInfoFragment and GymFindCompFragment and used for the page indicator.
     */
    int openPosition;
    /**
     * Most recent mode 1 result; refreshUserInfo and openSkillList read its userInfo, so it must
     * be set before they run.
     */
    private com.cyvorio.wb.student.base.bean.GymMainData gymData;
    boolean isSkillOpen;
    /**
     * Loading stage in percent: 25 at start or refresh, 50 after page data, 75 after main data,
     * 100 in finishLoading; each change is followed by a message 4 to uiHandler.
     */
    int loadingPercent = 25;
    /**
     * Mirrors the isOpen flag of the last main data, so it becomes false while the server reports
     * the arena closed.
     */
    private boolean dataReady = true;
    boolean hasStartedBattle;
    /**
     * Seconds left on the unlocking box; onCountdownTick lowers it by one per tick until it
     * reaches 0.
     */
    private long remainingSeconds;
    boolean showAlternateTip;
    /**
     * PK duration in milliseconds; replaced by pkConfig.duration times 1000, e.g. a duration of 3
     * gives 3000.
     */
    int pendingCount = 2000;
    int progressStep = 2;
    /**
     * The box view whose status is 2, set in refreshBoxes; onCountdownTick calls its countDown
     * each second.
     */
    private GymBoxView unlockingBoxView;
    /**
     * Created once by startCountdownTimer and cancelled in onDestroyImpl; while it exists no
     * second timer is started.
     */
    private Timer refreshTimer;
    /**
     * Set by showConnectFailed and cleared at the end of a successful showMainData.
     */
    boolean needsRetry = false;
    /**
     * Single slot for the current popup; each show method dismisses what it holds before building
     * a new one.
     */
    Dialog dialog;
    private int pendingCountUnused;
    boolean fragmentReady;
    GymService gymService;
    GymWebSocketService websocketService;
    SyncController manualService;
    /**
     * Cleared whenever the page becomes visible.
     */
    private boolean needsReconnect;
    boolean pkEnabled;

    GalleryViewPager boxPager;
    private LinearLayout pageIndicator;
    ImageView readyBoxIcon;
    private TextView countdownText;
    private AutoNumber coinNumber;
    private AutoNumber scoreNumber;
    private TextView levelText;
    private AutoNumber expGainNumber;
    private AutoNumber nextRankNumber;
    private AutoNumber winCountNumber;
    private AutoNumber powerNumber;
    private View levelUpHint;
    private LinearLayout boxContainer;
    private TextView titleText;
    private TextView findCompButton;
    private View skillEntry;
    View newWordDot;
    ImageView flyingBoxIcon;
    ImageView flyingRewardIcon;
    ImageView rankIcon;
    ImageView wordIcon;
    ImageView packageIcon;
    View loadingMask;
    ProgressBar loadingProgress;

    /**
     * Gets messages 1, 3, 4, 5, 6 and 7 from this fragment and its helpers; onDestroyImpl removes
     * them all and drops the handler.
     */
    Handler uiHandler = new MainGymHandler(this);

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        // Each listener added here is removed again in onDestroyImpl. The listener fields are
        // declared further down but are field initializers, so they are already built when this
        // method runs.
        super.onCreateImpl(savedInstanceState);
        setTitleStyle(1);
        setSlideable(false);
        gymService = (GymService) getSystemService("com.knownbox.wb.student_gym_service");
        gymService.getListenerManager().addPkListener(pkListener);
        gymService.getListenerManager().addInfoListener(gymInfoListener);
        gymService.getListenerManager().addBoxListener(boxListener);
        websocketService = (GymWebSocketService) getSystemService("com.knownbox.wb.student_gym_websocket_service");
        websocketService.getSocketObserver().addSocketListener(gymDataListener);
        // The manual sync controller is only fetched here; no method below uses it.
        manualService = (SyncController) getSystemService("com.cyvorio.wb_manual");
    }

    private TextWatcher textWatcher = new MainGymTextWatcher(this);

    private GymSocketListener gymDataListener = new MainGymSocketListener(this);

    private BroadcastReceiver refreshReceiver = new MainGymRefreshReceiver(this);

    private GymPkListener pkListener = new MainGymPkListener(this);

    private GymInfoListener gymInfoListener = new MainGymInfoListener(this);

    private GymBoxListener boxListener = new MainGymBoxListener(this);

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // Inflated without a parent, so the framework base class attaches the returned view.
        return View.inflate(getActivity(), R.layout.layout_main_gym, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        boxPager = (GalleryViewPager) view.findViewById(R.id.box_swipe);
        // Temporary adapter until showMainData replaces it with a RoomPagerAdapter built from the
        // room list.
        boxPager.setAdapter(new MainGymInitAdapter(this));

        RelativeLayout rlSkillPkInfo = (RelativeLayout) view.findViewById(R.id.ll_skill_pkinfo);
        pageIndicator = (LinearLayout) view.findViewById(R.id.indicator);
        boxPager.setOnPageChangeListener(pageChangeListener);
        // Touches on the skill/PK info strip go to SkillInfoTouchListener rather than to the pager
        // under it.
        rlSkillPkInfo.setOnTouchListener(new SkillInfoTouchListener(this));


        readyBoxIcon = (ImageView) view.findViewById(R.id.ready_box_icon);
        countdownText = ((TextView) view.findViewById(R.id.countdown));
        coinNumber = ((AutoNumber) view.findViewById(R.id.coin_number));
        levelText = ((TextView) view.findViewById(R.id.tv_level));
        expGainNumber = ((AutoNumber) view.findViewById(R.id.exp_gain_number));
        nextRankNumber = ((AutoNumber) view.findViewById(R.id.next_rank_number));
        winCountNumber = ((AutoNumber) view.findViewById(R.id.win_count_number));
        scoreNumber = ((AutoNumber) view.findViewById(R.id.score_number));
        powerNumber = ((AutoNumber) view.findViewById(R.id.power_number));
        titleText = ((TextView) view.findViewById(R.id.title));
        findCompButton = ((TextView) view.findViewById(R.id.find_comp_button));
        skillEntry = view.findViewById(R.id.skill_entry);
        newWordDot = view.findViewById(R.id.new_word_dot);
        flyingBoxIcon = ((ImageView) view.findViewById(R.id.flying_box_icon));
        levelUpHint = view.findViewById(R.id.level_up_hint);
        flyingRewardIcon = ((ImageView) view.findViewById(R.id.flying_reward_icon));
        rankIcon = (ImageView) view.findViewById(R.id.rank_icon);
        wordIcon = (ImageView) view.findViewById(R.id.word_package);
        packageIcon = (ImageView) view.findViewById(R.id.rank_package);

        // All seven clickable areas share one MainGymClickListener, which tells them apart by
        // view.
        findCompButton.setOnClickListener(clickListener);
        view.findViewById(R.id.rank_entry).setOnClickListener(clickListener);
        view.findViewById(R.id.skill_coin).setOnClickListener(clickListener);
        view.findViewById(R.id.pkinfo_bg).setOnClickListener(clickListener);
        view.findViewById(R.id.additional_info).setOnClickListener(clickListener);
        view.findViewById(R.id.bg_shadow).setOnClickListener(clickListener);
        view.findViewById(R.id.begin_pk_button).setOnClickListener(clickListener);
        boxContainer = (LinearLayout) view.findViewById(R.id.box_container);
        loadingMask = view.findViewById(R.id.loading_mask);
        loadingProgress = ((ProgressBar) view.findViewById(R.id.loading_progress));

        // The red dot for new word packages survives restarts through this preference;
        // openWordPackageList clears it.
        if (AppPreferences.getBoolean("prefs_gym_new_word", false)) {
            newWordDot.setVisibility(View.VISIBLE);
        }

        // The receiver listens for an explicit refresh request and for tab changes; it is
        // unregistered in onDestroyImpl.
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("com.cyvorio.wb.student_main_gym_refresh");
        refreshFilter.addAction("com.cyvorio.wb.student_tab_changed");
        BroadcastUtils.registerReceiver(refreshReceiver, refreshFilter);

        // Offline start shows only the network dialog and loads nothing. Online start fetches page
        // data (mode 4) first, with the mask at 25 percent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showNetworkDialog();
        } else {
            loadData(4, 1, new Object[0]);
            uiHandler.sendEmptyMessage(4);
        }
    }

    /**
     * Resets the mask to 0 on screen and the stage to 25, then repeats the first load from mode 4.
     * Offline it only shows a toast and leaves the current screen as it is.
     */
    public void refreshData() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadingMask.setVisibility(View.VISIBLE);
            loadingProgress.setProgress(0);
            loadingPercent = 25;
            loadData(4, 1, new Object[0]);
            uiHandler.sendEmptyMessage(4);
        } else {
            ToastUtils.showShortToast(getActivity(), "当前无网络");
        }
    }


    private void showMainData(com.cyvorio.wb.student.base.bean.GymMainData mainData) {
        // A closed arena shows the maintenance footer and none of the fields below are updated.
        dataReady = mainData.isOpen;
        if (!mainData.isOpen) {
            showServerMaintenance();
        } else {
            // The mask is visible only during a first load or after refreshData, so this 75
            // percent step runs once per load. If the socket is already connected the mask is
            // finished right away.
            if (loadingMask.getVisibility() == View.VISIBLE) {
                TaskRunner.postDelayed(new MainDataShownRunnable(this), 500);
                loadingPercent = 75;
                uiHandler.sendEmptyMessage(4);

                if (websocketService.isConnected()) {
                    finishLoading();
                }
            }

            hasStartedBattle = mainData.isBattleStarted;
            showAlternateTip = mainData.showAlternateTip;
            isSkillOpen = mainData.isSkillOpen;
            pkEnabled = mainData.isPkEnabled;

            // Stores the score info, then walks the rooms and keeps the last one whose minScore
            // the rank score reaches. Example: minScores 0, 100, 300 and rankScore 150 match rooms
            // 0 and 1, so openPosition becomes 1. With no match, openPosition keeps its previous
            // value.
            if (mainData.userInfo != null) {
                gymService.setScoreInfo(mainData.userInfo);
                List<com.cyvorio.wb.student.base.bean.GymTaskInfo> rankInfoList = gymService.getTaskList();
                // 取积分达到门槛的最后一个房间
                for (int i = 0; i < rankInfoList.size(); i++) {
                    if (mainData.userInfo.rankScore >= rankInfoList.get(i).minScore) {
                        openPosition = i;
                        gymService.setCurrentRank(rankInfoList.get(i).id);
                    }
                }
            }

            // The boxes must be stored in gymService before refreshBoxes, because refreshBoxes
            // reads them back from the service.
            if (mainData.boxes != null) {
                gymService.setBoxes(mainData.boxes);
                refreshBoxes();
            }

            // Stored first for the same reason: refreshUnlockingBox reads the unlocking box from
            // gymService and expects it to be non-null.
            if (mainData.unlockingBox != null) {
                gymService.setUnlockingBox(mainData.unlockingBox);
                refreshUnlockingBox();
            }

            if (!TextUtils.isEmpty(mainData.title)) {
                titleText.setText(mainData.title);
            }

            // Only stored here; onStateChanged plays the fly-in animation for it the next time the
            // page becomes visible.
            if (mainData.newBox != null) {
                gymService.setNewBox(mainData.newBox);
            }

            findCompButton.setVisibility(View.VISIBLE);
            // One inflated page per room, all kept alive by setting the offscreen limit to the
            // room count. Example: 3 rooms give 3 pages and 3 dots, with the dot at openPosition
            // enlarged and the pager scrolled to it.
            List<com.cyvorio.wb.student.base.bean.GymTaskInfo> rankInfoList = gymService.getTaskList();
            if (rankInfoList != null && rankInfoList.size() > 0) {
                int size = rankInfoList.size();
                List<View> viewList = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    View view = View.inflate(getActivity(), R.layout.view_room_item, null);
                    viewList.add(view);
                }

                boxPager.setOffscreenPageLimit(size);
                RoomPagerAdapter adapter = new RoomPagerAdapter(this, getActivity(), viewList, rankInfoList);
                boxPager.setAdapter(adapter);
                initIndicator(size);
                updateIndicator(openPosition);
                boxPager.scrollToItem(openPosition, true);

                boxPager.setOnTouchListener(new RoomPagerTouchListener(this));
            }

            // Without a pkConfig the defaults of 2000 ms and step 2 remain.
            if (mainData.pkConfig != null) {
                pendingCount = mainData.pkConfig.duration * 1000;
                progressStep = mainData.pkConfig.step;
            }

            needsRetry = false;
        }
    }

    /**
     * Sets the stage to 100, fills the bar to its max and fades the mask from opaque to clear over
     * 500 ms; LoadingMaskFadeListener handles the end of the fade.
     */
    void finishLoading() {
        loadingPercent = 100;
        uiHandler.sendEmptyMessage(4);

        if (loadingMask.getVisibility() == View.VISIBLE) {
            loadingProgress.setProgress(loadingProgress.getMax());

            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            animation.setAnimationListener(new LoadingMaskFadeListener(this));
            loadingMask.startAnimation(animation);
        }
    }

    void setLoadingProgress(int loadingProgress) {
        // The qualified this is needed because the int parameter shadows the ProgressBar field of
        // the same name.
        MainGymFragment.this.loadingProgress.setProgress(loadingProgress);
    }

    /**
     * Status 2 means the box is counting down: the pulse on the ready icon is cleared and the
     * one-second timer started. Any other status shows the pulsing ready icon.
     */
    private void refreshUnlockingBox() {
        com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo = gymService.getUnlockingBox();
        if (boxInfo.status == 2) {
            remainingSeconds = boxInfo.remainingSeconds;
            readyBoxIcon.clearAnimation();
            countdownText.setText(TimeFormatter.formatSeconds(boxInfo.remainingSeconds));
            startCountdownTimer();
        } else {
            startReadyBoxAnimation();
        }
    }

    /**
     * Coin, score, rank score and power animate to their new values through numberAnimListener.
     * The last entry of the level list gives the top level. Below it, the list is indexed by the
     * current level to get the next level's entry, and experience is shown relative to its
     * baseExp. Example: experience 1250 with baseExp 1000 shows 250 toward levelExp. Needs gymData
     * to be set.
     */
    final void refreshUserInfo() {
        com.cyvorio.wb.student.base.bean.GymScoreInfo scoreInfo = gymService.getScoreInfo();
        coinNumber.animateTo(scoreInfo.coin, numberAnimListener);
        scoreNumber.animateTo(scoreInfo.score, numberAnimListener);
        levelText.setText("" + scoreInfo.level);

        com.cyvorio.wb.student.base.bean.GymLevelInfo levelInfo = (com.cyvorio.wb.student.base.bean.GymLevelInfo) gymService
                .getLevelList().get(gymService.getLevelList().size() - 1);
        if (scoreInfo.level >= levelInfo.level) {
            nextRankNumber.setText("已满级");
            expGainNumber.setVisibility(View.GONE);
            levelUpHint.setVisibility(View.GONE);
        } else {
            levelInfo = (com.cyvorio.wb.student.base.bean.GymLevelInfo) gymService.getLevelList().get(scoreInfo.level);
            nextRankNumber.animateTo(levelInfo.levelExp, numberAnimListener);
            if (gymData.userInfo.experience == 0) {
                expGainNumber.setText("0");
            } else {
                expGainNumber.animateTo(scoreInfo.experience - levelInfo.baseExp, numberAnimListener);
            }
        }

        winCountNumber.animateTo(scoreInfo.rankScore, numberAnimListener);
        powerNumber.animateTo(scoreInfo.power, numberAnimListener);

        if (SkillManager.getInstance().shouldShowSkillEntry()) {
            skillEntry.setVisibility(View.VISIBLE);
        } else {
            skillEntry.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 技能入口显隐
     */
    private void setSkillEntryVisible(boolean visibility) {
        // Same rule as the end of refreshUserInfo, but driven by the caller's flag instead of
        // SkillManager.
        if (visibility == true) {
            skillEntry.setVisibility(View.VISIBLE);
        } else {
            skillEntry.setVisibility(View.INVISIBLE);
        }
    }

    private void startReadyBoxAnimation() {
        // The guard stops a running pulse from restarting. The pulse scales 1 to 0.5 about the
        // icon's centre over 500 ms, reversing forever; refreshUnlockingBox clears it when a
        // countdown starts.
        if (readyBoxIcon.getAnimation() == null) {
            ScaleAnimation animation = new ScaleAnimation(1, 0.5f, 1, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setInterpolator(new LinearInterpolator());
            readyBoxIcon.startAnimation(animation);
        }
    }

    /**
     * Runs once per second from the timer task. Example: 3 seconds left shows 2 after the tick. At
     * 0 the text is hidden, the unlocking box is marked status 3 (openable) and the pulse starts.
     * The timer keeps running, so later ticks take this branch again and the pulse guard keeps it
     * from restarting.
     */
    final void onCountdownTick() {
        if (countdownText != null && remainingSeconds > 0) {
            remainingSeconds--;
            countdownText.setVisibility(View.VISIBLE);
            countdownText.setText(TimeFormatter.formatSeconds(remainingSeconds));
        } else {
            countdownText.setVisibility(View.GONE);
            gymService.getUnlockingBox().status = 3;
            startReadyBoxAnimation();
        }

        // The box view counts down on every tick, including ticks after the text countdown has
        // ended.
        if (unlockingBoxView != null) {
            unlockingBoxView.countDown();
        }
    }

    private void startCountdownTimer() {
        // Only the first call creates the timer; it ticks immediately and then every 1000 ms.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            CountdownTimerTask task = new CountdownTimerTask(this);
            refreshTimer.schedule(task, 0, 1000);
        }
    }

    /**
     * Always builds exactly four equal-width slots, looking up keys 0 to 3 in the box map; a
     * missing key gives an empty slot with no click handler.
     */
    final void refreshBoxes() {
        boxContainer.removeAllViews();
        TreeMap<Integer, com.cyvorio.wb.student.base.bean.GymBoxInfo> boxes = gymService.getBoxes();
        for (int i = 0; i < 4; i++) {
            GymBoxView box = (GymBoxView) View.inflate(getActivity(), R.layout.view_gym_box_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            boxContainer.addView(box, params);

            boolean unlocking = hasUnlockingBox();
            com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo = boxes.get(i);
            if (boxInfo != null) {
                box.bindData(boxInfo, unlocking);
                // A counting box becomes the view ticked by onCountdownTick and makes sure the
                // timer runs.
                if (boxInfo.status == 2) {
                    unlockingBoxView = box;
                    startCountdownTimer();
                }
                box.setOnClickListener(new BoxClickListener(this, boxInfo));
            } else {
                box.bindData(null, unlocking);
            }
        }
    }

    /**
     * Statuses 1 and 2 open the box dialog; status 3 opens the box right away through mode 2 with
     * flag 0. onGet takes the third argument as the box. Other statuses do nothing beyond logging
     * the click.
     */
    void onBoxClicked(com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo) {
        EventLogger.logEvent("gym_click_box", null);
        int status = boxInfo.status;
        if (status == 1) {
            showBoxDialog(boxInfo, hasUnlockingBox());
        } else if (status == 2) {
            showBoxDialog(boxInfo, hasUnlockingBox());
        } else if (status == 3) {
            loadData(2, 2, boxInfo.boxId, Integer.valueOf(0), boxInfo);
        }
    }

    /**
     * 是否有正在解锁的宝箱
     */
    final boolean hasUnlockingBox() {
        // Stops at the first box with status 2; an empty map gives false.
        boolean unlocking = false;
        TreeMap<Integer, com.cyvorio.wb.student.base.bean.GymBoxInfo> boxes = gymService.getBoxes();

        for (int position : boxes.keySet()) {
            com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo = boxes.get(position);
            if (boxInfo != null && boxInfo.status == 2) {
                unlocking = true;
                break;
            }
        }
        return unlocking;
    }

    /**
     * The sound plays even when the page is hidden. The second button reads cancel when another
     * box is already unlocking and start-unlock otherwise.
     */
    private void showBoxDialog(com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo, boolean unlocking) {
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/view_box.mp3", false);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            dialog = new GymDialogBuilder().init(getActivity()).setIcon(GymLevelHelper.getBoxImage(boxInfo.type)).setMessage(getString(R.string.gym_box_dialog_message)).setButtons(getString(R.string.gym_box_open_now), getString(unlocking ? R.string.string_cancel : R.string.gym_box_start_unlock), new BoxDialogListener(this, boxInfo)).create();
            dialog.show();
        }
    }

    /**
     * Same open request as a ready box, but with flag 1; a 40201 error for mode 2 leads onFail to
     * showNoDiamondDialog.
     */
    void unlockBoxImmediately(com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo) {
        EventLogger.logEvent("gym_box_immediately_unlock", null);
        loadData(2, 2, boxInfo.boxId, Integer.valueOf(1), boxInfo);
    }

    /**
     * The dialog is built now but shown 500 ms later by NoDiamondDialogShowRunnable.
     */
    private void showNoDiamondDialog() {
        EventLogger.logEvent("gym_box_immediately_unlock_no_enough_diamond", null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            String message = getActivity().getString(R.string.string_no_enough_diamond);
            String ok = getActivity().getString(R.string.string_cancel);

            dialog = new GymDialogBuilder().init(getActivity()).setIcon(R.drawable.bg_no_diamond_dialog_icon).setMessage(message).
                    setButton(ok, new NoDiamondDialogListener(this)).create();
            TaskRunner.postDelayed(new NoDiamondDialogShowRunnable(this), 500);
        }
    }

    final void openDiamondPage() {
        EventLogger.logEvent("gym_bt_go_to_diamond_from_main_gym", null);
        showFragment((BaseSubFragment) GymDiamondFragment.newFragment(getActivity(), GymDiamondFragment.class, null));
    }

    /**
     * The remote image is loaded into the builder's view before create. Literal backslash-n
     * sequences from the server become real line breaks, and the dismiss listener is attached
     * after show.
     */
    private void showUpgradeDialog(final com.cyvorio.wb.student.base.bean.GymPageData versionInfo) {
        GymDialogBuilder builder = new GymDialogBuilder().init(getActivity()).
                setIcon(R.drawable.bg_uncertain_dialog_icon).
                setIconStyle(3).
                setButtons("立即下载", "取消", new UpgradeDialogListener(this, versionInfo));

        ImageFetcher.getInstance().loadImage(versionInfo.upgradeInfo.imageUrl, builder.getViewHolder().getImageView(), R.drawable.icon_gym_user_head_photo);

        if (!TextUtils.isEmpty(versionInfo.upgradeInfo.title)) {
            builder.setTitle(versionInfo.upgradeInfo.title);
        }

        if (!TextUtils.isEmpty(versionInfo.upgradeInfo.message)) {
            builder.setMessage(versionInfo.upgradeInfo.message.replace("\\n", "\n"));
        }

        dialog = builder.create();

        dialog.show();
        dialog.setOnDismissListener(new UpgradeDialogDismissListener(this));
    }

    /**
     * Flies the reward icon toward the power number, ending 40 dp above it. X accelerates while Y
     * decelerates over 400 ms, giving a curved path. Example: power at (600, 200), icon at (300,
     * 800) and 40 dp = 80 px give a move of (300, -680).
     */
    void playRewardAnimation(com.cyvorio.wb.student.base.bean.GymAwardInfo awardInfo) {
        final int[] screenLocation = new int[2];
        final int[] gymLocation = new int[2];

        powerNumber.getLocationOnScreen(screenLocation);
        flyingRewardIcon.getLocationOnScreen(gymLocation);

        int translateX = screenLocation[0] - gymLocation[0];
        int translateY = screenLocation[1] - gymLocation[1] - UIUtils.dip2px(40f);

        TranslateAnimation trasXAnim = new TranslateAnimation(0, translateX, 0, 0);
        trasXAnim.setDuration(400);
        trasXAnim.setInterpolator(new AccelerateInterpolator());

        TranslateAnimation trasYAnim = new TranslateAnimation(0, 0, 0, translateY);
        trasYAnim.setDuration(400);
        trasYAnim.setInterpolator(new DecelerateInterpolator());

        AnimationSet rewardAnim = new AnimationSet(false);
        rewardAnim.addAnimation(trasXAnim);
        rewardAnim.addAnimation(trasYAnim);

        flyingRewardIcon.setVisibility(View.VISIBLE);
        flyingRewardIcon.startAnimation(rewardAnim);

        // Three follow-up steps run at 400 ms intervals with the same animation set, and the end
        // step runs at 1600 ms.
        TaskRunner.postDelayed(new RewardStepOneRunnable(this, rewardAnim), 400);
        TaskRunner.postDelayed(new RewardStepTwoRunnable(this, rewardAnim), 800);
        TaskRunner.postDelayed(new RewardStepThreeRunnable(this, rewardAnim), 1200);
        TaskRunner.postDelayed(new RewardEndRunnable(this), 1600);
    }

    /**
     * 获取宝箱奖励
     */
    private void showOpenBoxDialog(com.cyvorio.wb.student.base.bean.GymAwardInfo awardInfo, com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo) {
        // The local dialog hides the field, so this popup is not dismissed by the other show
        // methods or by onDestroyImpl.
        EventLogger.logEvent("gym_open_box_from_main_gym", null);
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/bg_box.mp3", true);

        Dialog dialog = new GymOpenBoxDialog(getActivity(), boxInfo, awardInfo, this);
        dialog.show();
        dialog.setOnDismissListener(new OpenBoxDismissListener(this, awardInfo));

        // Boxes of type 5 stay in gymService after opening; any other type is removed.
        if (boxInfo.type != 5) {
            gymService.removeBox(boxInfo);
        }
    }

    /**
     * Mode 3 success: the box moves to status 2 in the service.
     */
    private void onBoxUnlockStarted(com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo) {
        boxInfo.status = 2;
        gymService.updateBox(boxInfo);
    }

    /**
     * Adds plain dots only; their size and margins are set by updateIndicator.
     */
    private void initIndicator(int totalSize) {
        pageIndicator.removeAllViews();
        for (int i = 0; i < totalSize; i++) {
            View pointView = new View(getActivity());
            pointView.setBackgroundResource(R.drawable.guide_page_point_normal);
            pageIndicator.addView(pointView);
        }
    }

    /**
     * The current dot is 8 dp with 3 dp side margins; the others are 4 dp with 5 dp margins. Both
     * take 14 dp of width, so the row keeps its length when the selection moves.
     */
    void updateIndicator(int position) {
        for (int index = 0; index < pageIndicator.getChildCount(); index++) {
            View pointView = pageIndicator.getChildAt(index);

            int lWidth = UIUtils.dip2px(8f);
            LinearLayout.LayoutParams currentParams = new LinearLayout.LayoutParams(lWidth, lWidth);
            currentParams.leftMargin = UIUtils.dip2px(3f);
            currentParams.rightMargin = UIUtils.dip2px(3f);

            if (index == position) {
                pointView.setLayoutParams(currentParams);
                pointView.setBackgroundResource(R.drawable.guide_page_point_current);
            } else {
                int sWidth = UIUtils.dip2px(4f);
                LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(sWidth, sWidth);
                otherParams.leftMargin = UIUtils.dip2px(5f);
                otherParams.rightMargin = UIUtils.dip2px(5f);
                pointView.setLayoutParams(otherParams);
                pointView.setBackgroundResource(R.drawable.guide_page_point_normal);
            }
        }
    }

    @Override
    public void onStartImpl() {
        super.onStartImpl();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

        }
    }

    /**
     * Confirm/retry popup; BackDialogListener handles both buttons.
     */
    final void showBackDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            String message = getActivity().getString(R.string.string_gym_can_not_use_back);
            String cancel = getActivity().getString(R.string.dialog_fragment_confirm);
            String ok = getActivity().getString(R.string.string_gym_retry);
            dialog = new GymDialogBuilder().init(getActivity()).setIcon(R.drawable.bg_tip_dialog_icon).setMessage(message).
                    setButtons(cancel, ok, new BackDialogListener(this)).create();
            dialog.show();
        }
    }

    /**
     * Cannot be dismissed with back. Before the battle starts, the server-side text is replaced by
     * a prompt to clear wrong answers first.
     */
    final void showCanNotReceiveTaskDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            String message = getActivity().getString(R.string.string_gym_finish_word_fast);
            String cancel = getActivity().getString(R.string.string_gym_continue_receive_task);
            String ok = getActivity().getString(R.string.string_gym_begin_receive_new_word);
            if (!hasStartedBattle) {
                message = "对战还没开始哦，先去消除错题吧!";
                cancel = "去消除";
                ok = "退出";
            }
            dialog = new GymDialogBuilder().init(getActivity()).setCancelable(false).setIcon(R.drawable.bg_can_not_receive_task_dialog).setMessage(message).
                    setButtons(cancel, ok, new ReceiveTaskDialogListener(this)).create();
            dialog.show();
        }
    }

    /**
     * When the server sets showAlternateTip, the finished-all-words message replaces the
     * no-alternate one.
     */
    final void showNoAlternateDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            String message = getActivity().getString(R.string.string_no_alternate);
            String cancel = getActivity().getString(R.string.string_gym_continue_study);
            String ok = getActivity().getString(R.string.string_gym_sure_to_quit);
            if (showAlternateTip) {
                message = getActivity().getString(R.string.string_finish_all_words_today);
            }
            dialog = new GymDialogBuilder().init(getActivity()).setIcon(R.drawable.bg_tip_dialog_icon).setMessage(message).
                    setButtons(cancel, ok, new NoAlternateDialogListener(this)).create();
            dialog.show();
        }
    }

    final void showExperienceLimitDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            String cancel = getActivity().getString(R.string.string_gym_continue_study);
            String ok = getActivity().getString(R.string.string_gym_sure_to_quit);
            dialog = new GymDialogBuilder().init(getActivity()).setIcon(R.drawable.bg_tip_dialog_icon).setMessage("当日经验已达上限\n继续PK不再获取经验").
                    setButtons(cancel, ok, new ExperienceLimitDialogListener(this)).create();
            dialog.show();
        }
    }

    /**
     * Each flag is cleared before its dialog is shown, so each explanation appears once. With both
     * set, the level 2 dialog is built last and ends up in the dialog field.
     */
    final void showWordPackageExplain() {
        if (AppPreferences.getBoolean("GYM_FIRST_SHOW_LEVEL_3_WP_EXPLAIN", false)) {
            AppPreferences.putBoolean("GYM_FIRST_SHOW_LEVEL_3_WP_EXPLAIN", false);
            showWordPackageExplainDialog(3);
        }

        if (AppPreferences.getBoolean("GYM_FIRST_SHOW_LEVEL_2_WP_EXPLAIN", false)) {
            AppPreferences.putBoolean("GYM_FIRST_SHOW_LEVEL_2_WP_EXPLAIN", false);
            showWordPackageExplainDialog(2);
        }
    }

    /**
     * Types other than 2 and 3 return without a dialog; it is reached from the visible branch of
     * onStateChanged.
     */
    private void showWordPackageExplainDialog(int type) {
        int resId;
        if (type == 2) {
            resId = R.string.string_word_pack_desc_level_2;
        } else if (type == 3) {
            resId = R.string.string_word_pack_desc_level_3;
        } else {
            return;
        }
        String message = getString(resId);
        String cancel = getActivity().getString(R.string.string_word_pack_explain_ok);
        dialog = new GymDialogBuilder().init(getActivity()).setIcon(R.drawable.bg_word_explain).setMessage(message).
                setButton(cancel, null).create();
        dialog.show();
    }

    /**
     * Sends the PK request as JSON over the websocket with the current user's id.
     */
    final void startPk() {
        EventLogger.logEvent("gym_button_start_pk", null);
        isWaitingForPk = false;
        websocketService.sendMessage(GymMessage.pkMessage(CommonUtils.getCurrentUser().userId).toJson());
    }

    final void openRankingPage() {
        EventLogger.logEvent("gym_bt_go_to_ranking_list", null);
        showFragment((BaseSubFragment) GymRankingFragment.newFragment(getActivity(), GymRankingFragment.class, null));
    }

    /**
     * Passes both the reached room and the page the info screen should open on; it slides up from
     * the bottom.
     */
    final void openGymInfo(int swipeTo) {
        Bundle args = new Bundle();
        args.putInt("openPosition", openPosition);
        args.putInt("position", swipeTo);
        GymInfoFragment fragment = (GymInfoFragment) GymInfoFragment.newFragment(getActivity(), GymInfoFragment.class, args, FragmentAnimation.BOTTOM_TO_TOP);
        showFragment(fragment);
    }

    /**
     * GymBoxActionListener callback; the room is selected 200 ms later through SelectRoomRunnable.
     */
    @Override
    public void onItemSelected(int position) {
        TaskRunner.postDelayed(new SelectRoomRunnable(this, position), 200);
    }

    /**
     * 服务器要求的版本高于当前版本时提示升级，否则保存竞技场配置
     */
    private void onPageDataLoaded(com.solsabex.framework.network.ApiResult resultObj) {
        // Example: server versionCode 120 against installed 115 shows the upgrade dialog and
        // stores none of the configuration below. Otherwise everything is copied into gymService,
        // the stage moves to 50, and PageDataShownRunnable runs after 500 ms.
        com.cyvorio.wb.student.base.bean.GymPageData pageData = (com.cyvorio.wb.student.base.bean.GymPageData) resultObj;
        pendingVersionInfo = pageData;
        if (pageData.upgradeInfo != null && pageData.upgradeInfo.versionCode > VersionUtils.getVersionCode(getActivity())) {
            showUpgradeDialog(pageData);
        } else {
            gymService.setLevels(pageData.levels);
            gymService.setRooms(pageData.rooms);
            gymService.setSkills(pageData.skills);
            gymService.setProps(pageData.props);
            gymService.setGoods(pageData.goods);
            gymService.setWordPackages(pageData.wordPackages);
            pendingCountUnused = pageData.pendingCount;
            loadingPercent = 50;
            uiHandler.sendEmptyMessage(4);
            TaskRunner.postDelayed(new PageDataShownRunnable(this), 500);
            gymService.setConfig(pageData.config);
            if (pageData.boxes != null) {
                // Box info is keyed by box type, so a later entry with the same type overwrites an
                // earlier one.
                HashMap<Integer, com.cyvorio.wb.student.base.bean.GymBoxInfo> boxMap = new HashMap<>();
                for (int i = 0; i < pageData.boxes.size(); i++) {
                    com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo = (com.cyvorio.wb.student.base.bean.GymBoxInfo) pageData.boxes.get(i);
                    boxMap.put(boxInfo.type, boxInfo);
                }
                gymService.setBoxInfos(boxMap);
            }
            gymService.setUnlockingBox(pageData.unlockingBox);
            gymService.setCurrentRank(pageData.currentRankId);
            gymService.setRankRewards(pageData.rankRewards);
            gymService.setPkRules(pageData.pkRules);
        }
    }

    NumberStepListener numberAnimListener = new MainGymNumberListener(this);

    private GalleryPageChangeListener pageChangeListener = new MainGymPageChangeListener(this);

    private View.OnClickListener clickListener = new MainGymClickListener(this);

    /**
     * Modes 2 and 3 and a mode 1 load at position 2 show the spinner. Loads at position 1 and
     * modes 4 and 5 rely on the loading mask or show nothing.
     */
    @Override
    public void onPreAction(int mode, int postion) {
        if (mode == 2 || mode == 3) {
            ((BlockadePageHelper) getUIFragmentHelper()).getLoadingView().showLoading();
        } else if (mode == 1 && postion == 2) {
            ((BlockadePageHelper) getUIFragmentHelper()).getLoadingView().showLoading();
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Teardown order: stop the countdown, drop queued handler messages, detach from both
        // services, close an open socket with the normal-closure code 1000, unregister the
        // receiver, then close any popup.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if (uiHandler != null) {
            uiHandler.removeMessages(5);
            uiHandler.removeMessages(4);
            uiHandler.removeMessages(1);
            uiHandler.removeMessages(3);
            uiHandler.removeMessages(6);
            uiHandler.removeMessages(7);
            uiHandler = null;
        }

        if (gymService != null) {
            gymService.getListenerManager().removePkListener(pkListener);
            gymService.getListenerManager().removeInfoListener(gymInfoListener);
            gymService.getListenerManager().removeBoxListener(boxListener);
        }

        if (websocketService != null) {
            websocketService.getSocketObserver().removeSocketListener(gymDataListener);
            if (websocketService.isConnected()) {
                websocketService.close(1000, "");
            }
            websocketService = null;
        }

        if (refreshReceiver != null) {
            BroadcastUtils.unregisterReceiver(refreshReceiver);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * On becoming visible: play a pending new-box animation, show the network dialog when offline
     * and the page footer is hidden, start background music and show pending explanations. On
     * hiding, only the popup is closed.
     */
    @Override
    public void onStateChanged(boolean visible) {
        super.onStateChanged(visible);
        this.isVisibleToUser = visible;

        if (visible) {
            if (gymService != null && gymService.getNewBox() != null) {
                playGetBoxAnimation(gymService.getNewBox()); //播放获得新宝箱的动画
            }

            if (isVisible() && !NetworkUtils.isNetworkAvailable(getActivity()) && ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().getVisibility() != View.VISIBLE) {
                showNetworkDialog();
            }

            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_pk_main_bg.mp3", true);

            needsReconnect = false;

            showWordPackageExplain();
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Cannot be cancelled by back or by touching outside; NetworkDialogKeyListener handles key
     * events and NetworkDialogListener the button.
     */
    final void showNetworkDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            String message = getActivity().getString(R.string.string_connecting_to_pk_fail_please_wait);
            String confirm = getActivity().getString(R.string.dialog_fragment_confirm);
            dialog = new GymDialogBuilder().init(getActivity()).setIcon(R.drawable.bg_uncertain_dialog_icon).setMessage(message).
                    setCancelable(false).
                    setButton(confirm, new NetworkDialogListener(this)).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new NetworkDialogKeyListener(this));
            dialog.show();
        }
    }

    final void showQuitDiamondDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            String message = getString(R.string.string_gym_sure_to_quit_diamond);
            String cancel = getString(R.string.dialog_already_pay_diamond);
            String ok = getString(R.string.string_gym_begin_receive_new_word);
            dialog = new GymDialogBuilder().init(getActivity()).setIcon(R.drawable.bg_uncertain_dialog_icon).setMessage(message).
                    setButtons(cancel, ok, new QuitDiamondDialogListener(this)).create();
            dialog.show();
        }
    }

    /**
     * Platform ids 1 to 4 map to WeChat friends, WeChat Moments, QQ friends and QQ Zone;
     * ShareChosenListener receives the same list to resolve the choice.
     */
    public void showShareDialog() {
        List<ShareItem> sharePlatformList = new ArrayList<>();

        sharePlatformList.add(new ShareItem(1, R.drawable.selector_wechat_share, "微信好友", "WX"));
        sharePlatformList.add(new ShareItem(2, R.drawable.selector_wechat_timeline_share, "朋友圈", "WXPYQ"));
        sharePlatformList.add(new ShareItem(3, R.drawable.selector_qq_share, "QQ好友", "QQ"));
        sharePlatformList.add(new ShareItem(4, R.drawable.selector_qq_zone_share, "QQ空间", "QQZone"));

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            ShareChosenListener listener = new ShareChosenListener(this, sharePlatformList);
            dialog = DialogHelper.createGridDialog(getActivity(), sharePlatformList, listener);
            dialog.show();
        }
    }

    /**
     * Stores the URL, then fetches share info through mode 5 with the platform type as its
     * argument.
     */
    void loadShareInfo(String targetUrl, int type) {
        pendingShareUrl = targetUrl;
        loadData(5, 2, type);
    }

    @Override
    public void onFail(int mode, int postion, com.solsabex.framework.network.ApiResult resultObj, Object... objArr) {
        // Failures of the main and page-data loads skip the framework handling and offer a retry
        // with the same mode, position and arguments. Other modes use the default handling, and a
        // mode 2 failure with code 40201 also opens the no-diamond dialog.
        if (mode == 1 || mode == 4) {
            showRetryDialog(mode, postion, objArr);
        } else {
            super.onFail(mode, postion, resultObj, objArr);
            if (mode == 2 && resultObj.getErrorCode().equals("40201")) {
                showNoDiamondDialog();
            }
        }
    }

    @Override
    public com.solsabex.framework.network.ApiResult onProcess(int mode, int postion, Object... objArr) {
        super.onProcess(mode, postion, objArr);
        com.solsabex.framework.network.ApiResult resultObj = null;

        // Mode 2 expects (boxId String, flag Integer); mode 3 expects boxId first, and onGet reads
        // its second argument as the box. Mode 5 uses get with -1 as its last argument. Any other
        // mode returns null.
        if (mode == 1) {
            String url = com.cyvorio.wb.student.base.net.api.GymApiUrls.getMainDataUrl();
            resultObj = new com.solsabex.framework.network.ApiRequester().fetch(url, new com.cyvorio.wb.student.base.bean.GymMainData());
        } else if (mode == 2) {
            String url = com.cyvorio.wb.student.base.net.api.GymApiUrls.getOpenBoxUrl((String) objArr[0], (Integer) objArr[1]);
            resultObj = new com.solsabex.framework.network.ApiRequester().fetch(url, new com.cyvorio.wb.student.base.bean.GymAwardInfo());
        } else if (mode == 3) {
            String url = com.cyvorio.wb.student.base.net.api.GymApiUrls.getUnlockBoxUrl((String) objArr[0]);
            resultObj = new com.solsabex.framework.network.ApiRequester().fetch(url, new com.solsabex.framework.network.ApiResult());
        } else if (mode == 4) {
            String url = com.cyvorio.wb.student.base.net.api.GymApiUrls.getPageDataUrl();
            resultObj = new com.solsabex.framework.network.ApiRequester().fetch(url, new com.cyvorio.wb.student.base.bean.GymPageData());
        } else if (mode == 5) {
            String url = com.cyvorio.wb.student.base.net.api.GymApiUrls.getShareInfoUrl();
            resultObj = new com.solsabex.framework.network.ApiRequester().get(url, new com.cyvorio.wb.student.base.bean.ShareInfo(), (long) -1);
        }

        return resultObj;
    }

    @Override
    public void onGet(int mode, int postion, com.solsabex.framework.network.ApiResult resultObj, Object... objArr) {
        super.onGet(mode, postion, resultObj, objArr);
        // Dispatch mirrors onProcess: main data is kept in gymData before drawing, and share data
        // is used only when isAvailable reports true.
        if (mode == 1) {
            gymData = (com.cyvorio.wb.student.base.bean.GymMainData) resultObj;
            showMainData(gymData);
        } else if (mode == 2) {
            showOpenBoxDialog((com.cyvorio.wb.student.base.bean.GymAwardInfo) resultObj, (com.cyvorio.wb.student.base.bean.GymBoxInfo) objArr[2]);
        } else if (mode == 3) {
            onBoxUnlockStarted((com.cyvorio.wb.student.base.bean.GymBoxInfo) objArr[1]);
        } else if (mode == 4) {
            onPageDataLoaded(resultObj);
        } else if (mode == 5 && resultObj.isAvailable()) {
            ShareContent shareInfo = ((com.cyvorio.wb.student.base.bean.ShareInfo) resultObj).shareContent;
            GymLevelHelper.share(getActivity(), pendingShareUrl, shareInfo);
        }
    }

    /**
     * The listener receives the failed request's mode, position and arguments so it can repeat the
     * same load.
     */
    private void showRetryDialog(int mode, int postion, Object... objArr) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (isVisibleToUser) {
            String message = getString(R.string.string_connecting_to_server_failure);
            String cancel = getString(R.string.string_quit);
            String ok = getString(R.string.string_gym_retry);
            dialog = new GymDialogBuilder().init(getActivity()).setIcon(R.drawable.bg_uncertain_dialog_icon).setMessage(message).
                    setCancelable(false).
                    setButtons(cancel, ok, new RetryDialogListener(this, mode, postion, objArr)).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new RetryDialogKeyListener(this));
            dialog.show();
        }
    }

    private void playGetBoxAnimation(com.cyvorio.wb.student.base.bean.GymBoxInfo boxInfo) {
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/main_get_box.mp3", false);

        // Needs refreshBoxes to have filled the container, since the target slot comes from
        // gymService's new-box position.
        int currentPosition = gymService.getNewBoxPosition();
        GymBoxView box = (GymBoxView) boxContainer.getChildAt(currentPosition);

        int[] middleOfScreen = new int[2];
        box.getLocationInWindow(middleOfScreen);

        int[] middleOfWindow = new int[2];
        flyingBoxIcon.getLocationInWindow(middleOfWindow);

        flyingBoxIcon.setImageResource(GymLevelHelper.getBoxIcon(boxInfo.type));
        flyingBoxIcon.setVisibility(View.VISIBLE);

        // The target is the slot's window position plus an 11 dp and 50 dp offset from the flying
        // icon. Example: transX 400 and transY 200 make the first 500 ms move 50 right and 50 up,
        // then the next 1000 ms run X from 50 to 350 and Y from -50 to 250 while scaling from 0.3
        // to 1.
        int transX = middleOfScreen[0] - middleOfWindow[0] + UIUtils.dip2px(11);
        int transY = middleOfScreen[1] - middleOfWindow[1] + UIUtils.dip2px(50);

        TranslateAnimation transXAnim = new TranslateAnimation(0, transX / 8, 0, 0);
        transXAnim.setInterpolator(new AccelerateInterpolator());
        transXAnim.setDuration(500);
        TranslateAnimation transYAnim = new TranslateAnimation(0, 0, 0, -transY / 4);
        transYAnim.setInterpolator(new DecelerateInterpolator());
        transYAnim.setDuration(500);

        TranslateAnimation flyAwayXAnim = new TranslateAnimation(transX / 8, transX - transX / 8, 0, 0);
        flyAwayXAnim.setInterpolator(new DecelerateInterpolator());
        flyAwayXAnim.setDuration(1000);
        flyAwayXAnim.setStartOffset(500);
        TranslateAnimation flyAwayYAnim = new TranslateAnimation(0, 0, -transY / 4, transY + transY / 4);
        flyAwayYAnim.setInterpolator(new AccelerateInterpolator());
        flyAwayYAnim.setDuration(1000);
        flyAwayYAnim.setStartOffset(500);

        ScaleAnimation flyAwayScaleAnim = new ScaleAnimation(0.3f, 1f, 0.3f, 1f);
        flyAwayScaleAnim.setInterpolator(new LinearInterpolator());
        flyAwayScaleAnim.setDuration(1000);
        flyAwayScaleAnim.setStartOffset(500);

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(transXAnim);
        animSet.addAnimation(transYAnim);
        animSet.addAnimation(flyAwayXAnim);
        animSet.addAnimation(flyAwayYAnim);
        animSet.addAnimation(flyAwayScaleAnim);
        flyingBoxIcon.startAnimation(animSet);
        // Cleared as soon as the animation starts, so it does not replay on the next visibility
        // change.
        gymService.setNewBox((com.cyvorio.wb.student.base.bean.GymBoxInfo) null);

        animSet.setAnimationListener(new GetBoxAnimationListener(this, box, boxInfo));
    }

    /**
     * Clears the new-word flag and its dot before opening the list.
     */
    final void openWordPackageList() {
        AppPreferences.putBoolean("prefs_gym_new_word", false);
        newWordDot.setVisibility(View.GONE);

        EventLogger.logEvent("gym_bt_go_to_word_package_list", null);
        showFragment((BaseSubFragment) GymWordPackageListFragment.newFragment(getActivity(), GymWordPackageListFragment.class, null));
    }

    /**
     * The type is passed as the package id, with an empty name and the error-package flag set.
     */
    final void openErrorWordPackage(int type) {
        Bundle args = new Bundle();
        args.putBoolean("IS_ERROR_WORD_PACKAGE", true);
        args.putInt("WORD_PACKAGE_ID", type);
        args.putString("WORD_PACKAGE_NAME", "");
        showFragment((BaseSubFragment) GymWordPackageDetailsFragment.newFragment(getActivity(), GymWordPackageDetailsFragment.class, args));
    }

    final void openSkillList() {
        EventLogger.logEvent("gym_bt_go_to_skill_list", null);

        String levelStr;
        String expStr;
        String nextLevelStr;
        if (gymData != null && gymData.userInfo != null) {
            // Indexes the level list by the current level, as refreshUserInfo does; experience 0
            // forces "0". Without main data all three values are "0".
            com.cyvorio.wb.student.base.bean.GymLevelInfo levelInfo = (com.cyvorio.wb.student.base.bean.GymLevelInfo) gymService
                    .getLevelList().get(gymData.userInfo.level);
            levelStr = "" + gymData.userInfo.level;
            expStr = "" + (gymData.userInfo.experience - levelInfo.baseExp);
            if (gymData.userInfo.experience == 0) {
                expStr = "0";
            }
            nextLevelStr = "" + levelInfo.levelExp;
        } else {
            nextLevelStr = "0";
            expStr = "0";
            levelStr = "0";
        }

        Bundle args = new Bundle();
        args.putString("LEVEL", levelStr);
        args.putString("EXPERIENCE_SCORE", expStr);
        args.putString("NEXT_RANK_EXPERIENCE_STORE", nextLevelStr);
        showFragment((BaseSubFragment) GymSkillListFragment.newFragment(getActivity(), GymSkillListFragment.class, args));
    }


    final void openFindComp() {
        // Window positions of the find button and the room pager are passed with the reached room
        // index.
        int[] btnPosition = new int[2];
        int[] gymTopPosition = new int[2];

        findCompButton.getLocationInWindow(btnPosition);
        boxPager.getLocationInWindow(gymTopPosition);

        Bundle args = new Bundle();
        args.putInt("position", openPosition);
        args.putIntArray("start", btnPosition);
        args.putIntArray("gym", gymTopPosition);
        showFragment((BaseSubFragment) GymFindCompFragment.newFragment(getActivity(), GymFindCompFragment.class, args));
    }

    @Override
    public void onPauseImpl() {
        super.onPauseImpl();
        // Makes the dialog methods build nothing until onStateChanged reports visible again.
        isVisibleToUser = false;
    }

    @Override
    public void onResumeImpl() {
        super.onResumeImpl();
        Logger.debug("resume", "mainGymResume");
    }

    /**
     * The footer offers a go-to-levels button handled by ServerMaintenanceListener.
     */
    private void showServerMaintenance() {
        ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showEmpty(R.drawable.bg_server_maintenance,
                "服务器正在维护\n先去闯关玩玩吧", R.drawable.bg_no_network_icon, "去闯关", new ServerMaintenanceListener(this));
    }

    void showConnectFailed(boolean seletedUpgrade) {
        // Marks that a retry is needed. The upgrade variant changes only the text and button, and
        // ConnectFailedListener gets the same flag to pick its action.
        needsRetry = true;

        String message = "网络连接失败";
        String retry = "重试";

        if (seletedUpgrade) {
            message = "请升级到新版本\n才可以打开竞技场哦";
            retry = "立即升级";
        }
        ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showEmpty(R.drawable.bg_server_maintenance, message,
                R.drawable.bg_no_network_icon, retry, new ConnectFailedListener(this, seletedUpgrade));

        // The socket is closed only for a plain connection failure; any exception from close is
        // printed and ignored.
        if (!seletedUpgrade) {
            try {
                websocketService.close(1000, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
