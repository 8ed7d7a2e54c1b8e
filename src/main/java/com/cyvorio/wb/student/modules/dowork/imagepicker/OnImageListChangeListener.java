/*
 * Callback that receives the raw List of selected images when the picker's confirm button is
 * clicked.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import java.util.List;

public interface OnImageListChangeListener {

    public abstract void onImageListChanged(List list);
}
