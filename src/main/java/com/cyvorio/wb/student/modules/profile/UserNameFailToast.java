/*
 * Runnable that shows a short failure toast for a user name change, using the fragment's activity
 * when it runs.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Activity;
import android.widget.Toast;

class UserNameFailToast implements Runnable {
    final ModifyUserNameFragment fragment;

    UserNameFailToast(ModifyUserNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
    }
}
