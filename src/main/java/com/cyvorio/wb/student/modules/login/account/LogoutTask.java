/*
 * Clears the local database and the app's login state on a worker thread. It then notifies
 * observers with the cached user and clears that user.
 */
package com.cyvorio.wb.student.modules.login.account;

import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.App;

class LogoutTask implements Runnable {

    final LoginManagerImpl manager;
    final ClearDataCallback callback;

    LogoutTask(LoginManagerImpl m, ClearDataCallback cb) {
        manager = m;
        callback = cb;
    }

    @Override
    public void run() {
        if (callback != null)
            callback.onStart();
        try {
            ServiceManager.getInstance().getDatabaseHelper().deleteAll();
            ServiceManager.getInstance().getDatabaseHelper().getWritableDatabase().close();
            ((App)BaseApp.getInstance()).onLoggedOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onFinish runs even when clearing throws, because exceptions are only printed.
        if (callback != null)
            callback.onFinish();

        // Observers are told only when a user was cached in memory, and they receive that user
        // before the field is cleared.
        if (manager.user != null) {
            manager.getObservers().notifyLogout(manager.user);
            manager.user = null;
        }
    }
}
