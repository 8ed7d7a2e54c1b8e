/*
 * Holds the GymBoxInfo it was created with, so each box view hands its own box to the fragment's
 * onBoxClicked when tapped.
 */
package com.cyvorio.wb.student.modules.gym;

import android.view.View;

import com.cyvorio.wb.student.base.bean.GymBoxInfo;

class BoxClickListener implements View.OnClickListener {
    private final MainGymFragment fragment;
    private final GymBoxInfo boxInfo;

    BoxClickListener(MainGymFragment fragment, GymBoxInfo boxInfo) {
        this.fragment = fragment;
        this.boxInfo = boxInfo;
    }

    @Override
    public void onClick(View v) {
        fragment.onBoxClicked(boxInfo);
    }
}
