/*
 * Applies a loaded class list to the fragment's views, switching between contentLayout and the
 * refreshable list depending on whether any classes came back.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;

import java.util.List;

class ClassListUpdateRunnable implements Runnable {

    final MainClassFragment fragment;
    final List classList;

    ClassListUpdateRunnable(MainClassFragment fragment, List classList) {
        this.fragment = fragment;
        this.classList = classList;
    }

    @Override
    public void run() {
        // For an empty list the adapter is never touched, so it keeps whatever items it held
        // before.
        if (classList.size() == 0) {
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setVisibility(View.GONE);
            return;
        }

        fragment.contentLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        fragment.classAdapter.setItems(classList);
        fragment.listView.setAdapter(fragment.classAdapter);
    }
}
