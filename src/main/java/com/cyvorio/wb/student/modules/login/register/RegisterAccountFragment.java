/*
 * Registration screen for phone number, SMS code and password. Helper classes in this package hold
 * the fragment and use its package-private fields: listeners read the views, SendSmsTask requests
 * a code off the UI thread and SendSmsResultRunnable stores the outcome in registerResult and
 * smsSent. submitRegister runs the validators in order, each posting its own toast on failure, and
 * only on full success passes phone and code to stepListener. An SmsObserver registered in
 * onCreateViewImpl reports through uiHandler to fill the code field, and onDestroyImpl stops the
 * countdown and unregisters the observer.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.content.ContentResolver;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TimeTokenResult;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.PhoneNumberValidator;
import com.cyvorio.wb.student.modules.login.RegisterValueListener;
import com.cyvorio.wb.student.modules.login.account.SmsObserver;

/**
 * Description: 注册输入账号密码界面<br/>
 */
public class RegisterAccountFragment extends BaseUIFragment {

    TextView getCodeButton;
    EditText phoneEdit;
    EditText passwordEdit;
    private CheckBox showPasswordCheck;
    EditText codeEdit;
    RegisterValueListener stepListener;
    /**
     * Incremented by each SendSmsTask; its value modulo 2 goes into the request URL, so the
     * argument alternates 0, 1, 0, 1.
     */
    int smsSequence;
    /**
     * Result of the last successful send; its codes list is what validateSmsCode checks the
     * entered code against. Null until a send succeeds.
     */
    TimeTokenResult registerResult;
    /**
     * Phone text, dashes included, at the time of the last code request; empty means no request
     * yet.
     */
    protected String sentPhone = "";
    /**
     * Set to true by SendSmsResultRunnable after a successful send; PhoneEmptyWatcher reads it to
     * decide the next button's state.
     */
    boolean smsSent = false;

    /**
     * 短信内容监控，与ui交互
     */
    private SmsObserver smsObserver;
    /**
     * Kept together with smsObserver so the observer can be unregistered when the view is
     * recreated and on destroy.
     */
    private ContentResolver contentResolver;
    /**
     * 接收到短信，ui交互
     */
    private Handler uiHandler = new SmsCodeHandler(this);

    /**
     * Its text, with dashes removed, is the number RegisterClickListener opens in the dialer.
     */
    TextView hotlineView;

    /**
     * 倒计时60s
     */
    CountDownTimer countDownTimer = new SmsCountDownTimer(this, 60 * 1000,
            1000);

    /**
     * Shared by the get-code button and the hotline view; RegisterClickListener tells them apart
     * by view id.
     */
    private View.OnClickListener clickListener = new RegisterClickListener(this);

    private TextWatcher phoneWatcher = new PhoneNumberFormatWatcher(this);

    private TextWatcher passwordWatcher = new PasswordLengthWatcher(this);

    /**
     * Restores the get-code button to its enabled theme_color_orange state; -1 is the ARGB value
     * for opaque white. Called when the countdown finishes or a send fails.
     */
    void resetGetCodeButton() {
        getCodeButton.setEnabled(true);
        getCodeButton.setBackgroundColor(getResources().getColor(R.color.theme_color_orange));
        getCodeButton.setTextColor(-1);
        getCodeButton.setText("获取验证码");
    }

    /**
     * 验证手机号
     */
    boolean validatePhone(String phone) {
        // Returns true only for a non-empty number that PhoneNumberValidator accepts once dashes
        // are removed; each failure posts its own toast to the UI thread, so callers need not show
        // errors.
        if (TextUtils.isEmpty(phone)) {
            TaskRunner.runOnUiThread(new EmptyPhoneToast(this));
        } else if (!PhoneNumberValidator.isValid(phone.replace("-", ""))) {
            TaskRunner.runOnUiThread(new InvalidPhoneToast(this));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Stops the 60 s countdown early and makes the button usable again; used when a send fails.
     */
    void cancelCountdown() {
        countDownTimer.cancel();
        resetGetCodeButton();
    }

    private boolean checkNetwork() {
        // A disconnected status posts an offline toast and returns false, which ends
        // submitRegister.
        if (!NetworkManager.getInstance().getNetworkStatus().isConnected()) {
            TaskRunner.runOnUiThread(new NetworkOfflineToast(this));
            return false;
        }
        return true;
    }

    private boolean validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            // Format check only: exactly four characters, so "12345" fails on length. Whether the
            // code is right is decided by validateSmsCode.
            TaskRunner.runOnUiThread(new EmptyCodeToast(this));
        } else if (code.length() != 4) {
            TaskRunner.runOnUiThread(new CodeLengthToast(this));
        } else {
            return true;
        }
        return false;
    }

