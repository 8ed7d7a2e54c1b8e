/*
 * Shows the phone and password login form. Both inputs share one TextWatcher that re-runs
 * updateLoginButton, so the login button is enabled only while the phone digits and the password
 * look complete. Clicks go to LoginClickListener and RegisterNavListener. doLogin checks the
 * inputs and the network, then hands the credentials to the LoginManager system service, whose
 * result goes to LoginCallback. A boolean "replace" argument decides whether back keys and sliding
 * are allowed.
 */
package com.cyvorio.wb.student.modules.login;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.login.account.LoginListener;
import com.cyvorio.wb.student.modules.login.account.LoginManager;
import com.cyvorio.wb.student.widgets.CleanableEditText;
import com.cyvorio.wb.student.widgets.ResizeLayout;

/**
 * 登陆
 * 
 */
public class LoginFragment extends BaseUIFragment {

	/**
	 * False when the fragment is opened with replace; back keys are then not handled and sliding
	 * is off.
	 */
	private boolean canGoBack = false;

	private CleanableEditText phoneInput;
	private CleanableEditText passwordInput;
	View loginButton;
	private View registerButton;

	private TextWatcher inputWatcher = new LoginInputWatcher(this);
	private View.OnClickListener clickListener = new LoginClickListener(this);

	ProgressListener listener;
	private LoginManager loginService;
	private int scrollThreshold;
	private ResizeLayout rootLayout;

	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setAnimationType(1);
		// 以 replace 方式打开时不可返回
		canGoBack = !getArguments().getBoolean("replace", false);
		setSlideable(canGoBack);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super leaves the back key unhandled by this fragment.
		return canGoBack ? super.onKeyDown(keyCode, event) : false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.layout_login_main, null);
		view.setOnTouchListener(new LoginTouchListener(this));

		phoneInput = (CleanableEditText) view.findViewById(R.id.phone_input);
		phoneInput.setLeftIcon(R.drawable.username);
		TextView username = phoneInput.getEditText();
		username.setHintTextColor(0xffc8c8c8);
		username.setTextColor(0xff696969);
		// Caps the phone field at 11 characters, the same length updateLoginButton requires;
		// setDigits below allows only 0-9.
		phoneInput.setMaxLength(11);
		phoneInput.setHint(getString(R.string.login_input_phone));
		phoneInput.setInputType(195);
		phoneInput.setDigits("1234567890");
		phoneInput.addTextChangedListener(inputWatcher);

		passwordInput = (CleanableEditText) view.findViewById(R.id.password_input);
		passwordInput.setLeftIcon(R.drawable.password);
		TextView password = passwordInput.getEditText();
		password.setHintTextColor(0xffc8c8c8);
		password.setTextColor(0xff696969);
		passwordInput.setHint(getString(R.string.login_input_password));
		// Combines the text class with the password variation so the input is masked.
		passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		passwordInput.addTextChangedListener(inputWatcher);

		TextView button = (TextView) view.findViewById(R.id.forget_btn);
		button.setOnClickListener(clickListener);

		loginButton = view.findViewById(R.id.login_btn);
		registerButton = view.findViewById(R.id.register_btn);
		loginButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(new RegisterNavListener(this));

		WindowManager wm = getActivity().getWindowManager();
		int height = wm.getDefaultDisplay().getHeight();
		// One third of the screen height in pixels, e.g. 1920 gives 640.
		scrollThreshold = height / 3;

		// Runs once while the fields are empty, so the button starts disabled.
		updateLoginButton();

		// Looked up by a custom service name, so this depends on the activity's getSystemService
		// answering it. doLogin relies on loginService being set here.
		loginService = (LoginManager) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
		return view;
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		rootLayout = (ResizeLayout) view.findViewById(R.id.root_layout);
		rootLayout.setOnTouchListener(new LoginScrollTouchListener(this));
		rootLayout.setOnResizeListener(new LoginScrollListener(this));
	}

	void updateLoginButton() {
		// Hyphens are removed before counting, so 123-4567-8901 counts as 11 digits. At least 11
		// digits plus any non-empty password enables the button.
		String phoneNo = phoneInput.getText().toString().replace("-", "");
		String password = passwordInput.getText().toString();
		if (phoneNo.length() >= 11 && password.length() > 0) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	private LoginListener loginCallback = new LoginCallback(this);

	void doLogin() {
		// Unlike updateLoginButton, values are trimmed here, so a password made only of spaces is
		// rejected as empty.
		String account = phoneInput.getText().toString().trim().replace("-", "");
		String password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// The network is checked after both empty-field checks, so each tap shows at most one
		// toast.
		if (!NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
			Toast.makeText(getActivity(), "当前网络无连接", Toast.LENGTH_SHORT).show();
			return;
		}
		loginService.login(account, password, loginCallback);
		UIUtils.hideSoftInput(getActivity());
	}

	@Override
	public void onPauseImpl() {
		super.onPauseImpl();
		// Hides the keyboard whenever the fragment pauses.
		UIUtils.hideSoftInput(getActivity());
	}
}
