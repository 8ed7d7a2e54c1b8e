/*
 * Runnable that shows a short toast confirming the password change, using the fragment's activity
 * when it runs.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Activity;
import android.widget.Toast;

class PwdUpdatedToast implements Runnable {
    final ModifyPwdFragment fragment;

    PwdUpdatedToast(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
    }
}
