package com.cyvorio.wb.student.modules.common2;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentPlugin;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.blockade.control.AbandonPkService;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.sound.SoundEffectPlayer;
import com.cyvorio.wb.student.widgets.CustomTitleBar;
import com.cyvorio.wb.student.widgets.EmptyErrorView;
import com.cyvorio.wb.student.widgets.LoadingStateView;

/**
 * The page helper MainActivity gives every page: the page's title bar, empty view and loading view
 * as the app's own widgets, and the page-level actions of the game screens (sounds, energy
 * refresh, abandoning a PK).
 */
public class BlockadePageHelper extends FragmentPlugin {

    /**
     * One player for the whole app, so a looping sound is not started twice.
     */
    private static SoundEffectPlayer soundPlayer;
    private static AbandonPkService abandonPkService;

    public BlockadePageHelper(BaseUIFragment fragment) {
        super(fragment);
    }

    public CustomTitleBar getHeaderWidget() {
        return (CustomTitleBar) getFragment().getTitleBar();
    }

    public EmptyErrorView getFooterWidget() {
        return (EmptyErrorView) getFragment().getEmptyView();
    }

    public LoadingStateView getLoadingView() {
        return (LoadingStateView) getFragment().getLoadingView();
    }

    /**
     * Moves the loading and empty views down by px pixels, below a header the page draws itself.
     */
    public void setTopMargin(int px) {
        getLoadingView().setTopMargin(px);
        ViewGroup.LayoutParams params = getFooterWidget().getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = px;
            getFooterWidget().setLayoutParams(params);
        }
    }

    public int getStatusBarHeight() {
        Context context = BaseApp.getAppContext();
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Plays an asset under assets/ (e.g. "music/blockade_right.mp3"), looping it when asked, unless
     * the user turned sound off.
     */
    public void playMusic(String assetPath, boolean loop) {
        synchronized (BlockadePageHelper.class) {
            if (soundPlayer == null) {
                soundPlayer = new SoundEffectPlayer();
            }
        }
        soundPlayer.play(assetPath, loop);
    }

    /**
     * Fetches the energy summary again, after a game changed it.
     */
    public void stopManual() {
        ((SyncController) BaseApp.getAppContext().getSystemService("com.cyvorio.wb_manual")).triggerSync();
    }

    /**
     * Tells the server that the PK against opponentId on this hurdle was given up.
     */
    public void notifyAbandonPk(String hurdleId, String opponentId) {
        synchronized (BlockadePageHelper.class) {
            if (abandonPkService == null) {
                abandonPkService = new AbandonPkService();
            }
        }
        abandonPkService.setTarget(hurdleId, opponentId);
    }

    /**
     * Shows the view in the middle of the screen and fades it out over a second and a half.
     */
    public void showWithFadeOut(final View view) {
        Activity activity = getFragment().getActivity();
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1500);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        content.removeView(view);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }

    public void showNoNetworkToast() {
        ToastUtils.showToast(BaseApp.getAppContext(), "哎呀，网络连接失败，请连接后重试");
    }

    /**
     * The gym's sounds that report their end (results, level announcements, messages); one plays
     * at a time.
     */
    private static MediaPlayer gymPlayer;

    public void playMusic(String assetPath, MediaPlayer.OnCompletionListener listener) {
        playEffect(assetPath, listener);
    }

    public void playEffect(String assetPath, MediaPlayer.OnCompletionListener listener) {
        synchronized (BlockadePageHelper.class) {
            stopMusic();
            if (!AppPreferences.getBoolean("isSoundOn", true)) {
                if (listener != null) {
                    listener.onCompletion(null);
                }
                return;
            }
            try {
                AssetFileDescriptor fd = BaseApp.getAppContext().getAssets().openFd(assetPath);
                gymPlayer = new MediaPlayer();
                gymPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
                gymPlayer.setOnCompletionListener(listener);
                gymPlayer.prepare();
                gymPlayer.start();
            } catch (Exception e) {
                gymPlayer = null;
                e.printStackTrace();
            }
        }
    }

    public void setVolume(float left, float right) {
        synchronized (BlockadePageHelper.class) {
            if (gymPlayer != null) {
                gymPlayer.setVolume(left, right);
            }
        }
    }

    public void stopMusic() {
        synchronized (BlockadePageHelper.class) {
            if (gymPlayer != null) {
                gymPlayer.release();
                gymPlayer = null;
            }
        }
    }

    /**
     * Tablets and other screens at least 600dp across.
     */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
