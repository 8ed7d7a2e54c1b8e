/*
 * Hosts the two-step password reset: a validation child fragment, then a modify child fragment,
 * swapped into R.id.fragment_container while the header shows "1 / 2" or "2 / 2". The back and
 * next buttons drive stepIndex through onClick. Whether the next button is enabled depends on the
 * NEXT_BUTTON_CLICKABLE and NEXT_BUTTON_DISABLE broadcasts handled by ForgetNextButtonReceiver.
 * verifyKey and mobile arrive through setAccount, and newPassword through setNewPassword.
 * onProcess sends all three to the modify-password API, and on success onGet logs in with the new
 * credentials, with ForgetPasswordCallback handling the outcome.
 */
package com.cyvorio.wb.student.modules.login;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.login.account.LoginListener;
import com.cyvorio.wb.student.modules.login.account.LoginManager;
import com.cyvorio.wb.student.modules.login.forget.ForgetPasswordModifyFragment;
import com.cyvorio.wb.student.modules.login.forget.ForgetPasswordValidateFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 * 
 */
public class ForgetPasswordFragment extends BaseUIFragment implements OnClickListener {
	
	private TextView titleView;
	
	private TextView tipView;

	private Button backButton;

	Button nextButton;

	private Fragment[] stepFragments;

	/**
	 * Current step, 0 or 1. It is package-visible, and onClick itself only moves it from 1 back to
	 * 0.
	 */
	int stepIndex;
	
	/**
	 * Key from the validation step, placed in the modify-password URL; set only by setAccount.
	 */
	private String verifyKey;
	
	/**
	 * Verified phone number. Step 1 formats it at fixed offsets, so it must hold at least 11
	 * characters before showStep(1) runs.
	 */
	private String mobile;
	
