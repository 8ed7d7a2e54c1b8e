/*
 * Hosts the two-step registration: an account-and-password child fragment, then a name fragment.
 * Each is swapped into R.id.fragment_container with a title from stepTitles and an "n / 2" header.
 * Both child fragments are given the same RegisterFormValueListener, and formValues is what the
 * final step sends. Whether the next button is enabled depends on the NEXT_BUTTON_CLICKABLE and
 * NEXT_BUTTON_DISABLE broadcasts. On the last step, onClick passes the five values to loadData,
 * onProcess posts them to the register API, and onGet saves the returned user and notifies login
 * observers. Analytics events are logged for each button tap and for the request outcome.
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
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.LoginResponse;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.login.account.LoginManager;
import com.cyvorio.wb.student.modules.login.register.RegisterAccountFragment;
import com.cyvorio.wb.student.modules.login.register.RegisterNameFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * 
 */
public class RegisterFragment extends BaseUIFragment implements OnClickListener {

	private Button backButton;

	Button nextButton;

	private Fragment[] stepFragments;

	/**
	 * Indexed by stepIndex, so there must be one title per step fragment.
	 */
	private String[] stepTitles = new String[] { "账号与密码", "用户信息" };

	/**
	 * Current step, 0 or 1; changed only in onClick.
	 */
	private int stepIndex;

