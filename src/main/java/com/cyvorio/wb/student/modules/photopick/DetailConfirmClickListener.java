/*
 * Confirms the picks from the detail screen. It runs the confirm callback, disables the header
 * widget so it takes no further taps, and closes the detail fragment.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

class DetailConfirmClickListener implements View.OnClickListener {

    final PhotoPickDetailFragment fragment;

    DetailConfirmClickListener(PhotoPickDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The callback is optional, and without it the fragment still closes.
        if(fragment.confirmListener != null) {
            fragment.confirmListener.onPickConfirmed();
        }
        ((BlockadePageHelper) fragment.getUIFragmentHelper()).getHeaderWidget().setClickable(false);
        ((BlockadePageHelper) fragment.getUIFragmentHelper()).getHeaderWidget().setEnabled(false);
        fragment.finish();
    }
}
