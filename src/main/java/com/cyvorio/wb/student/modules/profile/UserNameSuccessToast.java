/*
 * Runnable that shows a short success toast for a user name change, using the fragment's activity
 * when it runs.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Activity;
import android.widget.Toast;

class UserNameSuccessToast implements Runnable {
    final ModifyUserNameFragment fragment;

    UserNameSuccessToast(ModifyUserNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        Toast.makeText(activity, "用户名修改成功", Toast.LENGTH_SHORT).show();
    }
}
