/*
 * Builds a page from the question_trunk.html template and loads it into a WebView. It prefers a
 * downloaded copy in the template directory and otherwise reads the bundled asset. It sets the
 * shared HtmlUtils.baseUrl to match that source, so the template's relative references resolve
 * against the same place. The shown text replaces the ${html} placeholder in the prepared
 * template.
 */
package com.cyvorio.wb.student.base.util;

import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

final class HtmlLoadTask implements Runnable {
    final WebView webView;
    final String content;
    final String fallbackContent;

    HtmlLoadTask(WebView webView, String content, String fallbackContent) {
        this.webView = webView;
        this.content = content;
        this.fallbackContent = fallbackContent;
    }

    @Override public void run() {
        try {
            String template;
            HtmlTemplate footprintTemplate = new HtmlTemplate();
            File fileCss = new File(footprintTemplate.getFilePath("question_trunk.html"));
            if (fileCss.exists()) {
                template = new String(AppFileUtils.readFileBytes(fileCss.getAbsolutePath()));
                // Relative links in a downloaded template resolve against the assets subfolder of
                // the template directory.
                HtmlUtils.baseUrl = "file://" + StorageUtils.getTemplateDir().getAbsolutePath() + File.separator + "assets/";
            } else {
                try (InputStream in = webView.getContext().getResources().getAssets().open("question_trunk.html")) {
                    template = new String(AppFileUtils.readStream(in));
                }
                HtmlUtils.baseUrl = "file:///android_asset/";
            }
            // When content is null or empty, fallbackContent is shown instead; for example,
            // content "" with fallback "暂无" formats "暂无".
            String escapedText = HtmlTemplate.formatHtml(TextUtils.isEmpty(content) ? fallbackContent : content);
            String temp = HtmlTemplate.finish(HtmlTemplate.prepare(template));//准备html模板
            String html = temp.replace("${html}", escapedText);//包含html标签的文本数据
            if (webView != null) {
            	webView.getSettings().setJavaScriptEnabled(true);
                webView.loadDataWithBaseURL(HtmlUtils.baseUrl, html, "text/html", "UTF-8", null);
            }
        } catch (IOException e) {
            // Read or load failures are only printed, and the WebView keeps whatever it showed
            // before.
            e.printStackTrace();
        } catch ( Exception e) {
            e.printStackTrace();
       }
    }
}
