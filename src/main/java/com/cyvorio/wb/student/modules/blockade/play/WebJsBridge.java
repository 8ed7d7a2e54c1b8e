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

    public void onCloseRequested(String str) {
        // Only a null or empty argument stops the helper. Any non-empty value is ignored.
        if (TextUtils.isEmpty(str)) {
            ((BlockadePageHelper) owner.getUIFragmentHelper()).stopManual();
        }
    }

    /**
     * Replaces the header's right button. Tapping it invokes the page callback named by str2 with
     * no arguments.
     */
    public void invokeHostMethod(String str, String str2) {
        ((BlockadePageHelper) owner.getUIFragmentHelper()).getHeaderWidget().setRightTextAction(str, new WebCallbackClickListener(this, str2));
    }

    public void shareToPlatform(String str, String str2, String str3) {
        try {
            // str2 must be a JSON object. Bad JSON is only printed, and nothing is shared.
            JSONObject jSONObject = new JSONObject(str2);
            ShareContent shareContent = new ShareContent();
            // optString returns an empty string for absent keys, so missing fields never become
            // null.
            shareContent.text = jSONObject.optString("text");
            shareContent.url = jSONObject.optString("url");
            shareContent.description = jSONObject.optString("description");
            shareContent.imageUrl = jSONObject.optString("imageUrl");
            shareContent.title = jSONObject.optString("title");
            shareContent.titleUrl = jSONObject.optString("titleUrl");
            shareContent.site = jSONObject.optString("site");
            shareContent.siteUrl = jSONObject.optString("siteUrl");
            WebShareCallback webShareCallback = new WebShareCallback(this, str3);
            // Platform names are compared case-sensitively. An unknown name builds the content but
            // shares nothing and fires no callback.
            if ("QQ".equals(str)) {
                owner.shareService.shareToQQ(owner.getActivity(), shareContent, webShareCallback);
            } else if ("QQZone".equals(str)) {
                owner.shareService.shareToQZone(owner.getActivity(), shareContent, webShareCallback);
            } else if ("WX".equals(str)) {
                owner.shareService.shareToWeChat(owner.getActivity(), shareContent, webShareCallback);
            } else if ("WXCircle".equals(str)) {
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
        // Only the exact string "0" turns the animation off. Anything else, including null, slides
        // right to left.
        if ("0".equals(animType)) {
            anim = FragmentAnimation.ANIM_NONE;
        }
        WebFragment fragment = (WebFragment) BaseUIFragment.newFragment(owner.getActivity(), WebFragment.class, bundle, anim);
        owner.showFragment(fragment);
    }
}
