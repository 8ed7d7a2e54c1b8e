/*
 * At the end of a scroll, decides whether to fetch the next homework page or show the no-more
 * footer. The choice rests on the size of the last result and the fragment's hasMoreData flag.
 */
package com.cyvorio.wb.student.modules.classgroup;

import com.cyvorio.wb.student.widgets.ScrollCompleteListener;

class HomeworkListLoadMoreListener implements ScrollCompleteListener {
    final HomeworkListFragment fragment;

    HomeworkListLoadMoreListener(HomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // With no result or no list yet, nothing happens and neither footer is shown.
        if (fragment.homeworkResult != null && fragment.homeworkResult.homeworkList != null) {
            // a full page of 10 means there may be another page to load
            if (fragment.homeworkResult.homeworkList.size() == 10 && fragment.hasMoreData) {
                fragment.setFooterVisible(true);
                // The page number is raised before the request, so page 1 becomes 2.
                fragment.pageIndex++;
                fragment.loadingMore = true;
                fragment.requestHomeworks();
                return;
            }
            fragment.showNoMoreFooter();
        }
    }
}
