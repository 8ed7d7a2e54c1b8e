/*
 * Builds a question page from an HTML template and shows it in this WebView. The first
 * putTemplateValue call reads the template, from a template file on storage if one exists and
 * otherwise from the app's assets, and picks the base URL to match. Each call then fills one
 * ${key} placeholder in the stored html. loadHtml loads whatever html holds at that moment, so
 * every value must be put before it is called. preloadImages parses a JSON array of URLs and asks
 * ImageLoader to fetch each one, with callbacks that share one result list and the URL list.
 */
package com.cyvorio.wb.student.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.cyvorio.wb.student.base.util.HtmlTemplate;
import com.cyvorio.wb.student.base.util.StorageUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 题目的详细WebView
 */
public class QuestionDetailWebView extends WebView {

	private String html;
	/**
	 * Static, so the base URL chosen when any instance first reads the template is shared by all
	 * instances, and loadHtml uses it.
	 */
	private static String assetBaseUrl = "file:///android_asset/";

	WebPageListener pageCallback;
	/**
	 * Reset to 0 at the start of every preloadImages run, before any image load is requested.
	 */
	int loadedCount = 0;

	public QuestionDetailWebView(Context context) {
		this(context, null);
	}

	public QuestionDetailWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QuestionDetailWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadHtml() {
		// html stays null until putTemplateValue has run at least once, so call this only after
		// the values are filled in.
		loadDataWithBaseURL(assetBaseUrl, html, "text/html", "UTF-8", null);
	}

	public void setPageCallback(WebPageListener pageCallback) {
		this.pageCallback = pageCallback;
		// The web view client is created only here, so page events reach no listener until this
		// has been called.
		setWebViewClient(new DetailWebViewClient(this));
	}

	public void setAnswerMode(String answerMode) {
		putTemplateValue("answerMode", answerMode);
	}

	public void putTemplateValue(String key, String value) {
		try {
			// The template is read only once per view. Later calls work on the partly filled html,
			// so once a key's placeholder has been replaced, a second call with the same key finds
			// nothing to replace.
			if (TextUtils.isEmpty(html)) {
				HtmlTemplate ht = new HtmlTemplate();
				File f = new File(ht.getFilePath("question_detail.html"));
				byte[] bs = null;
				if (f.exists()) {
					bs = AppFileUtils.readFileBytes(f.getAbsolutePath());
					// The base URL follows the template's source, so relative asset paths in the
					// page resolve next to the file that was actually read.
					assetBaseUrl = "file://" + StorageUtils.getTemplateDir().getAbsolutePath() + File.separator + "assets/";
				} else {
					try (InputStream in = getContext().getResources().getAssets().open("question_detail.html")) {
						bs = AppFileUtils.readStream(in);
					}
					assetBaseUrl = "file:///android_asset/";
				}
				html = new String(bs);
				html = HtmlTemplate.prepare(html);
			}
			value = HtmlTemplate.formatHtml(value);
			// Every occurrence is replaced. For example, key "answerMode" matches each
			// "${answerMode}" in the page.
			html = html.replace("${" + key + "}", value);
		} catch (Exception e) {
			// Failures are only printed. If the first read fails, html stays empty and the value
			// is not applied.
			e.printStackTrace();
		}
	}

	public void setSingleMode(String singleMode) {
		putTemplateValue("singleMode", singleMode);
	}

	/**
	 * 预加载图片
	 * 
	 * @param images
	 *            预加载的图片（JSONArray）
	 */
	public void preloadImages(String images) {
		List<String> urls = new ArrayList<String>();
		try {
			JSONArray jsonArray = new JSONArray(images);
			// An empty array returns before loadedCount is reset. A JSON parse error falls through
			// instead and loads whatever entries were collected before the error.
			if (jsonArray.length() == 0) {
				return;
			}

			for (int i = 0; i < jsonArray.length(); i++) {
				urls.add((String) jsonArray.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		final List<String> imageFileUrls = new ArrayList<String>(urls.size());
		loadedCount = 0;
		for (int i = 0; i < urls.size(); i++) {
			String url = urls.get(i);
			// The position i is passed along with each URL, and all callbacks share the same
			// imageFileUrls and urls lists.
			imageLoader.loadImage(url, i, new QuestionImageCallback(this, imageLoader, imageFileUrls, urls));
		}
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onFinishInflate() {
		super.onFinishInflate();
		setWebChromeClient(new WebChromeClient());
		getSettings().setJavaScriptEnabled(true);
		getSettings().setUseWideViewPort(true);
		getSettings().setAppCacheEnabled(false);
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		getSettings().setAllowFileAccess(true);
		getSettings().setLoadsImagesAutomatically(true);
		getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		setOnLongClickListener(new QuestionDetailLongClickListener(this));
		setLongClickable(false);
		setHapticFeedbackEnabled(false);
		// On KitKat and later, images load automatically. On older versions this overrides the
		// earlier true with false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getSettings().setLoadsImagesAutomatically(true);
		} else {
			getSettings().setLoadsImagesAutomatically(false);
		}
	}
}
