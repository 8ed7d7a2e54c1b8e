/*
 * Runnable posted on download pause that hides a showing progress dialog, then finishes the
 * activity when the version info type is 2.
 */
package com.cyvorio.wb.student;

class DismissProgressTask  implements Runnable{
	
	final ProgressUpdateCallback owner;
	
	DismissProgressTask(ProgressUpdateCallback own){
		owner = own;
	}

	@Override
	public void run() {
		if (null != owner.activity.progressDialog && owner.activity.progressDialog.isShowing()) {
			owner.activity.progressDialog.dismiss();
		}
		if (2 == owner.activity.updateManager.getVersionInfo().type) {
			owner.activity.finish();
		}
	}

}
