/*
 * Attached to the code field: after each change it checks that a phone number is present and that
 * a code request has succeeded, then sends a local broadcast saying whether the next button may be
 * used. The actions NEXT_BUTTON_CLICKABLE and NEXT_BUTTON_DISABLE carry no extras.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.ToastUtils;

class PhoneEmptyWatcher implements TextWatcher {
    final RegisterAccountFragment fragment;

    PhoneEmptyWatcher(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        // An empty phone field only shows a toast; no broadcast is sent, so the next button keeps
        // whatever state it had.
        if (TextUtils.isEmpty(fragment.phoneEdit.getText().toString())) {
            ToastUtils.showToast(fragment.getActivity(), "请先输入手机号");
        } else {
            // smsSent is set by SendSmsResultRunnable after a successful send; until then each
            // code edit disables the next button and asks for a code first.
            if (fragment.smsSent) {
                Intent intent = new Intent();
                intent.setAction("NEXT_BUTTON_CLICKABLE");
                BroadcastUtils.sendLocalBroadcast(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction("NEXT_BUTTON_DISABLE");
                BroadcastUtils.sendLocalBroadcast(intent);
                ToastUtils.showToast(fragment.getActivity(), "请先获取验证码");
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }
}
