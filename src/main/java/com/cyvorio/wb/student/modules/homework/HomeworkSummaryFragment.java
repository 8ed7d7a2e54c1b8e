/*
 * Hosts a class's homework area as a two-page ViewPager: page 0 is a homework list built from this
 * fragment's own arguments, and page 1 is a web chart page for the class opened with the user's
 * token. The tab views and the pager stay in step, because tab clicks move the pager and page
 * changes reselect the tab. One background task fetches the class's chart count, and its result
 * either sets the empty image or hides loading. That task reruns whenever a homework-commit or
 * question-collect broadcast arrives, through a receiver registered in initWindow and unregistered
 * in releaseResource.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.core.bean.ChartCountResponse;
import com.cyvorio.wb.student.core.database.bean.ClassItem;
import com.cyvorio.wb.student.core.network.DataResponse;
import com.cyvorio.wb.student.core.network.HttpRequester;
import com.cyvorio.wb.student.core.network.url.RequestUrls;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.modules.utils.ClassTitleFormatter;
import com.cyvorio.wb.student.modules.utils.UserManager;
import com.cyvorio.wb.student.modules.base.SimplePagerAdapter;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.main.base.BaseUIFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSummaryFragment extends BaseUIFragment {

    ClassItem classItem;
    ViewPager viewPager;

    /**
     * Stays -1 until the first switchTab, then holds 0 for the results page or 1 for the chart
     * page.
     */
    private int currentTab = -1;

    private View resultTab, knowmapTab;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int i) {
            switchTab(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchTab(v == resultTab ? 0 : 1);
            // switchTab runs right away. setCurrentItem then fires onPageSelected when the page
            // actually changes, which repeats the same selection.
            viewPager.setCurrentItem(v == resultTab ? 0 : 1);
        }
    };

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the chart count on either registered action.
            restartTask(0, 0);
        }
    };

    private void switchTab(int tab) {
        currentTab = tab;

        switch (tab) {
            case 0:
                resultTab.setSelected(true);
                knowmapTab.setSelected(false);
                break;

            case 1:
                knowmapTab.setSelected(true);
                resultTab.setSelected(false);
                break;
        }
    }

    @Override
    public void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        setLoading(true);
        initTabs();

        // classItem must be present, because onContentViewCreated reads its subject, name and id.
        classItem = (ClassItem) getArguments().getSerializable("classItem");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS");
        intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT");
        // Pairs with the unregister in releaseResource.
        BroadcastUtils.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        setTitle(ClassTitleFormatter.format(classItem.subject) + " " + classItem.className);
        showEmpty(R.drawable.problem_btn_bg, new ResultTabCallback(this));
        resultTab = contentView.findViewById(R.id.tab_result);
        knowmapTab = contentView.findViewById(R.id.tab_knowmap);
        resultTab.setOnClickListener(tabClickListener);
        knowmapTab.setOnClickListener(tabClickListener);

        viewPager = (ViewPager) contentView.findViewById(R.id.view_pager_work_list);
        viewPager.setOnPageChangeListener(pageChangeListener);

        List<Fragment> fragments = new ArrayList<Fragment>();
        // The list page receives this fragment's arguments unchanged and is attached to the same
        // navigator along with this fragment.
        HomeworkListFragment homeworkListFragment = (HomeworkListFragment) Fragment.instantiate(getActivity(), HomeworkListFragment.class.getName(), getArguments());
        homeworkListFragment.attach(getNavigator(), this);
        Bundle bundle = new Bundle();
        bundle.putString("url", String.format("https://charts.example/StudentChart.aspx?classID=%s&token=%s",
                classItem.classId, UserManager.getToken()));
        WebFragment wrongQuestionFragment = (WebFragment) Fragment.instantiate(getActivity(), WebFragment.class.getName(), bundle);
        fragments.add(homeworkListFragment);
        fragments.add(wrongQuestionFragment);
        // The child fragment manager keeps both pages owned by this fragment.
        SimplePagerAdapter simplePagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        simplePagerAdapter.setPages(fragments);
        viewPager.setAdapter(simplePagerAdapter);
        viewPager.setCurrentItem(0);

        switchTab(0);
        // Loads the chart count once the views exist.
        restartTask(0, 0);
    }

    @Override
    public DataResponse onDoBackground(int taskId, int pageNo, Object... objects) {
        // The task id is ignored, so every run fetches the chart count for the class.
        String url = RequestUrls.getChartCountUrl(classItem.classId);
        HttpRequester requester = new HttpRequester();
        DataResponse ret = requester.requestCached(getActivity(), url, new ChartCountResponse(), -1);
        return ret;
    }

    /**
     * Left empty, so failed loads show no error from this fragment; handleError below is empty
     * too.
     */
    @Override
    public void showError(int payload, int errCode) {

    }

    @Override
    public void handleResult(int taskId, int pageNo, DataResponse dataResponse) {
        super.handleResult(taskId, pageNo, dataResponse);
        // A positive count passes 0 to setEmptyImage, while zero or less only hides the loading
        // state.
        if (((ChartCountResponse) dataResponse).count > 0) {
            setEmptyImage(0);
        } else {
            hideLoading();
        }
    }

    @Override
    public View getExtraView() {
        View parentView = View.inflate(getActivity(), R.layout.layout_homework_summary, null);
        return parentView;
    }

    @Override
    public void handleError(int taskId, int pageNo, DataResponse dataResponse) {

    }

    @Override
    public void releaseResource() {
        super.releaseResource();
        BroadcastUtils.unregisterReceiver(refreshReceiver);
    }
}
