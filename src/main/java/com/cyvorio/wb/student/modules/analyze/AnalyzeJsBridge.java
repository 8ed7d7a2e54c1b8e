/*
 * Receives named events from the question page's script through WebPageListener and drives
 * AnalyzeQuestionFragment in response. dataLoadFinished parses the JSON array of sources into the
 * fragment's pendingVoices, preloads them into the detail web view, updates option states for most
 * question types and ends loading. playVoice toggles voice state in either the rules or the
 * chapters list. openImage opens the image preview, and loadError shows a footer message. Loading
 * is started in onPageStartedWithFavicon and cleared in hideLoading, both through the fragment's
 * listener when one is set.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.solsabex.framework.log.Logger;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.widgets.WebPageListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

class AnalyzeJsBridge implements WebPageListener {

    final AnalyzeQuestionFragment fragment;

    AnalyzeJsBridge(AnalyzeQuestionFragment f) {
        this.fragment = f;
    }

    @Override
    public void dispatchJsEvent(String event, Map data) {
        // Null or empty event names are ignored.
        if (TextUtils.isEmpty(event)) return;
        if (event.equals("dataLoadFinished")) {
            String srcs = (String) data.get("srcs");
            // A fresh list replaces the previous one, so sources from an earlier load are not
            // mixed into the preview.
            fragment.pendingVoices = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(srcs);
                if (array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String item = (String) array.get(i);
                        fragment.pendingVoices.add(item);
                    }
                }

            } catch (JSONException e) {
                // On malformed JSON loading is cleared here and again below, and the list keeps
                // only the items added before the failure.
                hideLoading();
                e.printStackTrace();
            }
            // Preloading gets the raw JSON string, not the parsed list, and runs even when parsing
            // failed.
            fragment.detailWebView.preloadImages(srcs);


            // 题目状态不是9、2、8时更新选项状态
            if (fragment.question.questionType != 9 &&
                    fragment.question.questionType != 2 &&
                    fragment.question.questionType != 8) {
                ImageUtils2.updateOptionStates(fragment
                        .detailWebView, fragment.question);
            }
            hideLoading();
        } else if (event.equals("playVoice")) {
            String type = (String) data.get("type");
            // type selects which list of the question handleVoiceState searches: rules for
            // voiceAnalyzeContent, chapters for teacherRemarkContent. Other types do nothing.
            if (type.equals("voiceAnalyzeContent")) {
                AnalyzeQuestionFragment.handleVoiceState(fragment, fragment.question.rules,
                        (String) data.get("id"), (String) data.get
                                ("isPlaying"));
            } else if (type.equals("teacherRemarkContent")) {
                AnalyzeQuestionFragment.handleVoiceState(fragment, fragment.question.chapters,
                        (String) data.get
                                ("id"), (String) data.get("isPlaying"));
            }
        } else if (event.equals("openImage")) {
            // The clicked index becomes the preview's start position, and pendingVoices, filled by
            // dataLoadFinished, supplies the image list.
            int index = Integer.valueOf((String) data.get("index"));
            String src = (String) data.get("src");
            fragment.showImagePreview(index, fragment.pendingVoices);
        } else if (event.equals("loadError")) {
            String detail = (String) data.get("detail");
            Logger.warn("loadError detail: " + detail);
            // Only imageLoadError and someOptionsDisplayNone map to footer messages, but the retry
            // listener is set and loading cleared for any detail.
            if (!TextUtils.isEmpty(detail)) {
                if (detail.equals("imageLoadError")) {
                    ((BlockadePageHelper) fragment.getUIFragmentHelper())
                            .getFooterWidget().showErrorMessage("图片获取失败");
                } else if (detail.equals("someOptionsDisplayNone")) {
                    ((BlockadePageHelper) fragment.getUIFragmentHelper())
                            .getFooterWidget().showErrorMessage("选项加载失败");
                }

            }
            ((BlockadePageHelper) fragment.getUIFragmentHelper())
                    .getFooterWidget().setOnClickListener(new RetryClickListener(this));
            hideLoading();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String data) {
    }

    @Override
    public void onPageStartedWithFavicon(WebView webView, String url, Bitmap
            favicon) {
        if (fragment.listener != null) {
            fragment.listener.onActive();
        }
    }

    /**
     * Ends the loading state, or does nothing when the fragment has no listener.
     */
    private void hideLoading() {
        if (fragment.listener != null) {
            fragment.listener.onInactive();
        }
    }

}
