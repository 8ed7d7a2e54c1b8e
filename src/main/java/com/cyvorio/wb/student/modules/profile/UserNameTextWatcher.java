/*
 * Enables the header's action button only when the typed user name is non-empty and differs from
 * originalUser.userName, and rechecks on every text change.
 */
package com.cyvorio.wb.student.modules.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

class UserNameTextWatcher implements TextWatcher {
    final ModifyUserNameFragment fragment;
    /**
     * Compared on every change, e.g. with a stored name "li", typing "li" again disables the
     * action and "lin" enables it.
     */
    final UserItem originalUser;


    UserNameTextWatcher(ModifyUserNameFragment fragment, UserItem originalUser) {
        this.fragment = fragment;
        this.originalUser = originalUser;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String userName = fragment.nameInput.getText();
        // equals is case-sensitive, so changing only the letter case counts as a change and
        // enables the action.
        if (TextUtils.isEmpty(userName) || userName.equals(originalUser.userName)) {
            ((BlockadePageHelper) fragment.getUIFragmentHelper()).getHeaderWidget().setTitleMoreEnable(false);
        }else {
            ((BlockadePageHelper) fragment.getUIFragmentHelper()).getHeaderWidget().setTitleMoreEnable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
