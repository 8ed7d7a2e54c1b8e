/*
 * Shared click handler for the get-code and call buttons. It either starts a code request with a
 * countdown, or opens the dialer with the number shown on the call button.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.wb.student.R;

class ValidateClickListener implements View.OnClickListener {

    final ForgetPasswordValidateFragment fragment;

    ValidateClickListener(ForgetPasswordValidateFragment s) {
        fragment = s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_button:
                String phone = fragment.phoneInput.getText().toString();
                if (fragment.checkPhone(phone)) {
                    SendCodeTask task = new SendCodeTask(fragment);
                    task.execute(phone.replace("-", ""));

                    // The button is locked and the countdown started before the request finishes;
                    // SendCodeTask resets both if the server reports an error.
                    fragment.getCodeButton.setEnabled(false);
                    fragment.getCodeButton.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    fragment.getCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
                    fragment.countDownTimer.start();
                    fragment.codeInput.requestFocus();
                }
                break;
            case R.id.call_button:
                // The number is read from the button's own text, trimmed and stripped of dashes.
                // ACTION_DIAL only opens the dialer; it does not place the call.
                phone = fragment.callButton.getText().toString().trim().replace("-", "");
                if (!TextUtils.isEmpty(phone)){
                    Intent in = new Intent();
                    in.setAction(Intent.ACTION_DIAL);
                    in.setData(Uri.parse("tel:" + phone));
                    fragment.startActivity(in);
                }
                break;
            default:
                break;
        }
    }
}
