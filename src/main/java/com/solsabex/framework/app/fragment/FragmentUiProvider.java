/*
 * Lazily created singleton that forwards requests for a fragment's title bar, empty view and
 * loading view to a swappable FragmentUiCreator, starting with a FragmentWidgetFactory.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.FragmentWidgetFactory;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;

public class FragmentUiProvider {

    public static FragmentUiProvider instance;
    private FragmentUiCreator delegate = new FragmentWidgetFactory();

    private FragmentUiProvider() {

    }

    public static FragmentUiProvider getInstance() {
        // The instance is created on the first call, and the same object is returned afterwards.
        if (instance == null) {
            instance = new FragmentUiProvider();
        }
        return instance;
    }

    public TitleBar getTitleBar(BaseUIFragment fragment) {
        return delegate.createTitleBar(fragment);
    }

    /**
     * The new delegate serves every later get call; passing null makes those calls throw
     * NullPointerException.
     */
    public void setDelegate(FragmentUiCreator delegate) {
        this.delegate = delegate;
    }

    public EmptyView getEmptyView(BaseUIFragment fragment) {
        return delegate.createEmptyView(fragment);
    }

    public LoadingView getLoadingView(BaseUIFragment fragment) {
        return delegate.createLoadingView(fragment);
    }
}
