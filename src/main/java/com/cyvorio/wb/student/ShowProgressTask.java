/*
 * Runnable that shows a new download progress dialog on the activity.
 */
package com.cyvorio.wb.student;

class ShowProgressTask  implements Runnable{
	
	final ProgressUpdateCallback owner;
	
	ShowProgressTask(ProgressUpdateCallback own){
		owner = own;
	}

	@Override
	public void run() {
		owner.activity.showDownloadProgress();
	}

}
