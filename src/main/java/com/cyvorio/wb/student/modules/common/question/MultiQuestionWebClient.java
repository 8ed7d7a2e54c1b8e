package com.cyvorio.wb.student.modules.common.question;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.log.Logger;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

class MultiQuestionWebClient extends WebViewClient
{
	final MultiQuestionFragment fragment;

	MultiQuestionWebClient(MultiQuestionFragment multiQuestionFragment)
	{
		fragment = multiQuestionFragment;
	}

	private void dispatchJsCall(String method, Map params)
	{
		Logger.debug("shouldOverrideUrlLoading[onCallMethod]", method);

		if (!TextUtils.isEmpty(method))
		{
			if (method.equals("dataLoadFinished"))
			{
				String srcs = (String)params.get("srcs");
				// The list is replaced before parsing. Bad JSON therefore leaves it empty, and
				// preloading still runs with the raw string.
				fragment.fragmentList = new ArrayList();
				try
				{
					JSONArray imageSrcs = new JSONArray(srcs);
					if (imageSrcs.length() > 0)
					{
						for (int i = 0; i < imageSrcs.length(); i++)
						{
							String src = (String)imageSrcs.get(i);
							fragment.fragmentList.add(src);
						}

					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				fragment.preloadImages(fragment.webView, (String)params.get("srcs"));
			} else
			if (method.equals("openImage"))
			{
				int index = Integer.valueOf((String)params.get("index"));
				String src = (String)params.get("src");
				fragment.showImagePreview(index, fragment.fragmentList);
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		fragment.hasFrame = true;
		fragment.onQuestionLoaded();
		fragment.scrolled = false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		fragment.updateChartVisibility();
		fragment.scrolled = true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Logger.info("js", "url: " + url);
		if (url.startsWith("hybrid://"))
		{
			try
			{
				String method = url.replace("hybrid://", "").trim();
				Logger.debug("shouldOverrideUrlLoading[body]: ", method);

				if (method.indexOf("?") != -1)
				{
					String param = method.substring(0, method.indexOf("?"));
					Logger.debug("shouldOverrideUrlLoading[method]: ", param);
					String paramsString = method.replace(param + "?", "");
					Logger.debug("shouldOverrideUrlLoading[paramsString]: ", paramsString);
					if (!TextUtils.isEmpty(paramsString))
					{
						String parts[] = paramsString.split("&");
						Map params = new HashMap();

						for (int i = 0; i < parts.length; i++)
						{
							// The -1 limit keeps "k=" as an empty value. A part with no = has no
							// second element, and the exception that follows is caught below,
							// which drops the whole call.
							String pair[] = parts[i].split("=", -1);
							params.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
						}

						dispatchJsCall(param, params);
					} else
					{
						dispatchJsCall(param, new HashMap());
					}
				} else
				{
					dispatchJsCall(url.replace("hybrid://", ""), new HashMap());
				}
			} catch (Exception exp)
			{
				exp.printStackTrace();
			}
		}
		// Returning true for every URL keeps the WebView from navigating away.
		return true;
	}
}
