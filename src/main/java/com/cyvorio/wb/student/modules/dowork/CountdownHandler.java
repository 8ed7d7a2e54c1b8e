/*
 * Handler that drives the fragment's timer, one step per message. It cancels the timer once the
 * fragment has no activity. Otherwise it advances the timer, and when countDown is set it first
 * runs a countdown shown in errorDialog.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.cyvorio.wb.student.R;

class CountdownHandler extends Handler {
    final DoHomeworkFragment fragment;

    CountdownHandler(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no activity the fragment is detached, so the timer is cancelled rather than
        // touching any views.
        if (this.fragment.getActivity() == null) {
            this.fragment.timer.cancel();
        } else if (this.fragment.countDown) {
            // timerState counts down to 1 before real ticking starts: from 3, two messages show
            // "2" and then "1", and the third closes the dialog and ticks.
            if (this.fragment.timerState == 1) {
                if (this.fragment.errorDialog != null && this.fragment.errorDialog.isShowing()) {
                    this.fragment.errorDialog.dismiss();
                }
                this.fragment.tickTimer();
            } else {
                this.fragment.timerState--;
                if (this.fragment.errorDialog != null) {
                    ((TextView) this.fragment.errorDialog.findViewById(R.id.dialog_loading_text)).setText(String.valueOf(this.fragment.timerState));
                }
            }
        } else {
            this.fragment.tickTimer();
        }
    }
}
