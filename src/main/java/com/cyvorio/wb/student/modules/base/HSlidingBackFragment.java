package com.cyvorio.wb.student.modules.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.wb.student.R;

/**
 *         可滑动返回的fragment
 */
@SuppressWarnings("ALL")
public class HSlidingBackFragment extends BaseFragment implements SlidingPanelListener {

    private HSlidingPaneLayout slidingLayout;

    private SlidingPanelListener listener;

    /**
     * 左边view
     */
    private View leftView;

    private boolean panelOpened = false;

    private boolean slidingEnabled = false;

    private boolean openOnStart = false;

    /**
     * 子类拿这个来记录inflater。 实现createContentView
     */
    protected LayoutInflater inflater;

    /**
     * Subclasses build their content here; inflater is already set when this is called.
     */
    public View createContentView() {
        return null;
    }

    private SlidingPanelListener panelListener = new PanelListener(this);

    @Override
    public final View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        View view;
        // slidingEnabled must be set before the view is created, because it is read only here.
        // With it on, the content and the left view are both placed in a HSlidingPaneLayout.
        if (slidingEnabled) {
            leftView = View.inflate(getActivity(), R.layout.layout_common_silder_left, null);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view = createContentView();

            slidingLayout = new HSlidingPaneLayout(getActivity());
            slidingLayout.setPanelListener(panelListener);
            slidingLayout.initPane();
            slidingLayout.addView(leftView, params);
            slidingLayout.addView(view, params);
            slidingLayout.setContentPane(view);

            if (openOnStart) {
                slidingLayout.openPane();
            }

            return slidingLayout;
        }

        view = createContentView();
        return view;

    }

    /**
     * Also reached with a null panel from handleBack when there is no sliding layout.
     */
    @Override
    public void onPanelClosed(View panel) {
        if (listener != null) {
            listener.onPanelClosed(panel);
        }

        panelOpened = false;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (listener != null) {
            listener.onPanelSlide(panel, slideOffset);
        }

        // 左边背景随滑动逐渐变透明
        if (leftView != null) {
            // Alpha drops from 150 at offset 0 to 0 at offset 1; for example, offset 0.4 gives
            // alpha 90.
            leftView.setBackgroundColor(Color.argb((int) (150 * (1 - slideOffset)), 0, 0, 0));
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, and handleBack decides how the page closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.handleKeyDown(keyCode, event);
    }

    @Override
    public void onDestroyViewSafe() {
        super.onDestroyViewSafe();
        leftView = null;
        slidingLayout = null;
        listener = null;
    }

    public final void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    @Override
    public final void onPanelOpened(View panel) {
        if (listener != null) {
            listener.onPanelOpened(panel);
        }

        panelOpened = true;
    }

    public void handleBack() {
        if (slidingLayout != null) {
            slidingLayout.openPane();
            if (slidingLayout != null) {
                slidingLayout.settlePane();
            }
            slidingLayout.resetPane();
        } else {
            onPanelClosed(null);
        }
    }

    @Override
    public final void goBack() {
        handleBack();
    }

    public final LayoutInflater getInflater() {
        return inflater;
    }

    public final void openPanel() {
        // Remembered so that a layout created later opens the pane at start.
        openOnStart = true;

        if (slidingLayout != null) {
            slidingLayout.openPane();
        }
    }
}
