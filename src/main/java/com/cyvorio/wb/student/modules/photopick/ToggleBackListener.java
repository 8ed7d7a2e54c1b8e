/*
 * Acts as a back handler. setView closes an open folder list or else finishes the fragment, and
 * setFragment does nothing.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.app.widget.ViewFragmentListener;

class ToggleBackListener implements ViewFragmentListener {

    final PhotoPickFragment fragment;

    ToggleBackListener(PhotoPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setView(View view) {
        int nVisibility = fragment.folderListPanel.getVisibility();
        // After OverlayAnimationListener runs, a hidden list is INVISIBLE rather than VISIBLE, so
        // it counts as closed here.
        if(nVisibility==View.VISIBLE) {
            fragment.hideFolderList();
        }else{
            fragment.finish();
        }
    }

    @Override
    public void setFragment(ShareItem item) {
    }
}
