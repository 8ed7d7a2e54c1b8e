/*
 * Handles the two JavaScript bridge calls that WebFragment routes here: opening a URL in a new
 * WebFragment, and sharing through the fragment's ShareService. share parses a JSON string into a
 * ShareContent and picks the share method by an exact platform string. A ShareCallback carrying
 * the JS callback name reports the outcome back to the page. Sharing needs the fragment's
 * shareService, which WebFragment sets in onCreateImpl.
 */
package com.cyvorio.wb.student.modules.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.cyvorio.base.service.share.ShareContent;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBridge {

    final WebFragment fragment;

    public ShareBridge(WebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only title and url are passed, so the new page has no source and noTitleBar is false. An
     * empty title hides its title bar, as WebFragment.onCreateImpl shows.
     */
    public void openNewWindow(String title, String url) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("url", url);
        WebFragment webFragment = (WebFragment) Fragment
                .instantiate(fragment.getActivity(), WebFragment.class.getName(),
                        params);
        webFragment.setAnimationType(FragmentAnimation.RIGHT_TO_LEFT);
        // Pushed from the current fragment with a right-to-left animation.
        fragment.showFragment(webFragment);
    }

    public void share(String platform, String data, String jsCallBack) {
        try {
            // optString gives an empty string for a missing key, so absent fields become "" rather
            // than null.
            JSONObject jo = new JSONObject(data);
            ShareContent content = new ShareContent();
            content.text = jo.optString("text");
            content.url = jo.optString("url");
            content.description = jo.optString("description");
            content.imageUrl = jo.optString("imageUrl");
            content.title = jo.optString("title");
            content.titleUrl = jo.optString("titleUrl");
            content.site = jo.optString("site");
            content.siteUrl = jo.optString("siteUrl");
            ShareCallback callback = new ShareCallback(this, jsCallBack);
            // Matching is exact and case-sensitive; any other platform value, including null,
            // shares nothing and the callback is never invoked.
            if ("QQ".equals(platform)) {
                fragment.shareService.shareToQQ(fragment.getActivity(), content, callback);
            } else if ("QQZone".equals(platform)) {
                fragment.shareService.shareToQZone(fragment.getActivity(), content, callback);
            } else if ("WX".equals(platform)) {
                fragment.shareService.shareToWeChat(fragment.getActivity(), content, callback);
            } else if ("WXCircle".equals(platform)) {
                fragment.shareService.shareToWeChatMoments(fragment.getActivity(), content, callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
