package com.solsabex.framework.animation;

/**
 * 配置动画的基础变量
 */
public class AnimationConfig {
    /**
     * 默认显示FPS指示
     */
    public static boolean showFps = true;

    /**
     * 默认动画每帧Delay毫秒
     */
    public static int defaultFrameDelay = 50;
}
