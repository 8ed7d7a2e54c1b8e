/*
 * Callback through which views report their new drawing bounds to a controller.
 */
package com.solsabex.framework.animation;

import android.graphics.Rect;

/**
 * 视图尺寸发生变化时通知机制
 */
public interface SizeChangeListener {

    void onBoundsChanged(final Rect bounds);
}