	/**
	 * 存前两页的信息,0-mobile,1-password,2-name,3-sex,4-verifyKey
	 */
	String[] formValues = new String[5];

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
	}

	private void initTitleBar() {
		// 头部显示
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackBtnVisible(false);
		getTitleBar().setTitle("账号与密码");
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightText("1 / 2");
	}

	/**
	 * A null name shows the missing-name tip, and a name under two characters shows the length
	 * error; sex is not checked.
	 */
	private boolean validateInput(String name, String sex) {
		if (name == null) {
			Toast.makeText(getActivity(), R.string.register_second_name_tip, Toast.LENGTH_SHORT).show();
			return false;
		} else if (name.length() < 2) {
			Toast.makeText(getActivity(), R.string.register_second_name_error, Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

	// 每个页面的实现都在不同的Fragment中，这里只是加入到Activity中
	private void showStep(int stepIndex) {
		// 注册有两页
		getTitleBar().setTitle(stepTitles[stepIndex]);
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightText(stepIndex + 1 + " / " + 2);
		// Uses plain commit, so calling this after state has been saved throws
		// IllegalStateException.
		getChildFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.fragment_container, stepFragments[stepIndex]).commit();
		if (stepIndex == 0) {
			backButton.setText("返   回");
			// setClickable does not undo setEnabled(false), so the broadcasts still decide whether
			// taps work.
			nextButton.setClickable(true);
			nextButton.setText("下一步");
		} else if (stepIndex == 1) {
			backButton.setText("上一步");
			nextButton.setText("注   册");
		}
	}

	private void initViews(View container) {
		initTitleBar();
		backButton = (Button) container.findViewById(R.id.left_btn);
		backButton.setOnClickListener(this);
		nextButton = (Button) container.findViewById(R.id.right_btn);
		nextButton.setOnClickListener(this);
		// Starts disabled until a next-button broadcast changes it.
		nextButton.setEnabled(false);
		RegisterAccountFragment accountFragment = (RegisterAccountFragment) Fragment.instantiate(getActivity(),
				RegisterAccountFragment.class.getName());
		// Both steps share registerCallback, the one object that receives values from either page.
		accountFragment.setStepListener(registerCallback);
		RegisterNameFragment nameFragment = (RegisterNameFragment) Fragment.instantiate(getActivity(),
				RegisterNameFragment.class.getName());
		nameFragment.setStepListener(registerCallback);
		stepFragments = new Fragment[] { accountFragment, nameFragment };
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, accountFragment).commit();
	}

	/**
	 * Registered in onViewCreatedImpl and released in onDestroyImpl.
	 */
	private BroadcastReceiver receiver = new RegisterNextButtonReceiver(this);

	private RegisterValueListener registerCallback = new RegisterFormValueListener(this);

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_register_main, null);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		IntentFilter filters = new IntentFilter();
		filters.addAction("NEXT_BUTTON_CLICKABLE");
		filters.addAction("NEXT_BUTTON_DISABLE");
		BroadcastUtils.registerReceiver(receiver, filters);
		initViews(view);
	}

	@Override
	public void onClick(View v) {
		if (v == nextButton) {
			if (stepIndex == 0) {
				// Advances only when the account page accepts its input, but the event is logged
				// on every tap.
				if (((RegisterAccountFragment) stepFragments[0]).submitRegister()) {
					stepIndex += 1;
					showStep(stepIndex);
				}
				EventLogger.logEvent("b_signup1_next", null);
			} else if (stepIndex == 1) {
				// The request starts only when the name passes validation. formValues[0..4] are
				// passed in the order onProcess reads params.
				if (validateInput(formValues[2], formValues[3])) {
					loadData(0, 2, formValues[0], formValues[1], formValues[2], formValues[3], formValues[4]);
				}
				EventLogger.logEvent("b_signup2_finish", null);
			}
		} else if (v == backButton) {
			if (stepIndex == 0) {
				// Back at step 0 leaves registration; at step 1 it returns to the account page.
				// The keyboard is hidden either way.
				finish();
				EventLogger.logEvent("b_signup1_back", null);
			} else if (stepIndex == 1) {
				stepIndex -= 1;
				showStep(stepIndex);
				EventLogger.logEvent("b_signup2_back", null);
			}
			UIUtils.hideSoftInput(getActivity());
		}

	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(receiver);
	}

	@Override
	public ApiResult onProcess(int type, int id, Object... params) {
		String url = ApiUrls.getRegisterUrl();
		try {
			JSONObject object = new JSONObject();
			// Each of the five params is turned into a string with toString(), so none of them may
			// be null.
			object.put("mobile", params[0].toString());
			object.put("password", params[1].toString());
			object.put("user_name", params[2].toString());
			object.put("sex", params[3].toString());
			object.put("key", params[4].toString());
			// LoginResponse is passed as the result object, which lets onGet cast the result and
			// read its user.
			return new ApiRequester().post(url, object.toString(), new LoginResponse());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only if building the JSON fails, and then no request is sent.
		return null;
	}

	@Override
	public void onPreAction(int type, int id) {
		getLoadingView().showLoading("正在注册，请稍候...");
	}

	@Override
	public void onGet(int type, int id, ApiResult result) {
		super.onGet(type, id, result);
		Map<String, String> args = new HashMap<String, String>();
		args.put("result", "success");
		EventLogger.logEvent("r_register", args);
		UIUtils.hideSoftInput(getActivity());
		// The cast relies on onProcess having posted with a LoginResponse.
		UserItem userItem = ((LoginResponse) result).user;
		UserTable userTB = (UserTable) ServiceManager.getInstance().getService(UserTable.class);
		// The user is saved before observers are notified, so the stored user already exists when
		// they are told.
		userTB.saveUser(userItem);
		((LoginManager) getActivity().getSystemService("com.knownbox.wb.teacher_login_service")).getObservers().notifyLogin(userItem);
	}

	@Override
	public void onFail(int type, int id, ApiResult result) {
		super.onFail(type, id, result);
		Map<String, String> args = new HashMap<String, String>();
		args.put("result", "fail");
		EventLogger.logEvent("r_register", args);
		// Maps the server error code to a message, falling back to the generic
		// registration-failure text.
		String notice = ErrorManager.getInstance().getErrorMessage(result.getErrorCode(), "注册失败");
		Toast.makeText(getActivity(), notice, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPanelSlide(View layout, float factor) {
		// Hides the keyboard while the page is being slid away.
		super.onPanelSlide(layout, factor);
		UIUtils.hideSoftInput(getActivity());
	}

}
