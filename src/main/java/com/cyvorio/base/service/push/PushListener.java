/*
 * Callback contract for delivering a pushed message, with or without a title.
 */
package com.cyvorio.base.service.push;

public interface PushListener {

	public void onMessage(String msg);

	public void onMessageWithTitle(String title, String msg);

}
