/*
 * Contract for the login session: login and logout that run asynchronously and report through
 * callbacks, access to the current user, and the shared observer list.
 */
package com.cyvorio.wb.student.modules.login.account;

import com.cyvorio.wb.student.base.db.model.UserItem;

public interface LoginManager {

    public void logout(ClearDataCallback callback);

    public void login(final String phone, final String password, LoginListener callback);

    public boolean isLoggedIn();

    public UserItem getUser();

    public LoginObserverList getObservers();

}
