/*
 * Handles the submit tap. An open folder list is closed first. Otherwise the header is disabled,
 * the picks go to the pick listener once, and the fragment closes.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

class PickSubmitClickListener implements View.OnClickListener {

    final PhotoPickFragment fragment;

    PickSubmitClickListener(PhotoPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int nVisibility = fragment.folderListPanel.getVisibility();
        if(nVisibility==View.VISIBLE) {
            fragment.hideFolderList();
        }else{
            ((BlockadePageHelper) fragment.getUIFragmentHelper()).getHeaderWidget().setClickable(false);
            ((BlockadePageHelper) fragment.getUIFragmentHelper()).getHeaderWidget().setEnabled(false);
            // hasLoaded makes a repeated tap skip delivery, and it stays false while no listener
            // is set.
            if(fragment.pickListener != null && !fragment.hasLoaded) {
                fragment.hasLoaded = true;
                fragment.pickListener.onPhotosPicked(fragment.pickedPhotos);
            }
            fragment.finish();
        }
    }
}
