/*
 * Submits the password change on click, but only when the fragment's validateInput passes.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.solsabex.framework.utils.UIUtils;

class ModifyPwdClickListener implements View.OnClickListener {
    final ModifyPwdFragment fragment;

    ModifyPwdClickListener(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInput()) {
            // The keyboard is hidden only after validation passes, so a rejected input leaves it
            // open for correction.
            UIUtils.hideSoftInput(fragment.getActivity());
            fragment.loadDefaultData(2, new Object[0]);
        }
    }
}
