/*
 * Opens the change-password screen: each click instantiates a new ModifyPwdFragment by class name
 * through the support library and hands it to the hosting SafeFragment to show.
 */
package com.cyvorio.wb.student.modules.profile;

import android.support.v4.app.Fragment;
import android.view.View;

class OpenModifyPwdListener implements View.OnClickListener {
    final SafeFragment fragment;

    OpenModifyPwdListener(SafeFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        ModifyPwdFragment modifyPwdFragment = (ModifyPwdFragment) Fragment.instantiate(fragment.getActivity(), ModifyPwdFragment.class.getName());
        fragment.showFragment(modifyPwdFragment);
    }
}
