/*
 * Download listener that posts one Runnable per event through TaskRunner. Start shows the progress
 * dialog and progress sets its value. Pause and stop both dismiss it and finish the activity for
 * type 2 updates.
 */
package com.cyvorio.wb.student;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.common2.TaskStateListener;

class ProgressUpdateCallback implements TaskStateListener{
	final MainActivity activity;
	
	ProgressUpdateCallback(MainActivity owner){
		activity = owner;
	}
	
	@Override
	public void onStart() {
		TaskRunner.post(new ShowProgressTask(this));
	}

	@Override
	public void onProgress(int progress) {
		TaskRunner.post(new UpdateProgressTask(this, progress));
	}

	@Override
	public void onPause() {
		TaskRunner.post(new DismissProgressTask(this));
	}

	@Override
	public void onStop() {
		TaskRunner.post(new DismissProgressFailTask(this));
	}
	
}