    private boolean validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            TaskRunner.runOnUiThread(new EmptyPasswordToast(this));
        } else if (!password.matches("\\w{6,}")) {
            TaskRunner.runOnUiThread(new PasswordFormatToast(this));
        } else {
            return true;
        }
        return false;
    }

    private boolean validateSmsCode(String code) {
        if (TextUtils.isEmpty(code)) {
            TaskRunner.runOnUiThread(new EmptyCodeHintToast(this));
        } else if (!TextUtils.isEmpty(sentPhone) && !sentPhone.equals(phoneEdit.getText().toString())) {
            TaskRunner.runOnUiThread(new PhoneChangedToast(this));
        } else if (registerResult == null || registerResult.codes == null || !registerResult.codes.contains(CommonUtils.encryptWithSalt(code))) {
            TaskRunner.runOnUiThread(new CodeMismatchToast(this));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setAnimationType(1);
        setSlideable(false);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        phoneEdit = (EditText) view.findViewById(R.id.edit_account);
        // Watchers run in the order added, and the formatter's setText triggers both of them
        // again.
        phoneEdit.addTextChangedListener(new SubmitButtonColorWatcher(this));
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit = (EditText) view.findViewById(R.id.edit_code);
        // The code field's watcher rechecks the phone field and send state and broadcasts whether
        // the next button is enabled.
        codeEdit.addTextChangedListener(new PhoneEmptyWatcher(this));
        getCodeButton = (TextView) view.findViewById(R.id.get_code_button);
        // The get-code button starts in login_input_text_color; SubmitButtonColorWatcher switches
        // it to theme_color_orange once the phone field has text.
        getCodeButton.setBackgroundColor(getResources().getColor(R.color.login_input_text_color));
        getCodeButton.setOnClickListener(clickListener);
        passwordEdit = (EditText) view.findViewById(R.id.second_password_edit);
        passwordEdit.addTextChangedListener(passwordWatcher);
        showPasswordCheck = (CheckBox) view.findViewById(R.id.show_password_checkbox);
        showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        hotlineView = (TextView) view.findViewById(R.id.register_hotline);
        hotlineView.setTextColor(getResources().getColor(R.color.theme_color_orange));
        hotlineView.setClickable(true);
        hotlineView.setOnClickListener(clickListener);
    }

    public void setStepListener(RegisterValueListener listener) {
        stepListener = listener;
    }

    /**
     * Checks run left to right and stop at the first failure, so only one toast shows; an empty
     * code, for instance, stops before the password is examined. On success the phone goes to
     * stepListener without dashes, so stepListener must have been set by then.
     */
    public boolean submitRegister() {
        final String phoneNumber = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (validatePhone(phoneNumber) && validateCode(code) && validatePassword(password)
                && validateSmsCode(code) && checkNetwork()) {
            stepListener.setFirstValue(true, phoneNumber.replace("-", ""));
            stepListener.setFifthValue(code);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // Unregisters an observer left from an earlier view creation before registering a new one,
        // so repeated view creation does not leave earlier observers registered.
        if (contentResolver != null && smsObserver != null) {
            contentResolver.unregisterContentObserver(smsObserver);
        }
        contentResolver = getActivity().getContentResolver();
        smsObserver = new SmsObserver(contentResolver, uiHandler);
        // Passing true also reports changes under SMS_URI's descendants; the observer posts to
        // uiHandler, which writes into codeEdit.
        contentResolver.registerContentObserver(SmsObserver.SMS_URI, true, smsObserver);
        View view = View.inflate(getActivity(), R.layout.fragment_register_account, null);
        return view;
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Stops the countdown so its callbacks no longer touch the views, then removes the SMS
        // observer if one was registered.
        countDownTimer.cancel();
        if (contentResolver != null && smsObserver != null) {
            contentResolver.unregisterContentObserver(smsObserver);
        }
    }
}
