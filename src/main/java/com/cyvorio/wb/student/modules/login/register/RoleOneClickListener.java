/*
 * Click handler that selects role one, deselects role two and sends "1" to the name fragment's
 * stepListener as its fourth value.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.view.View;

class RoleOneClickListener implements View.OnClickListener {
    final RegisterNameFragment fragment;

    RoleOneClickListener(RegisterNameFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.roleTwoView.setSelected(false);
        fragment.roleOneView.setSelected(true);
        fragment.stepListener.setFourthValue("1");
    }
}
