/*
 * Callbacks for leaving the intro flow by skipping, logging in or registering.
 */
package com.cyvorio.wb.student.modules.login;

/**
 * 界面流程回调
 */
public interface IntroduceListener {
    public void onSkipClick();

    public void onLoginClick();

    public void onRegisterClick();
}
