/*
 * Hosts a two-page pager for one class. Page 0 is the homework list fragment and page 1 is a web
 * fragment without its own title bar. Two tab views mirror the selected page through selectTab,
 * which is called by the page-change and tab-click helper listeners via the static bridge. The
 * title is built from the class's subject name and class name, with a "详情" action in the header.
 * onCreateImpl reads the class and registers a broadcast receiver for three actions plus EventBus,
 * and onDestroyImpl undoes both. A GoToBlockadeEvent closes this fragment.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvorio.wb.student.modules.base.SimplePagerAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.modules.event.GoToBlockadeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSummaryFragment extends BaseUIFragment {

    /**
     * Read from the "classItem" argument in onCreateImpl. It must be non-null before initViews
     * runs initDetailTitle.
     */
    ClassInfo classItem;
    /**
     * The page-1 fragment, created in initViews with noTitleBar set.
     */
    WebFragment detailWebFragment;

    private View headerView;
    ViewPager contentPager;
    View bottomBarView;
    private View firstTabView;
    private View secondTabView;
    /**
     * Stays -1 until the first selectTab call, which onViewCreatedImpl makes with 0.
     */
    private int selectedTab = -1;

    private BroadcastReceiver summaryChangeReceiver = new HomeworkSummaryEmptyReceiver(this);

    /**
     * The UI helper is cast to BlockadePageHelper, so any other helper type throws a
     * ClassCastException here.
     */
    private void initDetailTitle() {
        getTitleBar().setTitle(SubjectUtils.getSubjectName(classItem.subjectCode) + " " + classItem.className);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget()
                .setRightTextAction("详情", new HomeworkSummaryClassListener(this));
    }

    /**
     * Static bridge so that the pager and tab listeners can select a tab through the private
     * method.
     */
    static void selectTabFrom(HomeworkSummaryFragment fragment, int index) {
        fragment.selectTab(index);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new HomeworkSummaryPageListener(this);

    /**
     * Index 0 or 1 selects one tab view and clears the other. Any other value only updates
     * selectedTab and leaves both views unchanged.
     */
    private void selectTab(int index) {
        selectedTab = index;
        switch (index) {
            case 0:
                firstTabView.setSelected(true);
                secondTabView.setSelected(false);
                break;
            case 1:
                secondTabView.setSelected(true);
                firstTabView.setSelected(false);
                break;
        }
    }

    private View.OnClickListener tabClickListener = new HomeworkSummaryTabListener(this);

    private void initViews(View view) {
        initDetailTitle();
        headerView = view.findViewById(R.id.weiban_header_view);
        bottomBarView = view.findViewById(R.id.weiban_bottom_bar);
        firstTabView = view.findViewById(R.id.homework_summary_discuss);
        secondTabView = view.findViewById(R.id.homework_summary_detail);
        firstTabView.setOnClickListener(tabClickListener);
        secondTabView.setOnClickListener(tabClickListener);
        contentPager = (ViewPager) view.findViewById(R.id.homework_summary_content_pager);
        contentPager.setOnPageChangeListener(pageChangeListener);
        SimplePagerAdapter pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        Bundle bundleWeb = new Bundle();
        bundleWeb.putBoolean("noTitleBar", true);
        detailWebFragment = (WebFragment) Fragment.instantiate(getActivity(),
                WebFragment.class.getName(), bundleWeb);
        List fragmentList = new ArrayList<>();

        // The list fragment receives this fragment's own arguments and is attached by hand to the
        // activity and parent. It reports back through HomeworkSummaryCallback.
        HomeworkListFragment homeworkListFragment = (HomeworkListFragment) HomeworkListFragment.newFragment(getActivity(),
                HomeworkListFragment.class, getArguments(), FragmentAnimation.ANIM_NONE);
        homeworkListFragment.attach(getActivity(), getParent());
        homeworkListFragment.setHomeworkCallback(new HomeworkSummaryCallback(this));

        // The insertion order fixes the page indexes, so page 0 is the list and page 1 is the web
        // view, matching the tab indexes in selectTab.
        fragmentList.add(homeworkListFragment);
        fragmentList.add(detailWebFragment);
        pagerAdapter.setPages(fragmentList);
        contentPager.setAdapter(pagerAdapter);
        contentPager.setCurrentItem(0);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        classItem = (ClassInfo) getArguments().getSerializable("classItem");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE");
        filter.addAction("com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT");
        filter.addAction("ACTION_HOMEWORK_LIST_EMPTY");
        BroadcastUtils.registerReceiver(summaryChangeReceiver, filter);
        // EventBus requires at least one @Subscribe method on a registered object;
        // onGoToBlockadeEvent satisfies that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(summaryChangeReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_home_work_summary, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        initViews(view);
        // This must run after initViews, because selectTab uses the tab views that initViews looks
        // up.
        selectTab(0);
    }

    @Subscribe
    public void onGoToBlockadeEvent(GoToBlockadeEvent event) {
        finish();
    }
}
