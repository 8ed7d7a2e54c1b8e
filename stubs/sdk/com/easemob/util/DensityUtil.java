// Stand-in for the Easemob chat SDK 2.x (com.easemob.util.DensityUtil), which no registry
// serves: dp to pixels.
package com.easemob.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
