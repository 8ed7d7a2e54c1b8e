/*
 * Runs login and logout each on a new thread through LoginTask and LogoutTask, and those tasks
 * write the user field directly. When no task has set the user, getUser lazily loads the first row
 * of UserTable and caches it. Each instance has one observer list, and both tasks notify it.
 */
package com.cyvorio.wb.student.modules.login.account;

import com.solsabex.framework.service.ServiceManager;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.db.model.UserItem;

import java.util.List;

public class LoginManagerImpl implements LoginManager {

    private LoginObserverList observers = new LoginObserverList();
    /**
     * Package-visible so LoginTask can set it and LogoutTask can clear it; null means no user is
     * cached in memory yet.
     */
    UserItem user;
    private LoginExtras extras = new LoginExtras();

    @Override
    public void logout(ClearDataCallback callback) {
        new Thread(new LogoutTask(this, callback)).start();
    }

    @Override
    public void login(final String phone, final String password, LoginListener callback) {
        new Thread(new LoginTask(this, callback, phone, password)).start();
    }

    @Override
    public boolean isLoggedIn() {
        UserItem user = getUser();

        if (user != null) {
            return true;
        }

        return false;
    }

    @Override
    public UserItem getUser() {
        if (user != null)
            return user;

        // On a cache miss the first stored row becomes the user. If the table service or its rows
        // are absent, the method returns null without caching, so the next call queries again.
        UserTable userTable = (UserTable) ServiceManager.getInstance().getService(UserTable.class);
        if (userTable != null) {
            List list = userTable.queryAll();
            if (list != null && list.size() > 0) {
                user = (UserItem) list.get(0);
                return user;
            }
        }
        return null;
    }

    @Override
    public LoginObserverList getObservers() {
        return observers;
    }

}
