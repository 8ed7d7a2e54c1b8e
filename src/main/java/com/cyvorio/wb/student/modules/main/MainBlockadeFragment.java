/*
 * Shows the home page's level list for the current user's school stage and routes taps into the
 * chapter, level, web or play screens. On view creation it registers a broadcast receiver, starts
 * the activity's sync controller, binds the views, and then either opens grade selection (age 0)
 * or loads the level list. Requests go through loadData with action codes: 1 fetches the level
 * categories (also served from cache), 2 posts a new grade and 3 fetches tasks. Each code is
 * executed in onProcess and delivered to onGet, onGetCache or onFail. A successful action 1 binds
 * the list, saves each level into HurdleTable, then chains action 3, whose result is rebroadcast
 * as a reward flag.
 */
package com.cyvorio.wb.student.modules.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.cache.CacheRequest;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.solsabex.framework.utils.ImageFetcher;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.db.model.HurdleItem;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.database.HurdleTable;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.blockade.model.HurdleGroup;
import com.cyvorio.wb.student.modules.blockade.model.HurdleListResult;
import com.cyvorio.wb.student.modules.blockade.model.TaskGroup;
import com.cyvorio.wb.student.modules.blockade.model.TaskGroupResult;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.blockade.BlockadeChapterFragment;
import com.cyvorio.wb.student.modules.blockade.BlockadeHurdleFragment;
import com.cyvorio.wb.student.modules.blockade.assign.AssignSelectPublisherFragment;
import com.cyvorio.wb.student.modules.blockade.play.MainPlayFragment;
import com.cyvorio.wb.student.modules.blockade.widgets.BlockadeHeader;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页作业盒子闯关的fragment
 */
public class MainBlockadeFragment extends BaseUIFragment {
    /**
     * Bundle key telling AssignSelectPublisherFragment it was opened to pick a grade;
     * checkGradeAndLoad sets it to true.
     */
    public static String selectGradeArg = "boolean_is_select_grade";

    /** 接收任务与年级变化等广播 */
    private BroadcastReceiver receiver = new BlockadeReceiver(this);

    ListView listView;

    BlockadeHeader header;

    View headerButton;

    private View bottomButton;

    private TextView titleView;

    private ImageView coverImage;

    private TextView actionView;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Last level list delivered for action 1 by cache or network; bindHurdleData reads it, so it
     * must be assigned before that call.
     */
    private HurdleListResult hurdleListResult;

    /**
     * One instance is shared by the rank label and the bottom rule button.
     */
    private View.OnClickListener clickListener = new BlockadeClickListener(this);

    Dialog dialog;

    /**
     * Overwritten by requestHurdleList with the stage code 20 or 30, and by checkGradeAndLoad and
     * showFirstRunDialog with the raw age, so its content depends on which of them ran last.
     */
    int grade;

    /**
     * Obtained in initManualService; bindHurdleData passes the list summary to it, so
     * initManualService must run before any level list arrives.
     */
    SyncController manualService;

    /** 重新加载moudle */
    final void reloadHurdles() {
        requestHurdleList();
    }

    /**
     * 初中请求20，高中请求30
     */
    final void requestHurdleList() {
        // The user's age field is folded into two stage codes: below 20 (including 0) requests
        // stage 20, anything else 30. For example, age 17 sends "20" and age 23 sends "30".
        grade = CommonUtils.getCurrentUser().age;
        if (grade == 0 || grade < 20) {
            grade = 20;
        } else {
            grade = 30;
        }
        // Action 1 with result type 1; the stage code travels as a string in objects[0], which
        // both onProcess and buildCacheRequest put into the categories URL.
        loadData(1, 1, String.valueOf(grade));
    }

