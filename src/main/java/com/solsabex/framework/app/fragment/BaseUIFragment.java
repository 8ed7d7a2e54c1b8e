package com.solsabex.framework.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.activity.NavigateActivity;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.app.fragment.cache.CacheRequest;
import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;
import com.solsabex.framework.callback.ViewCallback;
import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A page with the framework chrome: a title bar over the content, and an empty view and a loading
 * view over the content area. It runs the page's requests:
 * loadData(action, pageNo, params) calls onPreAction on the UI thread, onProcess off the UI thread,
 * then onGet (success) or onFail (no result or a failed one) on the UI thread. When
 * buildCacheRequest gives a CacheRequest, the stored copy of the last good result is delivered
 * first through onGetCache. pageNo 1 is a first load (the loading view covers the page, a failure
 * shows the empty view); other values load quietly (a failure shows a toast).
 */
public class BaseUIFragment extends BaseSubFragment {
    /**
     * Title bar above the content.
     */
    public static final int TITLE_STYLE_NORMAL = 0;
    /**
     * Content fills the page and the title bar lies over it.
     */
    public static final int TITLE_STYLE_OVERLAY = 1;

    private RelativeLayout rootView;
    private FrameLayout contentLayout;
    private TitleBar titleBar;
    EmptyView emptyView;
    LoadingView loadingView;
    private FragmentPlugin plugin;
    private int titleStyle = TITLE_STYLE_NORMAL;
    /**
     * Null until the page sets it: the title bar starts hidden and the title bar's own setters
     * (a title, a right icon) show it.
     */
    private Boolean titleBarVisible;
    private boolean loadingEnabled = true;
    private final List<LoadDataTask> tasks = new ArrayList<LoadDataTask>();
    private final SparseArray<Object[]> lastParams = new SparseArray<Object[]>();
    /**
     * Number of network results delivered per action, so a late cache read never overwrites one.
     */
    private final SparseArray<Integer> deliveredCount = new SparseArray<Integer>();
    /**
     * deliveredCount of an action when its last cache read started.
     */
    private final SparseArray<Integer> cacheBase = new SparseArray<Integer>();

    /**
     * Creates the page of the given class with the arguments.
     */
    public static <T extends BaseSubFragment> T newFragment(Context context, Class<T> clazz, Bundle args) {
        return clazz.cast(Fragment.instantiate(context, clazz.getName(), args));
    }

    public static <T extends BaseSubFragment> T newFragment(Context context, Class<T> clazz, Bundle args,
                                                            FragmentAnimation animation) {
        T fragment = newFragment(context, clazz, args);
        fragment.setAnimationType(animation);
        return fragment;
    }

    // ------------------------------------------------------------------ page chrome

    @Override
    public final View createContentView(ViewGroup parent, Bundle savedInstanceState) {
        Activity activity = getActivity();
        rootView = new RelativeLayout(activity);
        // Pages are stacked in one container, so the page keeps touches from the pages below.
        rootView.setClickable(true);
        FragmentPlugin helper = getUIFragmentHelper();
        rootView.setBackgroundColor(helper != null ? helper.getBackgroundColor() : 0xFFF6F6F6);

        titleBar = FragmentUiProvider.getInstance().getTitleBar(this);
        // Back finishes the page and menu picks reach onMenuItemClick until the page sets its own.
        titleBar.setBackListener(new BaseUIActionListener(this));
        titleBar.setVisibility(View.GONE);
        emptyView = FragmentUiProvider.getInstance().getEmptyView(this);
        loadingView = FragmentUiProvider.getInstance().getLoadingView(this);

        contentLayout = new FrameLayout(activity);
        View content = onCreateViewImpl(savedInstanceState);
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (content != null) {
            contentLayout.addView(content, new FrameLayout.LayoutParams(match));
        }
        emptyView.setVisibility(View.GONE);
        contentLayout.addView(emptyView, new FrameLayout.LayoutParams(match));
        loadingView.setVisibility(View.GONE);
        contentLayout.addView(loadingView, new FrameLayout.LayoutParams(match));

        titleBar.setId(View.generateViewId());
        rootView.addView(contentLayout, new RelativeLayout.LayoutParams(match));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootView.addView(titleBar, titleParams);
        applyTitleStyle();
        return rootView;
    }

