/*
 * Shows the homework tab: an auto-scrolling banner header above an expandable list of homework
 * grouped by class, plus an empty-state panel when there are no classes. Two request ids drive it,
 * 202 for banner photos and 201 for the homework list, and buildCacheRequest, onProcess,
 * onGetCache and onGet each branch on them. After the view is built the banner is requested first,
 * and both its result and its failure go on to request the list. Broadcasts, an EventBus event,
 * swipe-refresh and the retry footer all re-enter through loadData.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.fragment.cache.CacheRequest;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.NetworkUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.ClassHomeworkListResult;
import com.cyvorio.wb.student.base.bean.LanternPhotoResult;
import com.cyvorio.wb.student.base.db.model.StringPair;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.event.HomeworkRefreshEvent;
import com.cyvorio.wb.student.modules.homework.adapter.HomeworkListAdapter;
import com.cyvorio.wb.student.widgets.fgelv.ExpandableGroupWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class HomeworkFragment extends BaseUIFragment {
    /**
     * Package-private so BannerTouchListener can turn swipe-refresh off during a banner drag;
     * onGet and onFail both stop its spinner, whichever way a request ends.
     */
    SwipeRefreshLayout refreshLayout;
    private ExpandableListView listView;
    private View emptyView;

    static final String TAG = HomeworkFragment.class.getSimpleName();
    private HomeworkListAdapter adapter;
    /**
     * Stays true until the first list result reaches onGet; only while it is true does onPreAction
     * call through to the base class, so later reloads skip that step.
     */
    private boolean isFirstLoad = true;

    private View bannerHeader;
    ViewPager bannerPager;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Holds one dot per photo; BannerPageChangeListener takes the pager position modulo this
     * layout's child count to pick the dot to select.
     */
    LinearLayout indicatorLayout;

    /**
     * Created on the main looper so its what=1 ticks move bannerPager on the UI thread;
     * showBanner, onStateChanged and BannerTouchListener start or stop the loop by posting or
     * removing what=1.
     */
    Handler autoScrollHandler = new HomeworkAutoScrollHandler(this, Looper.getMainLooper());

    /**
     * Runs on every banner result and builds a new adapter each time. It resets the dots with the
     * first one selected and restarts auto-scroll: pending what=1 messages are removed first, so
     * at most one tick is queued, and the first advance comes 3000 ms later.
     */
    private void showBanner(List<StringPair> photos) {
        bannerAdapter = new BannerPagerAdapter(this, photos);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOnTouchListener(new BannerTouchListener(this));
        updateIndicator(photos.size(), 0);
        // 0.35 of the screen width, the same ratio BannerSizeLayoutListener applies as width /
        // 2.857143; on a 1080 px wide screen both give about 378 px.
        bannerPager.getLayoutParams().height = (int) (0.35 * UIUtils.getScreenWidth(getActivity()));
        // start in the middle of the endless pager so it can scroll both ways
        bannerPager.setCurrentItem(Integer.MAX_VALUE / 2
                - Integer.MAX_VALUE / 2 % bannerAdapter.getCount());
        autoScrollHandler.removeMessages(1);
        Message msg = autoScrollHandler.obtainMessage(1);
        autoScrollHandler.sendMessageDelayed(msg, 3000);
    }

    /**
     * Registered in onViewCreatedImpl and unregistered in onDestroyImpl.
     */
    private BroadcastReceiver actionReceiver = new HomeworkActionReceiver(this);


    /**
     * The filter must list every action HomeworkActionReceiver branches on; an action handled
     * there but missing here would never be delivered.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.rc.action_classinfochange");
        filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE");
        filter.addAction("com.cyvorio.wb.student.ACTION_MESSAGE_HOMEWORK");
        filter.addAction("com.cyvorio.wb.student.ACTION_MESSAGE_HOMEWORK_WATCHED");
        BroadcastUtils.registerReceiver(actionReceiver, filter);
    }

    /**
     * Opens the URL in a WebFragment under a fixed title; banner clicks reach here through
     * BannerItemClickListener.
     */
    void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "学习助手");
        bundle.putString("url", url);
        BaseUIFragment fragment = BaseUIFragment.newFragment(getActivity(), WebFragment.class, bundle);
        showFragment(fragment);
    }

    /**
     * Requesting the banner also loads the list, because both onGet and onFail for id 202 go on to
     * request id 201.
     */
    private void requestBanner() {
        loadData(202, 1);
    }

    private ViewPager.OnPageChangeListener bannerPageListener = new BannerPageChangeListener(this);


    /**
     * Rebuilds the whole dot row on each call instead of toggling selection, so count may change
     * between calls; position is a 0-based photo index. For count 3 and position 1, the second dot
     * is selected. A count of 1 hides the row instead.
     */
    void updateIndicator(int count, int position) {
        if (count == 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.removeAllViews();
            // With 3 dp on each side, adjacent dots are 6 dp apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = UIUtils.dip2px(3);
            params.rightMargin = params.leftMargin;
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.pager_hint_dot);
                indicatorLayout.addView(imageView, params);
                if (i == position) {
                    imageView.setSelected(true);
                }
            }
            indicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by both empty-state buttons; EntranceClickListener chooses the target by view id.
     */
    private View.OnClickListener entryClickListener = new EntranceClickListener(this);


    /**
     * Must run before any result arrives, since onGet and onGetCache use listView, emptyView and
     * refreshLayout directly.
     */
    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.homework_swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.color_main));
        listView = (ExpandableListView) view.findViewById(R.id.homework_list);
        emptyView = (View) view.findViewById(R.id.empty_entrance_layout);
        // Stays hidden until a list result reports no classes.
        emptyView.setVisibility(View.GONE);
        view.findViewById(R.id.empty_join_class).setOnClickListener(entryClickListener);
        view.findViewById(R.id.empty_apply_vip).setOnClickListener(entryClickListener);
        // A pull reloads the banner first, and that request then reloads the list.
        refreshLayout.setOnRefreshListener(new HomeworkRefreshListener(this));
        initBannerHeader();
    }

    /**
     * Builds the banner header and looks up the pager and indicator fields that the helper classes
     * use.
     */
    private void initBannerHeader() {
        bannerHeader = View.inflate(getActivity(), R.layout.wb_layout_homework_banner, null);
        final RelativeLayout bannerLayout = (RelativeLayout) bannerHeader.findViewById(R.id.id_rl_banner);
        ViewTreeObserver observer = bannerLayout.getViewTreeObserver();
        final float width = UIUtils.getScreenWidth(getActivity());
        // The same 35% of width as the pager height in showBanner; BannerSizeLayoutListener
        // applies this size on each layout pass where it differs.
        final float height = width / 2.857143F;
        observer.addOnGlobalLayoutListener(new BannerSizeLayoutListener(this, bannerLayout, width, height));

        // Removing before adding keeps the header from being added twice if this runs again on the
        // same list.
        listView.removeHeaderView(bannerHeader);
        listView.addHeaderView(bannerHeader);

        bannerPager = (ViewPager) bannerHeader.findViewById(R.id.id_vp_banner);
        indicatorLayout = (LinearLayout) bannerHeader.findViewById(R.id.id_ll_indicator);

        bannerPager.setOnPageChangeListener(bannerPageListener);

        // Consuming group clicks keeps every group open after onGet expands them.
        listView.setOnGroupClickListener(new GroupClickIgnoreListener(this));
    }

    /**
     * Delivered only between the EventBus registration in onCreateImpl and the unregistration in
     * onDestroyImpl; it reloads just the list, not the banner.
     */
    @Subscribe
    public void RefreshHomeWorkInfoEvent(HomeworkRefreshEvent event) {
        loadData(201, 2);
    }


    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.wb_fragment_common_homwork_do, null);
    }

    @Override
    public void onStateChanged(boolean fragmentStateChanged) {
        super.onStateChanged(fragmentStateChanged);
        if (fragmentStateChanged) {
            if (autoScrollHandler != null) {
                autoScrollHandler.removeMessages(1);
                Message msg = autoScrollHandler.obtainMessage(1);
                autoScrollHandler.sendMessageDelayed(msg, 3000);
            }
        } else {
            if (autoScrollHandler != null) {
                autoScrollHandler.removeMessages(1);
            }
        }
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(actionReceiver);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        setTitleBarVisible(false); // page 0 of the homework tab, under its title
        setAnimationType(FragmentAnimation.ANIM_NONE);
        showLoading(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // Views are set up before requestBanner, because its results reach listView, bannerPager
        // and refreshLayout.
        registerReceiver();
        initViews(view);
        requestBanner();
    }


    @Override
    public CacheRequest buildCacheRequest(int id, int type, Object... params) {
        CacheRequest requestLoader;
        if (id == 201) {
            String url = ApiUrls.getFeedHomeworkListUrl();
            requestLoader = new CacheRequest(url, new ClassHomeworkListResult());
        } else if (id == 202) {
            String url = ApiUrls.getStudentWebUrl();
            requestLoader = new CacheRequest(url, new LanternPhotoResult());
        } else {
            requestLoader = super.buildCacheRequest(id, type, params);
        }
        return requestLoader;
    }

    @Override
    public void onGetCache(int type, int result, ApiResult object) {
        super.onGetCache(type, result, object);
        if (type == 201) {
            ClassHomeworkListResult classHomeworkListResult = (ClassHomeworkListResult) object;
            if (classHomeworkListResult.classes.size() != 0) {
                if (classHomeworkListResult.homeworkGroups.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter = new HomeworkListAdapter(getActivity(), this, classHomeworkListResult.classes,
                            classHomeworkListResult.homeworkGroups);
                    // The wrapper is used only for its group count, so that each group can be
                    // expanded.
                    final ExpandableGroupWrapper elv = new ExpandableGroupWrapper(adapter);
                    listView.setAdapter(adapter);
                    for (int i = 0; i < elv.getGroupCount(); i++) {
                        listView.expandGroup(i);
                    }
                }
            }
        } else if (type == 202) {
            LanternPhotoResult lanternPhotoResult = (LanternPhotoResult) object;
            // Exceptions while showing the banner are printed and swallowed, so a malformed banner
            // result leaves the list untouched.
            try {
                if (lanternPhotoResult.photos.size() > 0) {
                    showBanner(lanternPhotoResult.photos);
                } else {
                    // An empty photo list removes the header, so no blank banner area is left
                    // above the list.
                    listView.removeHeaderView(bannerHeader);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ApiResult onProcess(int id, int type, Object... params) {
        super.onProcess(id, type, params);
        ApiResult result = null;
        if (id == 201) {
            String url = ApiUrls.getFeedHomeworkListUrl();
            result = new ApiRequester().request(url, new ClassHomeworkListResult(), -1);
        } else if (id == 202) {
            String url = ApiUrls.getStudentWebUrl();
            result = new ApiRequester().request(url, new LanternPhotoResult(), -1);
        }
        return result;
    }

    @Override
    public void onFail(int id, int type, ApiResult object) {
        super.onFail(id, type, object);
        refreshLayout.setRefreshing(false);
        // A banner failure still loads the homework list, so the list does not depend on the
        // banner endpoint.
        if (id == 202) {
            loadData(201, 2);
        } else {
            // The footer shows a data-error message when the network is up and a network error
            // otherwise; tapping it retries only the list.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorMessage("数据获取失败");
            } else {
                ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showNetworkError();
            }
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().setOnClickListener(new RetryClickListener(this));
        }
    }

    @Override
    public void onPreAction(int id, int type) {
        if (isFirstLoad)
            super.onPreAction(id, type);
    }


    @Override
    public void onGet(int id, int type, ApiResult object) {
        super.onGet(id, type, object);
        refreshLayout.setRefreshing(false);
        if (id == 201) {
            ClassHomeworkListResult classHomeworkListResult = (ClassHomeworkListResult) object;
            // No classes at all: the list area is hidden and the entrance panel with the
            // join-class and apply buttons is shown instead.
            if (classHomeworkListResult.classes.size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Classes but no groups: the list is shown over an adapter with no groups, the
                // footer carries the no-homework message, and an analytics event is logged.
                if (classHomeworkListResult.homeworkGroups.size() == 0) {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter = new HomeworkListAdapter(getActivity(), this, classHomeworkListResult.classes,
                            classHomeworkListResult.homeworkGroups);
                    listView.setAdapter(adapter);
                    ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorMessage("没有作业");
                    EventLogger.logEvent("l_empty_homework_todolist_tab", null);
                } else {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    if (classHomeworkListResult.homeworkGroups.size() > 0) {
                        // Broadcasts the total homework count, summed over all groups: groups of 2
                        // and 3 items send HOMEWORK_LIST_COUNT 5.
                        Intent i = new Intent();
                        i.setAction("com.cyvorio.wb.student.ACTION_HOMEWORK_LIST_UNREAD");
                        List<List> homeworkGroups = classHomeworkListResult.homeworkGroups;
                        int count = 0;
                        for (int x = 0; x < homeworkGroups.size(); x++) {
                            count += homeworkGroups.get(x).size();
                        }
                        i.putExtra("HOMEWORK_LIST_COUNT", count);
                        BroadcastUtils.sendBroadcast(i);
                    }

                    adapter = new HomeworkListAdapter(getActivity(), this, classHomeworkListResult.classes,
                            classHomeworkListResult.homeworkGroups);
                    // Used only for its group count, so that every group is shown expanded.
                    final ExpandableGroupWrapper elv = new ExpandableGroupWrapper(adapter);
                    listView.setAdapter(adapter);
                    for (int i = 0; i < elv.getGroupCount(); i++) {
                        listView.expandGroup(i);
                    }
                }
            }
            // Cleared only by a list result, so a banner result alone keeps the first-load
            // pre-action behaviour.
            isFirstLoad = false;
        } else if (id == 202 || id == 0) {
            // Id 0 is handled the same way as a banner result.
            LanternPhotoResult lanternPhotoResult = (LanternPhotoResult) object;
            try {
                if (lanternPhotoResult.photos.size() > 0) {
                    showBanner(lanternPhotoResult.photos);
                } else {
                    listView.removeHeaderView(bannerHeader);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Requests the list after every banner result, even an empty one or one whose display
            // threw.
            loadData(201, 2);
        }
    }
}
