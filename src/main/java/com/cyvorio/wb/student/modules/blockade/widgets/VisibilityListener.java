/*
 * One-method callback that receives a single boolean when called.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

public interface VisibilityListener {

	public void onVisibilityChanged(boolean visibility);
}
