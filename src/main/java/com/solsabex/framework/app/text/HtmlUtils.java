package com.solsabex.framework.app.text;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns HTML text into styled text for a TextView.
 */
public class HtmlUtils {

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }
}
