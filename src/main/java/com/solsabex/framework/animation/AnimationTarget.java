package com.solsabex.framework.animation;

/**
 * 显示动画的方式,surface或者view, 两种形式都采用定时的方式实现动画帧之间的切换和绘制
 */
public interface AnimationTarget {

    /**
     * 启动视图的渲染
     */
    void startRendering();

    /**
     * 暂停视图的渲染
     */
    void stopRendering();

    /**
     * 视图是否处于显示状态
     */
    boolean isShown();
}
