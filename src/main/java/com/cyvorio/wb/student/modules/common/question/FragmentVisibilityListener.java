package com.cyvorio.wb.student.modules.common.question;

/**
 * Receives start and end notifications for a question's content.
 */
public interface FragmentVisibilityListener
{
	/**
	 * MultiVisibilityCallback uses these calls to flip the loading and answering state.
	 */
	void onActive();
	void onInactive();
}
