/*
 * Drives a scene's frame ticks on its own background thread and tells an AnimationTarget to start
 * or stop drawing. start() posts message 1 to a ControllerHandler, whose loop calls
 * handleLoopMessage; that method ticks the current scene and reposts itself after getFrameDelay()
 * until stop() sets the flag. Size changes arrive through onBoundsChanged, which lays out the
 * scene again and restarts the loop, and touches are forwarded to the scene. release() pauses and
 * frees the stacked scenes, and destroy() also quits the thread.
 */
package com.solsabex.framework.animation;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.solsabex.framework.animation.texture.BitmapManager;

import java.util.Stack;

/**
 * 动画控制器，管理整体的动画播放控制、场景组件管理、图片资源加载、整体尺寸大小等
 */
public class AnimationController implements View.OnTouchListener, SizeChangeListener {

    /**
     * Inverted sense: true while the frame loop is stopped, false after start(). It is volatile
     * because callers of start() and stop() write it while the handler thread reads it.
     */
    private volatile boolean running = true;

    /**
     * 渲染对象
     */
    protected AnimationTarget target = null;

    /**
     * 当前的显示场景
     */
    private CAnimationScene scene;

    /**
     * 场景栈
     */
    private Stack sceneStack;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 整个动画的显示区域
     */
    private Rect bounds = new Rect();

    /**
     * 图片加载器
     */
    private BitmapManager bitmapManager;

    /**
     * 标准宽度
     */
    private int sizeLimit = 320;

    /**
     * 动画播放的帧间隔
     */
    private int frameDelay;

    private Handler handler;

    public AnimationController(Context context) {
        this.context = context;
        sceneStack = new Stack();
        bitmapManager = BitmapManager.getInstance();
        // Each controller owns a dedicated looper thread, so scene ticks run there and not on the
        // UI thread.
        HandlerThread lootTh = new HandlerThread("io_framework_handler_anim");
        lootTh.start();
        handler = new ControllerHandler(this, lootTh.getLooper());
    }

    void handleLoopMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Ends the loop without reposting once stop() has set the flag.
                if (running) {
                    break;
                }
                CAnimationScene currentScene = getScene();
                if (currentScene != null) {
                    currentScene.tickFrame();
                }

                // Clearing pending ticks before reposting keeps ticks posted by start() from
                // piling up alongside this one.
                handler.removeMessages(1);
                Message mesg = handler.obtainMessage(1);
                handler.sendMessageDelayed(mesg, getFrameDelay());
                break;
            default:
                break;
        }
    }

    /**
     * Clears the stopped flag, discards any queued tick and posts an immediate one, then asks the
     * target to begin drawing.
     */
    public void start() {
        running = false;
        handler.removeMessages(1);
        handler.obtainMessage(1).sendToTarget();
        if (target != null) {
            target.startRendering();
        }
    }

    public void setBounds(Rect bounds) {
        // Copies the coordinates, so later changes to the caller's Rect do not affect the
        // controller.
        this.bounds.set(bounds);

        if (scene != null) {
            scene.onLayout(target, this.bounds);
        }
    }

    public void stop() {
        running = true;
        handler.removeMessages(1);
        if (target != null) {
            target.stopRendering();
        }
    }

    /**
     * Lays out the scene with the new size and then restarts the loop, but only when a scene
     * exists; with no scene the controller stays stopped.
     */
    @Override
    public void onBoundsChanged(final Rect bounds) {
        setBounds(bounds);
        stop();

        if (getScene() != null) {
            start();
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 停止动画逻辑、释放
     */
    public void release() {
        // Each stacked scene is paused before it is released. The stack is then emptied and the
        // current scene dropped, which leaves the controller stopped with no target.
        stop();
        target = null;
        if (sceneStack != null && !sceneStack.isEmpty()) {
            for (int i = 0; i < sceneStack.size(); i++) {
                CAnimationScene stackedScene = (CAnimationScene) sceneStack.get(i);
                stackedScene.onPause();
                stackedScene.release();
            }
            sceneStack.clear();
        }

        scene = null;
        running = true;
    }

    /**
     * Releases the scenes and ends the frame thread; the controller cannot start again.
     */
    public void destroy() {
        release();
        // After quit the looper thread ends, and ticks that start() posts later are not delivered.
        handler.getLooper().quit();
    }

    /**
     * 暂停当前场景
     */
    public synchronized void pause() {
        if (scene != null) {
            scene.onPause();
        }
    }

    /**
     * 恢复当前场景的布局
     */
    public synchronized void resume() {
        // Lays out the scene again only while the loop is started, that is, while the flag is
        // false.
        if (!isRunning()) {
            if (scene != null) {
                scene.layout();
            }
        }
    }

    public CAnimationScene getScene() {
        return scene;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    public boolean isReady() {
        // Ready means a non-empty area, an attached target that reports itself shown, and a
        // current scene. Ticks and both render handlers skip their work until all of these hold.
        return bounds != null && bounds.width() > 0 && bounds.height() > 0 && target != null
                && getScene() != null && target.isShown();
    }

    public int getFrameDelay() {
        // The field wins when it is positive; otherwise the shared default is used. For example,
        // frameDelay 0 gives 50 ms and frameDelay 16 gives 16 ms.
        int frameDelay = AnimationConfig.defaultFrameDelay;

        if (this.frameDelay > 0) {
            frameDelay = this.frameDelay;
        }

        return frameDelay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CAnimationScene currentScene = getScene();
        if (currentScene != null) {
            currentScene.onTouchEvent(event);
        }
        // Returns true for every event, even with no scene, so the view keeps receiving the whole
        // gesture.
        return true;
    }
}
