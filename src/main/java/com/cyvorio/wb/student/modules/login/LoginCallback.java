/*
 * Receives login progress from the account layer and turns it into UI work and analytics for
 * LoginFragment. onStart posts a runnable that disables the login button and shows loading;
 * onSuccess checks the response, broadcasts LOGIN_SUCCESS, stores the user and posts the success
 * toast; onFailure posts the error dialog. Every UI change goes through TaskRunner.runOnUiThread,
 * so it lands on the UI thread whichever thread makes the callback.
 */
package com.cyvorio.wb.student.modules.login;

import android.content.Intent;

import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.bean.LoginResponse;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.login.account.LoginListener;

import java.util.HashMap;
import java.util.Map;

class LoginCallback implements LoginListener {

    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        TaskRunner.runOnUiThread(new LoginStartRunnable(this));
    }

    /**
     * 登录成功
     */
    @Override
    public void onSuccess(LoginResponse loginResponse) {
        // A response without a user is reported as a failure: no broadcast and no save.
        if (loginResponse != null && loginResponse.user != null) {
            Intent intent = new Intent();
            intent.setAction("LOGIN_SUCCESS");
            // The broadcast goes out before the user is saved; IntroduceReceiver closes the intro
            // screen when it sees it.
            BroadcastUtils.sendBroadcast(intent);
            ((UserTable) ServiceManager.getInstance().getService(UserTable.class)).saveUser(loginResponse.user);
            TaskRunner.runOnUiThread(new LoginSucceededRunnable(this));
            // 成功后的埋点
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("result", "success");
            EventLogger.logEvent("r_login", paramsMap);
        } else {
            // Goes through onFailure with a fixed message, so this path also shows the dialog and
            // logs the fail event.
            onFailure("登录失败");
        }
    }

    /**
     * 登录失败
     */
    @Override
    public void onFailure(String errorInfo) {
        TaskRunner.runOnUiThread(new LoginFailedRunnable(this, errorInfo));
        // 失败后的埋点
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("result", "fail");
        EventLogger.logEvent("r_login", paramsMap);
    }
}
