/*
 * Click listener that forwards every click to the fragment's confirmJoinClass.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

class JoinClassConfirmListener implements View.OnClickListener {
    final JoinClassFragment fragment;

    JoinClassConfirmListener(JoinClassFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmJoinClass();
    }
}
