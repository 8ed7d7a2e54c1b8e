/*
 * Password recovery screen that verifies the phone number with an SMS code. The get-code button
 * requests a code and starts a 60-second countdown, and an SMS observer registered for the view's
 * lifetime fills the code field automatically. submit verifies the phone and code with the server
 * before the next step. Helper classes in the package read and write its package-visible fields,
 * so those fields are shared state.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.content.ContentResolver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.PhoneNumberValidator;
import com.cyvorio.wb.student.modules.login.account.SmsObserver;

public class ForgetPasswordValidateFragment extends Fragment {
    /** 手机输入框 */
    EditText phoneInput;
    /** 验证码输入框 */
    EditText codeInput;
    /** 获取验证码按钮 */
    TextView getCodeButton;
    /** 点击后拨打其中号码的按钮 */
    TextView callButton;

    protected String phone = "";

    /** 验证码是否已经发送 */
    boolean codeSent = false;

    /** 监听短信数据变化 */
    private ContentResolver resolver;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so SMS codes are read only
     * while the view exists.
     */
    private SmsObserver smsObserver;
    /**
     * Created with the fragment, so it is bound to the looper of the thread that creates it.
     * SmsObserver both runs onChange on it and posts codes to it.
     */
    private Handler handler = new ValidateHandler(this);

    /**
     * Counts 60 seconds in 1-second ticks. The same timer is restarted for each send and cancelled
     * on a send error and when the view is destroyed.
     */
    CountDownTimer countDownTimer = new CountDown(this, 60000, 1000);
    /**
     * Incremented by each SendCodeTask request; its parity is passed to the send-code URL.
     */
    int sendCount;

    private View.OnClickListener clickListener = new ValidateClickListener(this);
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    /**
     * 重置获取验证码按钮样式
     */
    final void resetGetCodeButton() {
        getCodeButton.setEnabled(true);
        getCodeButton.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
        getCodeButton.setTextColor(Color.WHITE);
        getCodeButton.setText("获取验证码");
    }

    /**
     * 检查输入的手机号码,并提示不正确的地方
     */
    boolean checkPhone(final String phone) {
        boolean valid = false;
        if (TextUtils.isEmpty(phone)) {
            TaskRunner.post(new ShowEmptyPhoneToast(this));
        } else if (!PhoneNumberValidator.isValid(phone.replace("-", ""))) {
            TaskRunner.post(new ShowInvalidPhoneToast(this));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 重置倒计时
     */
    final void resetCountDown() {
        countDownTimer.cancel();
        resetGetCodeButton();
    }

    /**
     * 检查输入的验证码
     */
    private boolean checkCode(String code) {
        boolean valid = false;
        if (TextUtils.isEmpty(code)) {
            TaskRunner.post(new ShowEmptyCodeToast(this));
        } else if (code.length() != 4) {
            TaskRunner.post(new ShowInvalidCodeLengthToast(this));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 检查网络
     */
    private boolean checkNetwork() {
        boolean valid = false;
        if (!NetworkManager.getInstance().getNetworkStatus().isConnected()) {
            Toast.makeText(getActivity(), R.string.network_not_avaliable, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    public void submit(ForgetStepListener listener) {
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();

        // Because of the short-circuit order, only the first failing check shows its message, and
        // the network is checked only for well-formed input. The phone number is sent without
        // dashes.
        if (checkPhone(phone) && checkCode(code) && checkNetwork()) {
            new VerifyCodeTask(this, listener).execute(phone.replace("-", ""), code);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 通过 ContentObserver 监听短信
        resolver = getActivity().getContentResolver();
        smsObserver = new SmsObserver(resolver, handler);
        resolver.registerContentObserver(SmsObserver.SMS_URI, true, smsObserver);

        return View.inflate(getActivity(), R.layout.fragment_forget_validate, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
        if (resolver != null && smsObserver != null) {
            resolver.unregisterContentObserver(smsObserver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneInput = (EditText) view.findViewById(R.id.phone_number_input);
        phoneInput.addTextChangedListener(phoneWatcher);
        codeInput = (EditText) view.findViewById(R.id.validate_code_input);
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        getCodeButton = (TextView) view.findViewById(R.id.get_code_button);
        // Starts in the hint colour; PhoneTextWatcher switches it to the theme colour once a
        // number is typed.
        getCodeButton.setBackgroundColor(getResources().getColor(R.color.app_hint));
        getCodeButton.setOnClickListener(clickListener);
        callButton = (TextView) view.findViewById(R.id.call_button);
        callButton.setTextColor(getResources().getColor(R.color.app_theme_color));
        callButton.setClickable(true);
        callButton.setOnClickListener(clickListener);
    }
}
