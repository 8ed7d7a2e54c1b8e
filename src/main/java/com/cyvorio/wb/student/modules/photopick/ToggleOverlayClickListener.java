/*
 * Toggles the folder list panel, hiding it when visible and showing it otherwise, using the same
 * visibility test as the back and submit listeners.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

class ToggleOverlayClickListener implements View.OnClickListener {

    final PhotoPickFragment fragment;

    ToggleOverlayClickListener(PhotoPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int nVisibility = fragment.folderListPanel.getVisibility();
        if(nVisibility==View.VISIBLE) {
            fragment.hideFolderList();
        } else {
            fragment.showFolderList();
        }
    }
}
