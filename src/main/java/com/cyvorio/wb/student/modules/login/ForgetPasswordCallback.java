/*
 * Receives login outcomes after a password reset and turns each into UI work posted through
 * TaskRunner.runOnUiThread. A response that carries a user is first saved to the UserTable
 * service, then a success toast runnable is posted. Any other response, like a reported failure,
 * ends in a ConfirmDialogRunnable that shows the message.
 */
package com.cyvorio.wb.student.modules.login;

import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.bean.LoginResponse;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.modules.login.account.LoginListener;

class ForgetPasswordCallback implements LoginListener {

	/**
	 * Held so each posted runnable can reach the fragment's views and state.
	 */
	final ForgetPasswordFragment fragment;

	ForgetPasswordCallback(ForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		TaskRunner.runOnUiThread(new LoginProgressRunnable(this));
	}

	@Override
	public void onSuccess(LoginResponse result) {
		// If the result or its user is null, nothing is saved and it is reported as a failure.
		if (result != null && result.user != null) {
			UserTable table = (UserTable) ServiceManager.getInstance().getService(UserTable.class);
			table.saveUser(result.user);
			TaskRunner.runOnUiThread(new LoginSuccessToastRunnable(this));
		} else {
			onFailure("登录失败");
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		TaskRunner.runOnUiThread(new ConfirmDialogRunnable(this, errorMsg));
	}
}
