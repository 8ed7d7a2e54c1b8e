/*
 * Performs one login on a worker thread. It posts the mobile number and password as a JSON body to
 * the login URL and reports the outcome through the listener. On success it also stores the user
 * in the manager and notifies observers. All of these callbacks run on that worker thread.
 */
package com.cyvorio.wb.student.modules.login.account;

import android.text.TextUtils;

import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.error.ErrorManager;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

class LoginTask implements Runnable {

    final LoginManagerImpl manager;
    final LoginListener callback;
    final String mobile;
    final String password;

    LoginTask(LoginManagerImpl m, LoginListener c, String mob, String pwd) {
        manager = m;
        callback = c;
        mobile = mob;
        password = pwd;
    }

    @Override
    public void run() {
        if (callback != null)
            callback.onStart();
        String loginUrl = ApiUrls.getLoginUrl();
        // Stays null if building the JSON fails, which falls through to the failure branch with
        // the default message.
        LoginResponse resp = null;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("mobile", mobile);
            jsonObj.put("password", password);
            resp = new ApiRequester().request(loginUrl, jsonObj.toString(), new LoginResponse());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (resp == null || !resp.isSuccess()) {
            String errMsg = "网络连接异常，请稍候再试";
            // A non-empty server error code replaces the default network message with the text
            // that ErrorManager maps for that code.
            if (resp != null && !TextUtils.isEmpty(resp.getErrorCode()))
                errMsg = ErrorManager.getInstance().getErrorMessage(resp.getErrorCode(),
                        null);
            if (callback != null)
                callback.onFailure(errMsg);
        } else {
            try {
                resp.user.loginName = mobile;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set before the callbacks so that any of them calling getUser sees the new user
            // rather than a stored row.
            manager.user = resp.user;

            if (callback != null)
                callback.onSuccess(resp);
            manager.getObservers().notifyLogin(manager.user);
        }
    }
}
