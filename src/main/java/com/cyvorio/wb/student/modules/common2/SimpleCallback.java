/*
 * Callback with a single notification that some work has completed.
 */
package com.cyvorio.wb.student.modules.common2;

public interface SimpleCallback {

    public void onComplete();
}
