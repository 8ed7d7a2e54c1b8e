/*
 * Runnable that shows a short toast giving the required password format, using the fragment's
 * activity when it runs.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

class PwdFormatToast implements Runnable {
    final ModifyPwdFragment fragment;

    PwdFormatToast(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "密码为6-20位字母数字组合", Toast.LENGTH_SHORT).show();
    }
}
