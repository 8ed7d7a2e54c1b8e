/*
 * Runnable that shows a short toast saying the password must not be empty, using the fragment's
 * activity at the time it runs.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

class EmptyPwdToast implements Runnable {
    final ModifyPwdFragment fragment;

    EmptyPwdToast(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
    }
}
