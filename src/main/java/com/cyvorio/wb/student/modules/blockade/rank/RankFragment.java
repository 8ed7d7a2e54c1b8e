/*
 * Host screen for the overall ranking. It shows a three-tab row and a score-rule icon in the
 * shared header, and pages between classmate (index 0), school (1) and country (2) lists. Tab
 * clicks and pager swipes go through selectTab, which keeps currentTab, the highlighted tab and
 * the pager page consistent. The child pages are given null arguments, and none of these lists
 * reads any.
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

public class RankFragment extends BaseUIFragment {

    /**
     * Assigned in onCreateViewImpl and moved by selectTab.
     */
    ViewPager viewPager;

    private SimplePagerAdapter pagerAdapter;
    private View countryTab;
    private View schoolTab;
    private View classmateTab;

    int currentTab;
    private View.OnClickListener tabClickListener = new RankTabClickListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new RankPageChangeListener(this);

    /**
     * Positions 0 to 2 highlight exactly one tab. Any other value leaves the highlights as they
     * were but still records it and moves the pager. Depends on the views assigned in
     * onCreateViewImpl.
     */
    void selectTab(int position) {
        currentTab = position;
        switch (position) {
            case 0:
                classmateTab.setSelected(true);
                countryTab.setSelected(false);
                schoolTab.setSelected(false);
                break;
            case 1:
                schoolTab.setSelected(true);
                countryTab.setSelected(false);
                classmateTab.setSelected(false);
                break;
            case 2:
                countryTab.setSelected(true);
                schoolTab.setSelected(false);
                classmateTab.setSelected(false);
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
        pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Page order must match selectTab's cases: classmate, then school, then country.
        fragments.add(BaseUIFragment.newFragment(getActivity(), ClassmateRankFragment.class, null, FragmentAnimation.ANIM_NONE));
        fragments.add(BaseUIFragment.newFragment(getActivity(), SchoolRankFragment.class, null, FragmentAnimation.ANIM_NONE));
        fragments.add(BaseUIFragment.newFragment(getActivity(), CountryRankFragment.class, null, FragmentAnimation.ANIM_NONE));
        pagerAdapter.setPages(fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page inside the retained range from any
        // position; from page 0, page 2 is exactly 2 away.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Starts on the classmate page.
        selectTab(0);
    }

    /**
     * Sets up the shared header widget (visibility, score-rule icon, tab row) and returns the
     * pager layout; the three tabs share one click listener.
     */
    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setVisibility(View.VISIBLE);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setMoreIconAction(R.drawable.blockade_score_rule, new ScoreRuleClickListener(this));
        View headerView = View.inflate(getActivity(), R.layout.layout_blockade_rank_header, null);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setCenterView(headerView);
        countryTab = headerView.findViewById(R.id.rank_header_tab_country);
        schoolTab = headerView.findViewById(R.id.rank_header_tab_school);
        classmateTab = headerView.findViewById(R.id.rank_header_tab_classmate);
        countryTab.setOnClickListener(tabClickListener);
        schoolTab.setOnClickListener(tabClickListener);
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
