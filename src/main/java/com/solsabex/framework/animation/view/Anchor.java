package com.solsabex.framework.animation.view;

/**
 * Where a sprite sits inside its parent's box (or the controller's bounds), or where text sits
 * inside a sprite's box.
 */
public enum Anchor {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    CENTER_LEFT,
    CENTER_CENTER,
    CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT
}
