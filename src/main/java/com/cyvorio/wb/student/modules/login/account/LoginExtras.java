/*
 * Empty holder with only a no-argument constructor; LoginManagerImpl keeps one instance of it.
 */
package com.cyvorio.wb.student.modules.login.account;

public class LoginExtras {

    public LoginExtras() {
    }

}
