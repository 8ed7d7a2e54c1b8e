/*
 * Listener for a task's start, integer progress, pause and stop events.
 */
package com.cyvorio.wb.student.modules.common2;

public interface TaskStateListener {
    void onStart();

    void onProgress(int progress);
    void onPause();
    void onStop();
}