	private String newPassword;

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
	}

	private void initTitleBar() {
		// 头部显示
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackBtnVisible(false);
		getTitleBar().setTitle("忘记密码");
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightText("1 / 2");
	}

	// 每个页面的实现都在不同的Fragment中，这里只是加入到Activity中
	void showStep(int stepIndex) {
		// Clamps only the local parameter, so any index above 1 shows the second step without
		// changing the field.
		if (stepIndex > 1) {
			stepIndex = 1;
		}
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightText(stepIndex + 1 + " / 2");
		// commitAllowingStateLoss lets the swap go ahead even after state has been saved, at the
		// cost that the change may be lost on restore.
		getChildFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.fragment_container, stepFragments[stepIndex]).commitAllowingStateLoss();
		if(stepIndex == 0){
			titleView.setText("输入注册作业盒子时的手机号");
			tipView.setText("");
			backButton.setText("返   回");
			nextButton.setClickable(true);
			nextButton.setText("下一步");
		} else if(stepIndex == 1){
			titleView.setText("手机账号");
			// Splits the number 3-4-4, e.g. 12345678901 becomes 123-4567-8901.
			tipView.setText(mobile.substring(0, 3) + "-" + mobile.substring(3,7) + "-" + mobile.substring(7,11));
			backButton.setText("上一步");
			nextButton.setText("完   成");
		}
	}

	private void initViews(View container) {
		initTitleBar();
		titleView = (TextView) container.findViewById(R.id.title);
		titleView.setText("输入注册作业盒子时的手机号");
		tipView = (TextView) container.findViewById(R.id.tip);
		backButton = (Button) container.findViewById(R.id.left_btn);
		backButton.setOnClickListener(this);
		nextButton = (Button) container.findViewById(R.id.right_btn);
		nextButton.setOnClickListener(this);
		// Both step fragments are created once here and reused by every showStep, so going back
		// returns to the same instances.
		Fragment validateFragment = Fragment.instantiate(getActivity(), ForgetPasswordValidateFragment.class.getName());
		Fragment modifyFragment = Fragment.instantiate(getActivity(), ForgetPasswordModifyFragment.class.getName());
		stepFragments = new Fragment[] { validateFragment, modifyFragment };
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, validateFragment).commit();
		// Starts disabled. Nothing in this class calls setEnabled(true), so enabling depends on
		// the receiver registered for the next-button broadcasts.
		nextButton.setEnabled(false);
	}

	private BroadcastReceiver networkReceiver = new ForgetNextButtonReceiver(this);

	private LoginListener loginCallback = new ForgetPasswordCallback(this);
	
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_forget_password_main, null);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		// Registered before initViews and unregistered in onDestroyImpl, not when the view is
		// destroyed.
		IntentFilter filters = new IntentFilter();
		filters.addAction("NEXT_BUTTON_CLICKABLE");
		filters.addAction("NEXT_BUTTON_DISABLE");
		BroadcastUtils.registerReceiver(networkReceiver, filters);
		initViews(view);
	}

	@Override
	public void onClick(View v) {
		if (v == nextButton) {
			// Step 0 submits the validation fragment with a countdown listener; stepIndex is not
			// advanced here.
			if (stepIndex == 0) {
				((ForgetPasswordValidateFragment) stepFragments[0]).submit(new ForgetCountdownListener(this));
			} else if (stepIndex == 1) {
				// onProcess reads newPassword from the field, so setNewPassword must have run
				// before loadData is reached here.
				if(((ForgetPasswordModifyFragment) stepFragments[1]).validateAndSubmit()) {
					loadData(0, 0);
				}
			} 
		} else if (v == backButton) {
			// At step 0, back closes the whole flow; at step 1 it returns to validation. The
			// keyboard is hidden in both cases.
			if (stepIndex == 0) {
				finish();
			} else if (stepIndex == 1) {
				stepIndex -= 1;
				showStep(stepIndex);
			}
			UIUtils.hideSoftInput(getActivity());
		}

	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(networkReceiver);
	}

	@Override
	public ApiResult onProcess(int type, int id, Object... params) {
		// 调重置密码的接口
		String url = ApiUrls.getModifyPasswordUrl(verifyKey);
		// The body carries the new password and the mobile, while verifyKey travels in the URL;
		// the params given to loadData are not read.
		JSONObject object = new JSONObject();
		try {
			object.put("password", newPassword);
			object.put("mobile", mobile);
		} catch (JSONException e) {
			// A JSONException is only printed, and the request is still posted with whatever
			// fields were added.
			e.printStackTrace();
		}
		return new ApiRequester().post(url, object.toString(), new ApiResult());
	}

	@Override
	public void onPreAction(int type, int id) {
		getLoadingView().showLoading("正在修改密码");
	}

	@Override
	public void onGet(int type, int id, ApiResult result) {
		// After the reset succeeds, signs in with the same mobile and the new password;
		// ForgetPasswordCallback then saves the user or shows the error.
		super.onGet(type, id, result);
		UIUtils.hideSoftInput(getActivity());
		((LoginManager) getActivity().getSystemService("com.knownbox.wb.teacher_login_service")).login(mobile, newPassword, loginCallback);
	}

	@Override
	public void onFail(int type, int id, ApiResult result) {
		super.onFail(type, id, result);
		// Maps the server error code to a message, falling back to the generic reset-failure text.
		String notice = ErrorManager.getInstance().getErrorMessage(result.getErrorCode(), "修改密码失败");
		Toast.makeText(getActivity(), notice, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Must be called before step 1 is shown and before the reset request, since both read these
	 * fields.
	 */
	public void setAccount(String key, String mobile) {
		this.verifyKey = key;
		this.mobile = mobile;
	}
	
	@Override
	public void onPanelSlide(View layout, float factor) {
		super.onPanelSlide(layout, factor);
		UIUtils.hideSoftInput(getActivity());
	}

	public void setNewPassword(String newPwd) {
		this.newPassword = newPwd;
		
	}

	
}
