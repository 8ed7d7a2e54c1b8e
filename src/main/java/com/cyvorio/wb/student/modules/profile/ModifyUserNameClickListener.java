/*
 * On each click, hides the soft keyboard and submits the user name change with request code 2,
 * with no validation in this listener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.solsabex.framework.utils.UIUtils;

class ModifyUserNameClickListener implements View.OnClickListener {
    final ModifyUserNameFragment fragment;

    ModifyUserNameClickListener(ModifyUserNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UIUtils.hideSoftInput(fragment.getActivity());
        fragment.loadDefaultData(2, new Object[0]);
    }
}
