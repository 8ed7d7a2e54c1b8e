/*
 * Handles the update dialog choice. Index 0 downloads the new APK to external storage, reporting
 * to the activity's progress listener; any other index declines the update.
 */
package com.cyvorio.wb.student;

import android.app.Dialog;
import android.os.Environment;
import android.widget.Toast;

import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.DownloadTask;

import java.io.File;

class UpdateDialogListener implements DialogIndexListener {
	final MainActivity activity;
	
	UpdateDialogListener(MainActivity owner){
		activity = owner;
	}
	
	@Override
	public void onDialogItemSelected(Dialog dialog, int which) {
		if (which == 0) {// 下载安装
			if (null != activity.updateManager) {
				DownloadTask downloadTask = new DownloadTask();
				downloadTask.setListener(activity.taskStateListener);
				// The file is named after the version, so version 2.3.1 gives 2.3.1.apk at the
				// external storage root.
				File apkFile = new File(
						Environment.getExternalStorageDirectory(),
						activity.updateManager.getVersionInfo().version
								+ ".apk");
				// A forced update (type 2) keeps the activity for the progress dialog; it finishes
				// when the download ends.
				downloadTask
						.execute(activity.updateManager.getVersionInfo().downloadUrl,
								apkFile.getAbsolutePath());

				if (dialog.isShowing()) {
					dialog.dismiss();
				}

				Toast.makeText(activity, "正在下载新版本，请稍候！",
						Toast.LENGTH_SHORT).show();
			}
		} else {// 先不更新
			// Declining a type 2 update finishes the activity before the dialog is dismissed.
			if (2 == activity.updateManager.getVersionInfo().type) {
				activity.finish();
			}

			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
