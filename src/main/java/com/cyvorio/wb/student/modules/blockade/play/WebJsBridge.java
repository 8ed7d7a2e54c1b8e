/*
 * Host actions for a page shown in a BaseWebViewFragment. Closing stops manual mode when no value
 * is given, and the header's right button can be bound to a page callback. Content described in
 * JSON can be shared to QQ, QZone, WeChat or WeChat Moments, and a new WebFragment can be opened.
 * A share's result goes back to the page through WebShareCallback, which calls the fragment's
 * invokeJsCallback with the callback id.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.text.TextUtils;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.cyvorio.base.service.share.ShareContent;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridge {
    final BaseWebViewFragment owner;

    public WebJsBridge(BaseWebViewFragment fragment) {
        this.owner = fragment;
    }

    public void onCloseRequested(String manualValue) {
        // stopManual runs only when manualValue is null or empty; any non-empty value leaves the
        // helper untouched.
        if (TextUtils.isEmpty(manualValue)) {
            ((BlockadePageHelper) owner.getUIFragmentHelper()).stopManual();
        }
    }

    /**
     * Replaces the header's right button. Tapping it invokes the page callback named by jsCallback
     * with no arguments.
     */
    public void invokeHostMethod(String text, String jsCallback) {
        ((BlockadePageHelper) owner.getUIFragmentHelper()).getHeaderWidget().setRightTextAction(text, new WebCallbackClickListener(this, jsCallback));
    }

    public void shareToPlatform(String platform, String data, String jsCallback) {
        try {
            // data must be a JSON object. Bad JSON is only printed, and nothing is shared.
            JSONObject json = new JSONObject(data);
            ShareContent shareContent = new ShareContent();
            // optString gives an empty string for a missing key, so absent fields become empty
            // rather than null.
            shareContent.text = json.optString("text");
            shareContent.url = json.optString("url");
            shareContent.description = json.optString("description");
            shareContent.imageUrl = json.optString("imageUrl");
            shareContent.title = json.optString("title");
            shareContent.titleUrl = json.optString("titleUrl");
            shareContent.site = json.optString("site");
            shareContent.siteUrl = json.optString("siteUrl");
            WebShareCallback webShareCallback = new WebShareCallback(this, jsCallback);
            // Platform names match exactly and case-sensitively against QQ, QQZone, WX and
            // WXCircle. Any other name builds the content but shares nothing, so the callback
            // never fires.
            if ("QQ".equals(platform)) {
                owner.shareService.shareToQQ(owner.getActivity(), shareContent, webShareCallback);
            } else if ("QQZone".equals(platform)) {
                owner.shareService.shareToQZone(owner.getActivity(), shareContent, webShareCallback);
            } else if ("WX".equals(platform)) {
                owner.shareService.shareToWeChat(owner.getActivity(), shareContent, webShareCallback);
            } else if ("WXCircle".equals(platform)) {
                owner.shareService.shareToWeChatMoments(owner.getActivity(), shareContent, webShareCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openWebPage(String title, String url, String animType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        FragmentAnimation anim = FragmentAnimation.RIGHT_TO_LEFT;
        // Only the string 0 turns the slide-in animation off; null or any other value keeps
        // RIGHT_TO_LEFT.
        if ("0".equals(animType)) {
            anim = FragmentAnimation.ANIM_NONE;
        }
        WebFragment fragment = (WebFragment) BaseUIFragment.newFragment(owner.getActivity(), WebFragment.class, bundle, anim);
        owner.showFragment(fragment);
    }
}
