package com.cyvorio.wb.student.widgets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PreviewerWebViewClient extends WebViewClient
{
	final PreviewerWebView owner;

	PreviewerWebViewClient(PreviewerWebView webView)
	{
		this.owner = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Image links carry a "?KNPIC" marker; show those in the previewer instead of loading them.
		int markerIndex = url.lastIndexOf("?KNPIC");
		boolean bool;
		if (markerIndex != -1)
		{
			// Only the part before the last marker is shown. Returning true stops the WebView from
			// loading the URL.
			this.owner.showImagePreview(url.substring(0, markerIndex));
			bool = true;
		}
		else
		{
			// Any other URL gets the default handling.
			bool = super.shouldOverrideUrlLoading(view, url);
		}
		return bool;
	}
}
