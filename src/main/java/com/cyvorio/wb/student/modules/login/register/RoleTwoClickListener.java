/*
 * Mirror of RoleOneClickListener: selects role two, deselects role one and sends "2" as the fourth
 * value, matching the default set in initViews.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.view.View;

class RoleTwoClickListener implements View.OnClickListener {
    final RegisterNameFragment fragment;

    RoleTwoClickListener(RegisterNameFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.roleTwoView.setSelected(true);
        fragment.roleOneView.setSelected(false);
        fragment.stepListener.setFourthValue("2");
    }
}
