/*
 * Shows a message dialog saying the two entered passwords differ, reusing the fragment's single
 * dialog field.
 */
package com.cyvorio.wb.student.modules.profile;

import com.cyvorio.wb.student.modules.common2.DialogHelper;

class PwdMismatchDialogTask implements Runnable {
    final ModifyPwdFragment fragment;

    PwdMismatchDialogTask(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any dialog already showing is dismissed first, because the field is overwritten next and
        // the old dialog could no longer be closed through it.
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }

        fragment.dialog = DialogHelper.createMessageDialog(fragment.getActivity(),
                "提示", "确认", "", "两次输入密码不一致，请重新输入", new PwdMismatchDialogListener(this));
        if (!fragment.dialog.isShowing()) {
            fragment.dialog.show();
        }
    }
}