    private void applyTitleStyle() {
        if (rootView == null) {
            return;
        }
        if (titleBarVisible != null) {
            titleBar.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (titleStyle == TITLE_STYLE_NORMAL) {
            params.addRule(RelativeLayout.BELOW, titleBar.getId());
        }
        contentLayout.setLayoutParams(params);
    }

    /**
     * 0: title bar above the content; 1: the content fills the page under the title bar.
     */
    public void setTitleStyle(int style) {
        titleStyle = style;
        applyTitleStyle();
    }

    public void setTitleBarVisible(boolean visible) {
        titleBarVisible = visible;
        applyTitleStyle();
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    /**
     * The plugin the activity gives this page (NavigateActivity.getFragmentPlugin).
     */
    public FragmentPlugin getUIFragmentHelper() {
        if (plugin == null) {
            Activity activity = getAttachedActivity();
            if (activity instanceof NavigateActivity) {
                plugin = ((NavigateActivity) activity).getFragmentPlugin(this);
            }
        }
        return plugin;
    }

    /**
     * Hides the loading and the empty view so the content shows.
     */
    public void showContent() {
        if (emptyView != null && loadingView != null) {
            TaskRunner.runOnUiThread(new HideViewsRunnable(this));
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    /**
     * Whether the loading view covers the page during a first load (pageNo 1); on by default.
     */
    public void showLoading(boolean show) {
        loadingEnabled = show;
    }

    /**
     * The page became the top page again (true) or was covered by another page (false).
     */
    public void onStateChanged(boolean active) {
        FragmentPlugin helper = getUIFragmentHelper();
        if (helper != null) {
            helper.onStateChanged(active);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        rootView = null;
        contentLayout = null;
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        for (LoadDataTask task : new ArrayList<LoadDataTask>(tasks)) {
            task.cancel(false);
        }
        tasks.clear();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (getActivity() == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = enter ? onCreateEnterAnimation() : onCreateExitAnimation();
        if (animation == null && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        if (animation == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        animation.setAnimationListener(new BaseUIShowHideListener(this, enter));
        return animation;
    }

    /**
     * The page's own enter animation; null (the default) uses the one of its FragmentAnimation.
     */
    protected Animation onCreateEnterAnimation() {
        return null;
    }

    /**
     * The page's own exit animation; null (the default) uses the one of its FragmentAnimation.
     */
    protected Animation onCreateExitAnimation() {
        return null;
    }

    /**
     * The page's enter animation has finished.
     */
    public void onShowAnimationEnd(Animation animation) {
    }

    /**
     * The page's exit animation has finished.
     */
    public void onHideAnimationEnd(Animation animation) {
    }

    /**
     * Runs the callback with the view once it is laid out and about to be drawn.
     */
    public void runOnPreDraw(View view, ViewCallback callback) {
        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, view, callback));
    }

    void runOnUiThread(View view, ViewCallback callback) {
        if (getActivity() != null) {
            callback.onViewReady(view);
        }
    }

    /**
     * The entries of this page's title-bar menu; none by default.
     */
    public List<ShareItem> getMenuItems() {
        return null;
    }

    /**
     * An entry of getMenuItems was picked in the title bar.
     */
    public void onMenuItemClick(ShareItem item) {
    }

    /**
     * Broadcasts this page registered for through registerReceiver.
     */
    public void onReceive(Context context, Intent intent) {
    }

    // ------------------------------------------------------------------ requests

    /**
     * Starts request action with the given page mode; params reach every hook of the cycle.
     */
    public void loadData(int action, int pageNo, Object... params) {
        if (getActivity() == null) {
            return;
        }
        lastParams.put(action, params);
        CacheRequest cacheRequest = buildCacheRequest(action, pageNo, params);
        if (cacheRequest != null) {
            cacheBase.put(action, deliveredCount(action));
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new CacheLoadTask(this, cacheRequest, action, pageNo));
        }
        LoadDataTask task = new LoadDataTask(this, action, pageNo, params);
        tasks.add(task);
        task.execute();
    }

    /**
     * loadData with the default action 0.
     */
    public void loadDefaultData(int pageNo, Object... params) {
        loadData(0, pageNo, params);
    }

    /**
     * Runs the last request of an action again with the same params.
     */
    public void onReload(int action, int pageNo) {
        Object[] params = lastParams.get(action);
        loadData(action, pageNo, params != null ? params : new Object[0]);
    }

    public boolean isLoading() {
        for (LoadDataTask task : tasks) {
            if (task.isLoading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * UI thread, before the request runs.
     */
    public void onPreAction(int action, int pageNo) {
        if (pageNo == 1 && loadingEnabled && loadingView != null) {
            loadingView.showLoading();
        }
    }

    /**
     * Off the UI thread: does the request and returns its result (null counts as a failure).
     */
    public ApiResult onProcess(int action, int pageNo, Object... params) {
        return null;
    }

    /**
     * UI thread: the request succeeded.
     */
    public void onGet(int action, int pageNo, ApiResult result, Object... params) {
        onGet(action, pageNo, result);
    }

    public void onGet(int action, int pageNo, ApiResult result) {
        showContent();
    }

    /**
     * UI thread: the request gave no result or a failed one.
     */
    public void onFail(int action, int pageNo, ApiResult result, Object... params) {
        onFail(action, pageNo, result);
    }

    public void onFail(int action, int pageNo, ApiResult result) {
        if (getActivity() == null) {
            return;
        }
        hideLoading();
        boolean networkAvailable = NetworkManager.getInstance().getNetworkStatus().isAvailable();
        if (pageNo == 1 && emptyView != null) {
            if (!networkAvailable) {
                emptyView.showNetworkError();
            } else {
                emptyView.showErrorMessage(getErrorText(result));
            }
        } else {
            ToastUtils.showToast(getActivity(), networkAvailable ? getErrorText(result) : "网络连接失败，请检查网络");
        }
    }

    private String getErrorText(ApiResult result) {
        String fallback = "加载失败，请稍后重试";
        if (result == null) {
            return fallback;
        }
        return ErrorManager.getInstance().getErrorMessage(result.getErrorCode(), fallback);
    }

    /**
     * The stored copy a request may show before its network result; null (the default) for none.
     */
    public CacheRequest buildCacheRequest(int action, int pageNo, Object... params) {
        return null;
    }

    /**
     * UI thread: the stored copy of an action's last good result.
     */
    public void onGetCache(int action, int pageNo, ApiResult result) {
        showContent();
    }

    void taskFinished(LoadDataTask task, int action) {
        tasks.remove(task);
        deliveredCount.put(action, deliveredCount(action) + 1);
    }

    int deliveredCount(int action) {
        Integer count = deliveredCount.get(action);
        return count == null ? 0 : count;
    }

    /**
     * UI thread, from CacheLoadTask through DelayedLoadRunnable: hands a stored result on unless
     * a network result for the action came first.
     */
    void dispatchResult(int action, int pageNo, ApiResult result) {
        Integer base = cacheBase.get(action);
        if (getActivity() == null || base == null || deliveredCount(action) != base) {
            return;
        }
        onGetCache(action, pageNo, result);
    }
}
