package com.cyvorio.wb.student.base.utils;

import android.widget.TextView;

/**
 * Sets a text view's text; null shows as empty.
 */
public class TextHelper {
    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