    private void bindHurdleData() {
        // A new adapter is built on every call, so a cached list shown first is fully replaced
        // when the network list arrives.
        MainBlockadeAdapter adapter = new MainBlockadeAdapter(this, getActivity());
        adapter.setItems(hurdleListResult.hurdles);
        listView.setAdapter(adapter);

        // The summary is optional; when it is missing, the sync controller is not touched.
        if (hurdleListResult.summary != null) {
            manualService.setSyncData(hurdleListResult.summary);
        }

        // Each level of every group is copied into a HurdleItem and passed to
        // HurdleTable.saveOrUpdate. This runs for both cached and network results.
        for (HurdleGroup group : hurdleListResult.hurdles) {
            for (Hurdle hurdle : group.items) {
                HurdleItem item = new HurdleItem();
                // Subject is stored as text; concatenating with "" turns a value such as 3 into
                // "3".
                item.subject = hurdle.subject + "";
                item.hurdleId = hurdle.hurdleId;
                item.hurdleName = hurdle.hurdleName;
                item.defaultHurdleId = hurdle.defaultHurdleId;
                item.gradePart = hurdle.gradePart;
                item.level = hurdle.level;
                ((HurdleTable) ServiceManager.getInstance().getService(HurdleTable.class)).saveOrUpdate(item);
            }
        }
    }

    final void requestTaskStatus() {
        // Action 3 with result type 2; onGet turns its result into the task-status broadcast.
        loadData(3, 2);
    }

    private void checkGradeAndLoad() {
        // 检测当前用户的年级信息
        grade = CommonUtils.getCurrentUser().age;
        // An age of 0 is treated as no grade chosen, so the grade picker is shown and no list is
        // loaded.
        if (grade == 0) {
            // 打开选择年级页面
            Bundle args = new Bundle();
            args.putBoolean(selectGradeArg, true);
            AssignSelectPublisherFragment learningPartSelectFragement =
                    (AssignSelectPublisherFragment) Fragment.instantiate(getActivity(),
                            AssignSelectPublisherFragment.class.getName(), args);
            showFragment(learningPartSelectFragement);
        } else {
            // 首次加载, 弹出提示窗口
            if (AppPreferences.getBoolean("isFirstRun", true)) {
                showFirstRunDialog();
                AppPreferences.putBoolean("isFirstRun", false);
            }
            // 拉取闯关列表
            reloadHurdles();
        }
    }

    /**
     * 打开分类
     * 
     */
    void openGradeItem(Hurdle hurdle) {
        Bundle bundle = new Bundle();
        // The level decides the target: 1 opens the chapter list, 2 the level page, and 3 either a
        // web page or the play screen. Any other level does nothing.
        if (hurdle.level == 1) {
            // 年级
            bundle.putSerializable("grade_info", hurdle);
            showFragment((BlockadeChapterFragment) BaseUIFragment.newFragment(getActivity(), BlockadeChapterFragment.class, bundle));
        } else if (hurdle.level == 2) {
            // 章节
            hurdle.hurdleId = hurdle.defaultHurdleId;
            bundle.putSerializable("grade_info", hurdle);
            showFragment((BlockadeHurdleFragment) BlockadeHurdleFragment.newFragment(getActivity(), BlockadeHurdleFragment.class, bundle));
        } else if (hurdle.level == 3) {
            // 题目
            if (!TextUtils.isEmpty(hurdle.url)) {
                // web模块
                bundle.putString("title", TextUtils.isEmpty(hurdle.hurdleName) ? "作业盒子" : hurdle.hurdleName);

                // Common params are appended with the right separator: "page" becomes
                // "page?"+params, "page?" becomes "page?"+params, and "page?id=3" becomes
                // "page?id=3&"+params. The result is written back into hurdle.url.
                if (!hurdle.url.contains("?")) {
                    hurdle.url = hurdle.url + "?" + ApiUrls.getCommonParams();
                } else {
                    if (hurdle.url.endsWith("?")) {
                        hurdle.url = hurdle.url + ApiUrls.getCommonParams();
                    } else {
                        hurdle.url = hurdle.url + "&" + ApiUrls.getCommonParams();
                    }
                }

                bundle.putString("url", hurdle.url);
                showFragment(BaseUIFragment.newFragment(getActivity(), WebFragment.class, bundle));
            } else {
                hurdle.hurdleId = hurdle.defaultHurdleId;
                // Scene 2, the level id and the level name go to MainPlayFragment as separate
                // arguments, alongside the whole Hurdle.
                bundle.putInt("bundle_args_scene", 2);
                bundle.putString("bundle_args_hurdleId", hurdle.hurdleId);
                bundle.putString("bundle_args_hurdleName", hurdle.hurdleName);
                bundle.putSerializable("hurdle_info", hurdle);
                showFragment((MainPlayFragment) BaseUIFragment.newFragment(getActivity(), MainPlayFragment.class, bundle));
            }
        }
    }

