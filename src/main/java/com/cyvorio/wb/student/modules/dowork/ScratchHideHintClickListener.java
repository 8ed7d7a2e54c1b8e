/*
 * Hides the scratch guide overlay and stores true under the scratch_first preference, so the click
 * is remembered beyond this screen's life.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.cyvorio.wb.student.base.util.AppPreferences;

class ScratchHideHintClickListener implements android.view.View.OnClickListener {

    final ScratchFragment fragment;

    ScratchHideHintClickListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.guideLayout.setVisibility(View.GONE);
        AppPreferences.putBoolean("scratch_first", true);
    }
}
