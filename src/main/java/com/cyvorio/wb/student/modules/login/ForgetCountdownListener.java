/*
 * Advances the forget-password fragment one step each time the step flow signals completion, by
 * changing the fragment's shared stepIndex.
 */
package com.cyvorio.wb.student.modules.login;

import com.cyvorio.wb.student.modules.login.forget.ForgetStepListener;

class ForgetCountdownListener implements ForgetStepListener {

    final ForgetPasswordFragment fragment;

    ForgetCountdownListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNextStep() {
        // Increment first so showStep receives the new index, e.g. 0 becomes 1 and step 1 is
        // shown.
        fragment.stepIndex++;
        fragment.showStep(fragment.stepIndex);
    }
}
