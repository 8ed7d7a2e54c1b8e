/*
 * Receives the user at login and at logout from LoginObserverList.
 */
package com.cyvorio.wb.student.modules.login.account;

import com.cyvorio.wb.student.base.db.model.UserItem;

public interface LoginObserver {
    public void onLogin(UserItem user);

    public void onLogout(UserItem user);
}
