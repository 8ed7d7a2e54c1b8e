/*
 * Web view client that catches navigation to URLs containing the "?KNPIC" marker. It previews the
 * text before the marker as an image and does not load the URL; other URLs get the default
 * handling.
 */
package com.cyvorio.wb.student.widgets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DispatcherWebViewClient extends WebViewClient {
	final DispatcherWebView owner;

	DispatcherWebViewClient(DispatcherWebView webView) {
		super();
		this.owner = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// URLs tagged with "?KNPIC" are handed to the web view without the tag
		int splitIndex = url.lastIndexOf("?KNPIC");
		boolean result;
		// lastIndexOf uses the final marker, so any earlier marker stays in the previewed path.
		if (splitIndex != -1) {
			String path = url.substring(0, splitIndex);
			owner.showImagePreview(path);
			result = true;
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}
}
