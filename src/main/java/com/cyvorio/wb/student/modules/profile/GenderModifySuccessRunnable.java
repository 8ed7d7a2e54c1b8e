/*
 * Shows a short toast confirming a gender change on the settings fragment's Activity.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

class GenderModifySuccessRunnable implements Runnable {
    final SettingFragment fragment;

    GenderModifySuccessRunnable(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.getActivity(), "性别修改成功", Toast.LENGTH_SHORT).show();
    }
}
