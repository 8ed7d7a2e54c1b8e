/*
 * Drives the school selection screen from SchoolListLoadTask. showLoading shows the page's loading
 * view. onSchoolsLoaded either shows an error footer for an empty list or builds the
 * pinned-section list view. One adapter holds the items and also serves as the scroll listener,
 * and the index bar receives the same items and header positions.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.widgets.pinned_listview.IndexBarView;
import com.cyvorio.wb.student.widgets.pinned_listview.PinnedSectionAdapter;

import java.util.ArrayList;
import java.util.List;

class SchoolSelectCallback implements SchoolListCallback {

    final SchoolSelectFragment fragment;

    SchoolSelectCallback(SchoolSelectFragment f) {
        fragment = f;
    }

    @Override
    public void showLoading() {
        ((BlockadePageHelper) fragment.getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onSchoolsLoaded(List schoolItems, ArrayList indexList) {
        // Returns early when the fragment is detached, because the inflater and resources below
        // need an activity.
        if (fragment.getActivity() == null) return;
        // An empty list is how SchoolListLoadTask reports a failed or empty fetch.
        if (schoolItems == null || schoolItems.size() <= 0) {
            ((BlockadePageHelper) fragment.getUIFragmentHelper()).getFooterWidget().showErrorMessage("获取数据失败");
            return;
        }
        fragment.showContent();
        // Density converts the 23dp header height to pixels, e.g. 2.0 gives 46, and the int cast
        // drops fractions, so 1.5 gives 34.
        float f = fragment.getResources().getDisplayMetrics().density;
        PinnedSectionAdapter pinnedSectionAdapter = new PinnedSectionAdapter(
                fragment.getActivity(), schoolItems, indexList);
        fragment.schoolListView.setAdapter(pinnedSectionAdapter);
        LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity()
                .getSystemService("layout_inflater");
        // Passing the list as parent with attach false lets the inflater resolve layout params
        // without adding the view to the list.
        View listHeaderView = layoutInflater.inflate(
                R.layout.school_chioce_header, fragment.schoolListView, false);
        listHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (23.0F * f)));
        fragment.schoolListView
                .setPinnedHeaderView(listHeaderView);
        IndexBarView indexBarView = (IndexBarView) layoutInflater.inflate(
                R.layout.layout_index_bar_view, fragment.schoolListView, false);
        indexBarView.setData(
                fragment.schoolListView, schoolItems, indexList);
        fragment.schoolListView
                .setIndexBarView(indexBarView);
        View listFooterView = layoutInflater.inflate(
                R.layout.layout_schoolchioce_listfooter,
                fragment.schoolListView, false);
        fragment.schoolListView
                .setListFooterView(listFooterView);
        fragment.schoolListView
                .setOnScrollListener(pinnedSectionAdapter);

    }
}
