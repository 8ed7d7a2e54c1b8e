/*
 * Host screen for the PK ranking of one hurdle. It puts the rank tab row into the shared page
 * header, hides the school tab, and pages between a classmate list at index 0 and a country list
 * at index 1. Header tab clicks and pager swipes both route through selectTab, which keeps
 * currentTab, the tabs' selected state and the pager page in step. This fragment's own arguments
 * are handed to both child pages, which read the hurdle from them.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvorio.wb.student.modules.base.SimplePagerAdapter;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import java.util.ArrayList;
import java.util.List;

public class PKRankFragment extends BaseUIFragment {

    /**
     * Package-visible so PKRankTabClickListener can scroll it directly; it is assigned in
     * onCreateViewImpl.
     */
    ViewPager viewPager;

    private SimplePagerAdapter pagerAdapter;
    private View countryTab;
    private View classmateTab;

    /**
     * Index last passed to selectTab.
     */
    int currentTab;

    private View.OnClickListener tabClickListener = new PKRankTabClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new PKRankPageChangeListener(this);

    /**
     * Positions other than 0 and 1 leave both tab highlights unchanged but still record the
     * position and move the pager. Needs the tab views and viewPager that onCreateViewImpl
     * assigns.
     */
    void selectTab(int position) {
        currentTab = position;
        switch (position) {
            case 0:
                classmateTab.setSelected(true);
                countryTab.setSelected(false);
                break;
            case 1:
                classmateTab.setSelected(false);
                countryTab.setSelected(true);
                break;
        }
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // The child fragment manager makes the two list pages nested fragments of this one.
        pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Page order must match selectTab's cases: classmate first, then country.
        fragments.add(BaseUIFragment.newFragment(getActivity(), PKClassmateRankFragment.class, getArguments(), FragmentAnimation.ANIM_NONE));
        fragments.add(BaseUIFragment.newFragment(getActivity(), PKCountryRankFragment.class, getArguments(), FragmentAnimation.ANIM_NONE));
        pagerAdapter.setPages(fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Starts on the classmate page.
        selectTab(0);
    }

    /**
     * Builds the header tab row before the pager layout. The school tab is looked up only so it
     * can be hidden, because this screen has just two pages.
     */
    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setVisibility(View.VISIBLE);
        View headerView = View.inflate(getActivity(), R.layout.layout_blockade_rank_header, null);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setCenterView(headerView);
        countryTab = headerView.findViewById(R.id.rank_header_tab_country);
        View schoolTab = headerView.findViewById(R.id.rank_header_tab_school);
        schoolTab.setVisibility(View.GONE);
        classmateTab = headerView.findViewById(R.id.rank_header_tab_classmate);
        countryTab.setOnClickListener(tabClickListener);
        classmateTab.setOnClickListener(tabClickListener);
        View rootView = View.inflate(getActivity(), R.layout.layout_rank_fragment, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        return rootView;
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Covers a destroy that happens before onCreateViewImpl assigned the pager.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }
}
