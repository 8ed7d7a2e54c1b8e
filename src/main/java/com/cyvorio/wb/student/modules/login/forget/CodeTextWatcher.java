/*
 * Reacts to each edit of the code field. If a code has been sent, it broadcasts that the next-step
 * button may be enabled. Otherwise it broadcasts that the button is disabled and prompts for the
 * phone number or for a code.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.ToastUtils;

class CodeTextWatcher implements TextWatcher {
    final ForgetPasswordValidateFragment fragment;

    CodeTextWatcher(ForgetPasswordValidateFragment s) {
        fragment = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Also fires when ValidateHandler fills the code from an SMS, so an autofill after a
     * successful send enables the next button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String phone = fragment.phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(fragment.getActivity(), "请先输入手机号");
        } else if(fragment.codeSent){
            Intent intent = new Intent();
            intent.setAction("NEXT_BUTTON_CLICKABLE");
            BroadcastUtils.send(intent);
        }else {
            Intent intent = new Intent();
            intent.setAction("NEXT_BUTTON_DISABLE");
            BroadcastUtils.send(intent);
            ToastUtils.show(fragment.getActivity(), "请先获取验证码");
        }
    }
}
