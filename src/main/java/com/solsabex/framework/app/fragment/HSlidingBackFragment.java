/*
 * When slidable is set, wraps a subclass-supplied content view in an HSlidingPaneLayout over a
 * full-size shadow view whose darkness follows the slide; otherwise returns the content view
 * unchanged. The pane reports through internalListener, while this class's own PanelSlideListener
 * methods forward to an optional slideListener and track panelOpened. Back key presses and
 * onFailure both route to closePane. setSlideable has to be called before the view is created,
 * since onCreateViewImpl reads slidable once.
 */
package com.solsabex.framework.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.app.widget.HSlidingPaneLayout;
import com.solsabex.framework.app.widget.PanelSlideListener;

/**
 * 滑动返回可以通过slidable字段控制
 * 滑动返回的fragment点击back或收到失败回调都会关闭fragment
 */
public class HSlidingBackFragment extends BaseFragment implements PanelSlideListener {
    private View shadowView;
    private HSlidingPaneLayout slidingPane;
    private PanelSlideListener slideListener;
    protected LayoutInflater inflater;
    private boolean panelOpened = false;
    private boolean slidable = false;
    /**
     * Remembers an openPane call made before the pane exists, so onCreateViewImpl can open it once
     * built.
     */
    private boolean openRequested = false;

    private PanelSlideListener internalListener = new HSlidingBackListener(this);

    public LayoutInflater getInflater() {
        return inflater;
    }

    public void openPane() {
        openRequested = true;
        if (null != slidingPane) {
            slidingPane.openPane();
        }
    }

    public boolean isSlidable() {
        return slidable;
    }

    @Override
    public final View onCreateViewImpl(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = null;
        if (!slidable) {
            rootView = createContentView(parent, savedInstanceState);
        } else {
            shadowView = new View(getActivity());
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final View contentView = createContentView(parent, savedInstanceState);
            slidingPane = new HSlidingPaneLayout(getActivity());
            slidingPane.setPanelSlideListener(internalListener);
            slidingPane.setSliderFadeColor(0);
            slidingPane.addView(shadowView, params);
            slidingPane.addView(contentView, params);
            slidingPane.setContentView(contentView);
            if (openRequested) {
                slidingPane.openPane();
            }
            rootView = slidingPane;
        }
        return rootView;
    }

    /**
     * 可以重写这个方法替代onCreateView效果一样
     */
    public View createContentView(ViewGroup parent, Bundle savedInstanceState) {
        // Default returns null, so a subclass that does not override this gets no content view.
        return null;
    }

    @Override
    public void onPanelClosed(View panel) {
        if (null != slideListener) {
            slideListener.onPanelClosed(panel);
        }
        panelOpened = false;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (null != slideListener) {
            slideListener.onPanelSlide(panel, slideOffset);
        }

        if (null != shadowView) {
            // Shadow alpha is 150 * (1 - slideOffset): 150 at offset 0, 75 at 0.5, fully clear at
            // 1.
            shadowView.setBackgroundColor(Color.argb((int) (150 * (1 - slideOffset)), 0, 0, 0));
        }
    }


    public void setSlideListener(PanelSlideListener listener) {
        this.slideListener = listener;
    }

    @Override
    public void onFailure(Throwable t) {
        closePane();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is always consumed here and closes the pane; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePane();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onPanelOpened(View panel) {
        if (null != slideListener) {
            slideListener.onPanelOpened(panel);
        }
        panelOpened = true;
    }

    /**
     * 设置是否可以滑动关闭
     */
    public void setDragEnabled(boolean enabled) {
        // No effect before the pane is built or after the view is destroyed.
        if (null != slidingPane) {
            slidingPane.setDragable(enabled);
        }
    }

    public void setSlideable(boolean slidable) {
        this.slidable = slidable;
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        shadowView = null;
        if (null != slidingPane) {
            // Detaches the listener before dropping the pane; slideListener is cleared too, so it
            // must be set again if the view is recreated.
            slidingPane.setPanelSlideListener(null);
        }
        slidingPane = null;
        slideListener = null;
    }

    public void closePane() {
        if (null != slidingPane) {
            // Opens the pane and enables dragging before sliding out, so slideOut runs even when
            // dragging was disabled.
            slidingPane.openPane();
            setDragEnabled(true);
            slidingPane.slideOut();
        } else {
            // Without a pane, the close callback is invoked directly so listeners still see the
            // fragment close.
            onPanelClosed(null);
        }
    }
}