    /** 显示当前学段的提示对话框 */
    private void showFirstRunDialog() {
        // A still-visible dialog is dismissed first, so two stage dialogs never stack.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        grade = CommonUtils.getCurrentUser().age;
        // Uses the raw age: below 20 gets the junior label, otherwise senior, matching the 20/30
        // split in requestHurdleList.
        String title = grade < 20 ? "初中" : "高中";
        dialog = DialogHelper.createDetailDialog(getActivity(), -1, "当前是" + title + "学段闯关", "体验其他学段可去设置中修改年级", "",
                "好的", new BlockadeCleanDialogListener(this));
        dialog.show();
    }

    private void registerTaskReceiver() {
        // Subscribes to seven actions. ACTION_TASK_STATUS is also what onGet sends after action 3,
        // so this receiver gets the fragment's own broadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.rc.action_taskupdate");
        intentFilter.addAction("tab_click_blockade");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_TASK_STATUS");
        intentFilter.addAction("com.cyvorio.wb.student.action_gradechange");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_REFRESH_BLOCKADE_LIST");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_REFRESH_TASK_LIST");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_SUBMIT_MESSAGE_UNREAD_ENERGY");
        BroadcastUtils.registerReceiver(receiver, intentFilter);
    }

    private void initViews(View view) {
        ((BlockadePageHelper) getUIFragmentHelper()).setTopMargin(UIUtils.dip2px(110.0F));

        header = (BlockadeHeader) view.findViewById(R.id.header);
        bottomButton = view.findViewById(R.id.main_blockade_level_rule);
        titleView = (TextView) view.findViewById(R.id.blockade_bottom_title);
        coverImage = (ImageView) view.findViewById(R.id.blockade_main_cover);
        actionView = (TextView) view.findViewById(R.id.main_blockade_rank);
        actionView.setOnClickListener(clickListener);
        headerButton = header.findViewById(R.id.blockade_header_cloud_energy);
        // The header is bound to this fragment and writes its coin count into actionView, the same
        // view that handles rank clicks.
        header.bindFragment(this, 1);
        header.setCoinCountText(actionView);

        listView = (ListView) view.findViewById(R.id.list_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.theme_blue_normal));
        refreshLayout.setOnRefreshListener(new BlockadeRefreshListener(this));
        bottomButton.setOnClickListener(clickListener);
        titleView.setText(CommonUtils.getCurrentUser().userName);
        // The user's head photo is drawn rounded, falling back to the default user icon.
        ImageFetcher.getInstance().loadImage(CommonUtils.getCurrentUser().headPhoto, coverImage, R.drawable.user_icon_default_man,
                new RoundedBitmapDisplayer());
    }

    /**
     * 初始化
     */
    private void initManualService() {
        // The activity must return a SyncController for this service name; the next line
        // dereferences it immediately.
        manualService = (SyncController) getActivity().getSystemService("com.cyvorio.wb_manual");
        manualService.triggerSync();
    }

    @Override
    public ApiResult onProcess(int actionType, int resultType, Object... objects) {
        // Runs the blocking request for each action code; an unknown code returns null.
        ApiResult result = null;
        if (actionType == 1) {
            String url = ApiUrls.getHurdleCategoriesUrl((String) objects[0]);
            result = new ApiRequester().get(url, new HurdleListResult(), -1L);
        } else if (actionType == 2) {
            UserItem item = CommonUtils.getCurrentUser();
            String url = ApiUrls.getUpdateInfoUrl();
            JSONObject jsonObj = new JSONObject();
            // Action 2 expects an Integer grade in objects[0]. A JSON failure is only logged, and
            // the empty object is posted.
            int grade = (Integer) objects[0];
            try {
                jsonObj.put("grade", grade);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = new ApiRequester().post(url, jsonObj.toString(), new ApiResult());
            // Only a successful response updates the user: age is set, the user data goes to
            // clearUserData, and a user-info-change broadcast is sent.
            if (result != null && result.isAvailable()) {
                item.age = grade;
            }

            if (result != null && result.isAvailable()) {
                CommonUtils.clearUserData(item);
                AppBroadcaster.sendUserInfoChange();
            }

        } else if (actionType == 3) {
            String url = ApiUrls.getTaskListUrl();
            result = new ApiRequester().get(url, new TaskGroupResult(), -1L);
        }
        return result;
    }

    @Override
    public void onPreAction(int actionType, int resultType) {
        // Only list loads show the pull-to-refresh spinner; grade and task requests run without
        // it.
        if (actionType == 1) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onGet(int actionType, int resultType, ApiResult bqResult, Object... objects) {
        super.onGet(actionType, resultType, bqResult, objects);
        if (actionType == 1) {
            hurdleListResult = (HurdleListResult) bqResult;
            bindHurdleData();
            refreshLayout.setRefreshing(false);
            // An empty list still gets its adapter but also shows an error footer, whose button
            // reloads through BlockadeRefreshClickListener.
            if (hurdleListResult.hurdles.size() == 0) {
                ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorDetail(R.drawable.error_hint_no_content, "闯关列表为空", "", null,
                        "重新加载", new BlockadeRefreshClickListener(this));
            }
            // Task status is requested after every successful list load, so the reward flag
            // follows each refresh.
            requestTaskStatus();
        } else if (actionType == 2) {
            // 设置年级后重新拉取闯关列表
            requestHurdleList();

            // After a grade change the stage dialog is shown for the new grade, regardless of the
            // first-run flag.
            showFirstRunDialog();
        } else if (actionType == 3) {
            TaskGroupResult result = (TaskGroupResult) bqResult;
            // Any task with status 2 in any group sets reward. The break leaves only the inner
            // loop, so later groups are still scanned but cannot reset it; for example, statuses
            // [[1,1],[2]] give true. An empty group list sends no broadcast.
            if (!CollectionUtils.isEmpty(result.groups)) {
                boolean reward = false;
                TaskGroup group;
                for (int j = 0; j < result.groups.size(); j++) {
                    group = result.groups.get(j);
                    if (null != group.tasks && !CollectionUtils.isEmpty(group.tasks)) {
                        for (int i = 0; i < group.tasks.size(); i++) {
                            if (group.tasks.get(i).taskStatus == 2) {
                                reward = true;
                                break;
                            }
                        }
                    }
                }

                Intent taskStatusIntent = new Intent();
                taskStatusIntent.setAction("com.cyvorio.wb.student.ACTION_TASK_STATUS");
                // The extra is always set explicitly, true or false.
                if (reward) {
                    taskStatusIntent.putExtra("task_status_show", true);
                } else {
                    taskStatusIntent.putExtra("task_status_show", false);
                }
                BroadcastUtils.sendBroadcast(taskStatusIntent);
            }
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        showLoading(false);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // checkGradeAndLoad runs last because it may start a request whose callbacks use the views
        // and manualService, which the earlier calls prepare.
        registerTaskReceiver();
        initManualService();
        initViews(view);
        checkGradeAndLoad();
    }

    @Override
    public void onStateChanged(boolean active) {
        super.onStateChanged(active);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.frag_master_blockade, null);
    }

    @Override
    public CacheRequest buildCacheRequest(int actionType, int resultType, Object... objects) {
        CacheRequest webRequest = null;
        if (actionType == 1) {
            // Builds the cache request from the same stage URL as the network request for action
            // 1.
            String url = ApiUrls.getHurdleCategoriesUrl((String) objects[0]);
            webRequest = new CacheRequest(url, new HurdleListResult());
        } else {
            webRequest = super.buildCacheRequest(actionType, resultType, objects);
        }
        return webRequest;
    }

    @Override
    public void onGetCache(int actionType, int resultType, ApiResult bqResult) {
        super.onGetCache(actionType, resultType, bqResult);
        // A cached list is bound but neither stops the spinner nor triggers the task request; that
        // waits for onGet.
        if (actionType == 1) {
            hurdleListResult = (HurdleListResult) bqResult;
            bindHurdleData();
        }
    }

    @Override
    public void onFail(int actionType, int resultType, ApiResult bqResult, Object... objects) {
        // Failures of actions 2 and 3 are ignored. A failed list load shows the base error state,
        // makes the footer clickable through BlockadeSortClickListener and stops the spinner.
        if (actionType == 1) {
            super.onFail(actionType, resultType, bqResult, objects);
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().setOnClickListener(new BlockadeSortClickListener(this));
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // header is still null if the view was never created.
        if (null != header) {
            header.unregisterListener();
        }
        if (receiver != null) {
            BroadcastUtils.unregisterReceiver(receiver);
        }
    }
}
