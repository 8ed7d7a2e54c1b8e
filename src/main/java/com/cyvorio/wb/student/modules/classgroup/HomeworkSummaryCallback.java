/*
 * Receives text through StringCallback and passes it unchecked as a URL to the summary fragment's
 * detailWebFragment through setUrl.
 */
package com.cyvorio.wb.student.modules.classgroup;

class HomeworkSummaryCallback implements StringCallback {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryCallback(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSubmit(String text) {
        fragment.detailWebFragment.setUrl(text);
    }
}
