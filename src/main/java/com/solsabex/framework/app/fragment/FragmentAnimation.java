/*
 * Lists the transition choices for showing a fragment.
 */
package com.solsabex.framework.app.fragment;

public enum FragmentAnimation {
    /*
     * 不使用转场动画
     */
    ANIM_NONE,
    /*
     * 横向转场动画
     */
    RIGHT_TO_LEFT,
    /*
     * 竖向转场动画
     */
    BOTTOM_TO_TOP
}
