/*
 * Sends a tap on a GIF page to the activity's onBackPressed, so the tap behaves like the back key.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

class PagerTapListener implements View.OnClickListener {

    final PagerImageLoadListener parent;

    PagerTapListener(PagerImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.fragment.getActivity().onBackPressed();
    }
}
