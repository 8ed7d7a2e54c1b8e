/*
 * Shows the splash layout and, each time its view is created, starts a new SplashDelayTask,
 * cancelling any task still held. Sliding is off and onKeyDown consumes every key, so back cannot
 * leave the splash.
 */
package com.cyvorio.wb.student.modules.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;

public class SplashFragment extends BaseUIFragment {

	private SplashDelayTask loadTask;
	
	IntroduceListener listener;

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(false);
		setAnimationType(1);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		// Cancels the earlier task so that only the newest task is kept when the view is
		// recreated.
		if(loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = new SplashDelayTask(this);
		loadTask.execute();
	}
	
	public void setListener(IntroduceListener listener) {
		this.listener = listener;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_splash_main, null);
	}

}
