/*
 * Supplies the framework's fragment UI pieces using the app's own widgets. Each create method
 * builds a title bar, empty view or loading view on the fragment's activity, then binds it to that
 * fragment before returning it.
 */
package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentUiCreator;
import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;
import com.cyvorio.wb.student.widgets.CustomTitleBar;
import com.cyvorio.wb.student.widgets.EmptyErrorView;
import com.cyvorio.wb.student.widgets.LoadingStateView;

public class ViewFactory implements FragmentUiCreator {

	@Override
	public TitleBar createTitleBar(BaseUIFragment fragment) {
		// The fragment must be attached, since its activity becomes the widget's context.
		CustomTitleBar titleBar=new CustomTitleBar(fragment.getActivity());
		titleBar.bindFragment(fragment);
		return titleBar;
	}

	@Override
	public EmptyView createEmptyView(BaseUIFragment fragment) {
		EmptyErrorView emptyView=new EmptyErrorView(fragment.getActivity());
		emptyView.bindFragment(fragment);
		return emptyView;
	}

	@Override
	public LoadingView createLoadingView(BaseUIFragment fragment) {
		LoadingStateView loadingView=new LoadingStateView(fragment.getActivity());
		loadingView.bindFragment(fragment);
		return loadingView;
	}
}
