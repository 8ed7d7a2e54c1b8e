/*
 * Runnable that shows the empty-code message; checkCode posts it through TaskRunner when the code
 * field is blank.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.widget.Toast;

class ShowEmptyCodeToast implements Runnable {

    final ForgetPasswordValidateFragment fragment;

    ShowEmptyCodeToast(ForgetPasswordValidateFragment s) {
        fragment = s;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "请输入验证码",
                Toast.LENGTH_SHORT).show();
    }
}
