/*
 * Callback with one method, called with no arguments to ask for a retry.
 */
package com.cyvorio.wb.student.widgets;

public interface OnRetryListener {
	void onRetry();
}
