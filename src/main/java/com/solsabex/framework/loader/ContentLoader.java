package com.solsabex.framework.loader;

import android.text.Html;

/**
 * Turns html content into styled text for a TextView; images come from the given getter.
 */
public class ContentLoader {

    private static ContentLoader instance;

    public static synchronized ContentLoader getInstance() {
        if (instance == null) {
            instance = new ContentLoader();
        }
        return instance;
    }

    public CharSequence load(String html, Html.ImageGetter imageGetter) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html, imageGetter, null);
    }
}
