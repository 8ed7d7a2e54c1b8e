/*
 * Hides the folder list panel once its animation ends. Setting it INVISIBLE makes the VISIBLE
 * checks in the toggle, submit and back listeners treat the list as closed.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;
import android.view.animation.Animation;

class OverlayAnimationListener implements Animation.AnimationListener {

    final PhotoPickFragment fragment;

    OverlayAnimationListener(PhotoPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.folderListPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
