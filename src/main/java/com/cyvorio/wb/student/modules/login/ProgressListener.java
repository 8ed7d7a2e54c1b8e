/*
 * A single callback a screen fires when its part of the flow is done.
 */
package com.cyvorio.wb.student.modules.login;

public interface ProgressListener {
    public void onProgressDone();
}
