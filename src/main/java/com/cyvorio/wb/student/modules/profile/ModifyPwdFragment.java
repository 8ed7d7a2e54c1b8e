/*
 * Change-password form with original, new and confirm fields that accept only ASCII letters and
 * digits. ModifyPwdTextWatcher watches all three fields, and the "完成" title action starts disabled
 * through setTitleMoreEnabled. validateInput checks the fields in a fixed order and shows one
 * message for the first failure. onProcess posts the new and old passwords with the login name,
 * and onGet writes the new password and the returned token into the current user and its UserTable
 * row before closing.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.LoginResponse;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.widgets.CleanableEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ModifyPwdFragment extends BaseUIFragment{

	CleanableEditText oldPwdInput;

	CleanableEditText newPwdInput;

	CleanableEditText confirmPwdInput;

	Dialog dialog;
	
	private TextWatcher textWatcher = new ModifyPwdTextWatcher(this);
	
	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
	}

	@Override
	public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
		super.onViewCreatedImpl(contentView, savedInstanceState);

		oldPwdInput = (CleanableEditText) contentView.findViewById(R.id.edittext_id_password_original);
		newPwdInput = (CleanableEditText) contentView.findViewById(R.id.edittext_id_password);
		confirmPwdInput = (CleanableEditText) contentView.findViewById(R.id.edittext_id_password_confirm);

		// Only the 62 letters and digits listed can be typed. The original field has no maximum
		// length, and the other two stop at 20.
		oldPwdInput.setDigits("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM");
		oldPwdInput.addTextChangedListener(this.textWatcher);
		// TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD masks the typed characters.
		oldPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
		oldPwdInput.setHint("输入原密码");
		oldPwdInput.setHintTextColor(0xFFC2C2C2);
		oldPwdInput.getEditText().setTextColor(0xFF525252);
		oldPwdInput.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

		newPwdInput.addTextChangedListener(this.textWatcher);
		newPwdInput.setDigits("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM");
		newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
		newPwdInput.setHint("输入6位以上新密码");
		newPwdInput.setMaxLength(20);
		newPwdInput.setHintTextColor(0xFFC2C2C2);
		newPwdInput.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		newPwdInput.getEditText().setTextColor(0xFF525252);

		confirmPwdInput.addTextChangedListener(this.textWatcher);
		confirmPwdInput.setDigits("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM");
		confirmPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
		confirmPwdInput.setHint("再次输入新密码");
		confirmPwdInput.setMaxLength(20);
		confirmPwdInput.setHintTextColor(0xFFC2C2C2);
		confirmPwdInput.getEditText().setTextColor(0xFF525252);
		confirmPwdInput.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightTextAction("完成", new ModifyPwdClickListener(this));
		// The save action starts disabled until it is re-enabled through setTitleMoreEnabled.
		setTitleMoreEnabled(false);
	}
	
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		getTitleBar().setTitle("修改密码");
		View contentView = View.inflate(getActivity(), R.layout.fragment_modify_pwd, null);
		return contentView;
	}

	void setTitleMoreEnabled(boolean enable){
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitleMoreEnable(enable);
	}
	
	@Override
	public ApiResult onProcess(int what, int taskId, Object... params) {
		// Both passwords are trimmed, and every what and task id is handled the same way.
		String password = newPwdInput.getText().toString().trim();
		String oldpassword = oldPwdInput.getText().toString().trim();
		JSONObject objects = new JSONObject();
		try {
			objects.put("password", password);
			objects.put("old_password", oldpassword);
			// The current user's loginName is sent as the mobile field, and its token goes into
			// the URL.
			objects.put("mobile", CommonUtils.getCurrentUser().loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = ApiUrls.getModifyPasswordUrl(CommonUtils.getCurrentUser().token);
		return new ApiRequester().post(url, objects.toString(), new LoginResponse());
	}

	@Override
	public void onGet(int what, int taskId, ApiResult response) {
		super.onGet(what, taskId, response);
		LoginResponse info = (LoginResponse) response;
		UserItem userInfo = CommonUtils.getCurrentUser();
		// The stored password is the trimmed new input, which matches what onProcess sent.
		userInfo.password = newPwdInput.getText().toString().trim();
		// The token in the response replaces the stored one.
		userInfo.token = info.user.token;
		// The row is matched by USERID. A count of -1 leaves the page open with no success toast;
		// any other count shows the toast and closes the page.
		int count = ((UserTable) ServiceManager.getInstance().getService(UserTable.class)).update(userInfo, "USERID = ?",
				new String[] { userInfo.userId });
		if (count != -1) {
			TaskRunner.runOnUiThread(new PwdUpdatedToast(this));
			finish();
		}
	}

	@Override
	public void onFail(int what, int taskId, ApiResult response) {
		super.onFail(what, taskId, response);
	}
	
	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		// The keyboard is hidden when the page is torn down.
		UIUtils.hideSoftInput(getActivity());
	}

	
	boolean validateInput(){
		// Checks run field by field: empty first, then at least 6 characters, and the match check
		// last. For example, an original password of 5 characters shows the format toast and
		// returns false without looking at the new fields.
		if (isEmptyInput(this.oldPwdInput.getEditText())) {
            return false;
        }

		if (!isLongEnough(this.oldPwdInput.getEditText())) {
            return false;
        }

		if (isEmptyInput(this.newPwdInput.getEditText())) {
			return false;
		}
		
		if(!isLongEnough(this.newPwdInput.getEditText())){
			return false;
		}
		
		if (isEmptyInput(this.confirmPwdInput.getEditText())) {
			return false;
		}
		
		if (!isLongEnough(this.confirmPwdInput.getEditText())) {
			return false;
		}
		
		if(!isPasswordMatch(this.newPwdInput.getEditText(), this.confirmPwdInput.getEditText())){
			return false;
		}
		
		return true;
	}
	
	/**
	 * 判断是否空字符串
	 */
	private boolean isEmptyInput(EditText editText){
		// Compares the untrimmed text, so only a field with no characters at all counts as empty.
		if(editText.getText().toString().equals("")) {
			TaskRunner.runOnUiThread(new EmptyPwdToast(ModifyPwdFragment.this));
			return true;
		}
		
		return false;
	}

	/**
	 * 判断密码长度是否合格
	 */
	private boolean isLongEnough(EditText editText){
		// Length is counted on the raw text, so 6 characters pass and 5 fail.
		if(editText.getText().toString().length() < 6) {
			TaskRunner.runOnUiThread(new PwdFormatToast(ModifyPwdFragment.this));
			return false;
		}
		
		return true;
	}
	
	/**
	 * 判断两个密码是否相符
	 */
	private boolean isPasswordMatch(EditText editText, EditText editText1){
		// Exact, case-sensitive comparison; a mismatch posts PwdMismatchDialogTask.
		if(!editText.getText().toString().equals(editText1.getText().toString())){
			TaskRunner.runOnUiThread(new PwdMismatchDialogTask(ModifyPwdFragment.this));
			return false;
		}
		
		return true;
	}
	
}
