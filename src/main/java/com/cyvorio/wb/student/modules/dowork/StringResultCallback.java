/*
 * Callback interface that receives a single string result.
 */
package com.cyvorio.wb.student.modules.dowork;

public interface StringResultCallback {

    void onResult(String s);
}
