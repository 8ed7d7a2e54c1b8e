/*
 * Callbacks from a web page: a JavaScript event with its parameters, and the start of a page load
 * with or without a favicon.
 */
package com.cyvorio.wb.student.widgets;

import android.graphics.Bitmap;
import android.webkit.WebView;

import java.util.Map;

public abstract interface WebPageListener
{
	public abstract void dispatchJsEvent(String event, Map params);

	public abstract void onPageStarted(WebView view, String url);

	public abstract void onPageStartedWithFavicon(WebView view, String url, Bitmap favicon);
}
