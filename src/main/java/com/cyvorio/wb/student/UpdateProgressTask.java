/*
 * Runnable that sets the stored percentage on the progress dialog, and skips it when no dialog has
 * been created yet.
 */
package com.cyvorio.wb.student;

class UpdateProgressTask implements Runnable{
	
	final ProgressUpdateCallback owner;
	
	final int progress;
	
	UpdateProgressTask(ProgressUpdateCallback own, int value){
		owner = own;
		progress = value;
	}
	
	@Override
	public void run() {
		if (null != owner.activity.progressDialog) {
			owner.activity.progressDialog.setProgress(progress);
		}
	}

}
