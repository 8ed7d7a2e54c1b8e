/*
 * Handles clicks on the get-code button and the hotline view of RegisterAccountFragment, switching
 * on the clicked view's id.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class RegisterClickListener implements View.OnClickListener {
    final RegisterAccountFragment fragment;

    RegisterClickListener(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code_button:
                String phone = fragment.phoneEdit.getText().toString();
                if (fragment.validatePhone(phone)) {
                    // sentPhone keeps the dashed text for validateSmsCode's later comparison,
                    // while the request itself gets the number with dashes removed.
                    fragment.sentPhone = phone;
                    (new SendSmsTask(fragment)).execute(new String[]{phone.replace("-", "")});
                    // The button is disabled and recolored and the 60 s countdown starts right
                    // away, before the send returns; SendSmsResultRunnable cancels the countdown
                    // if the send fails.
                    fragment.getCodeButton.setEnabled(false);
                    fragment.getCodeButton.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    fragment.getCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
                    fragment.countDownTimer.start();
                    fragment.codeEdit.requestFocus();
                }
                // Logged on every click, whether or not the phone number was valid.
                EventLogger.logEvent("b_signup1_sms", null);
                break;
            case R.id.register_hotline:
                String hotlineString = fragment.hotlineView.getText().toString().trim().replace("-", "");
                if (!TextUtils.isEmpty(hotlineString)) {
                    Intent intent = new Intent();
                    // DIAL opens the dialer with the number filled in rather than placing the
                    // call; an empty hotline text does nothing.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + hotlineString));
                    fragment.startActivity(intent);
                }
                break;

            default:
                break;
        }
    }
}
