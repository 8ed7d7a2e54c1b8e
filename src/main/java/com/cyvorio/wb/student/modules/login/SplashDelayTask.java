/*
 * Waits half a second off the UI thread, then chooses where the splash screen leads. If the login
 * service reports a logged-in user the flow skips ahead. Otherwise a changed app version code
 * routes to registration and an unchanged one routes to login.
 */
package com.cyvorio.wb.student.modules.login;

import android.os.AsyncTask;

import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.login.account.LoginManager;

/**
 * 用于延时和判断是否登录的异步任务
 */
class SplashDelayTask extends AsyncTask<Void, Void, Void> {

    final SplashFragment fragment;

    SplashDelayTask(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            // An interrupted sleep only ends the delay early; the routing in onPostExecute still
            // runs.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Routing is skipped when the fragment is detached, the activity is finishing or no
        // listener is set.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.listener != null) {
            LoginManager loginManager = (LoginManager) fragment.getActivity()
                    .getSystemService("com.knownbox.wb.teacher_login_service");
            if (loginManager != null && loginManager.isLoggedIn()) {
                fragment.listener.onSkipClick();
            } else {
                int savedAppVersionCode = AppPreferences.getInt("versionCode");
                int currentAppVersionCode = VersionUtils.getVersionCode(fragment.getActivity());
                // 版本号变化
                if (savedAppVersionCode != currentAppVersionCode) {
                    // The new code is stored before routing, e.g. stored 4 against current 5 saves
                    // 5 and goes to register, and the next launch sees 5 and goes to login.
                    AppPreferences.putInt("versionCode", currentAppVersionCode);
                    fragment.listener.onRegisterClick();
                } else {
                    fragment.listener.onLoginClick();
                }
            }
        }
    }
}
