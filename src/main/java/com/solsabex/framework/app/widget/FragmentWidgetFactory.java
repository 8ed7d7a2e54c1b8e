/*
 * Builds the framework's default title bar, empty view and loading view for a page. Each is
 * created with the fragment's activity as its context and then bound to the fragment. The empty
 * and loading views use that binding to hide each other, and the title bar uses it to read its
 * menu entries.
 */
package com.solsabex.framework.app.widget;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentUiCreator;

/**
 * The framework's own page chrome, used until the app sets another FragmentUiCreator.
 */
public class FragmentWidgetFactory implements FragmentUiCreator {

    @Override
    public TitleBar createTitleBar(BaseUIFragment fragment) {
        TitleBar titleBar = new TitleBar(fragment.getActivity());
        titleBar.bindFragment(fragment);
        return titleBar;
    }

    @Override
    public EmptyView createEmptyView(BaseUIFragment fragment) {
        EmptyView emptyView = new EmptyView(fragment.getActivity());
        emptyView.bindFragment(fragment);
        return emptyView;
    }

    @Override
    public LoadingView createLoadingView(BaseUIFragment fragment) {
        LoadingView loadingView = new LoadingView(fragment.getActivity());
        loadingView.bindFragment(fragment);
        return loadingView;
    }
}
