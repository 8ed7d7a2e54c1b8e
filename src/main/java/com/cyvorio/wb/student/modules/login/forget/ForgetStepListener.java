/*
 * Single-method callback; implementers react whenever onNextStep is invoked.
 */
package com.cyvorio.wb.student.modules.login.forget;

public interface ForgetStepListener {

    public void onNextStep();
}
