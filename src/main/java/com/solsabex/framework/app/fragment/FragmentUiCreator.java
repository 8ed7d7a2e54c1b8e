/*
 * Factory contract for the title bar, empty view and loading view of a given fragment; each getter
 * of FragmentUiProvider delegates to one of these methods.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;

public interface FragmentUiCreator {

    TitleBar createTitleBar(BaseUIFragment fragment);

    EmptyView createEmptyView(BaseUIFragment fragment);

    LoadingView createLoadingView(BaseUIFragment fragment);

}
