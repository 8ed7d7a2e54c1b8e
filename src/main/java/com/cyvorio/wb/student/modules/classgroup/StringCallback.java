/*
 * Single-method callback that passes one string, implemented by HomeworkSummaryCallback.
 */
package com.cyvorio.wb.student.modules.classgroup;

public interface StringCallback {
    void onTextSubmit(String text);
}
