/*
 * Lists the three dialog entrance styles a caller can choose between.
 */
package com.solsabex.framework.app.fragment;

public enum DialogStyle {

    /*
     * 放大缩小样式
     */
    STYLE_SCALE,
    /*
     * 由上而下放大样式
     */
    STYLE_DROP,
    /*
     * 由下而上弹出样式
     */
    STYLE_BOTTOM
}
