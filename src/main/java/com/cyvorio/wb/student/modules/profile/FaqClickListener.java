/*
 * Click handler that forwards any click on its view to the FAQ fragment's openOnlineService,
 * whichever view was clicked.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

class FaqClickListener implements View.OnClickListener {
    final FaqFragment fragment;

    FaqClickListener(FaqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openOnlineService();
    }
}
