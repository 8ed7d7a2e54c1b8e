/*
 * Holds one header or footer row's view, data, container and enabled flag.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;
import android.view.ViewGroup;

class HeaderViewInfo {
	public View view;
	public Object data;
	public ViewGroup container;
	public boolean enabled;

}
