/*
 * Converts dp to pixels by the system-wide or a context's display metrics, reads the screen size
 * in pixels, and hides the soft keyboard; every conversion goes through toPixels.
 */
package com.solsabex.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen size, dp to pixel conversion and the soft keyboard.
 */
public class UIUtils {

    /**
     * Uses the display metrics of the whole system.
     */
    public static int dip2px(float dp) {
        return toPixels(Resources.getSystem().getDisplayMetrics(), dp);
    }

    /**
     * Same result as dip2px; the context version below uses that context's resources instead of
     * the system's.
     */
    public static int dipToPx(float dp) {
        return toPixels(Resources.getSystem().getDisplayMetrics(), dp);
    }

    public static int dipToPx(Context context, float dp) {
        return toPixels(context.getResources().getDisplayMetrics(), dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Hides the keyboard shown for the activity's focused view, if any.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static int toPixels(DisplayMetrics metrics, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 7 dp at density 1.5 is 10.5, plus 0.5
        // gives 11 rather than 10.
        return (int) (dp * metrics.density + 0.5f);
    }
}
