/*
 * Declares the two callbacks an introduce screen fires for login and registration.
 */
package com.cyvorio.wb.student.modules.login;

public interface IntroduceButtonListener {
    public void onLoginClick();

    public void onRegisterClick();
}
