/*
 * Callback interface handed a list when a selection or order is confirmed.
 */
package com.cyvorio.wb.student.modules.dowork;

import java.util.List;

public interface ListSelectionCallback {

    void onSelectionChanged(List list);
}
