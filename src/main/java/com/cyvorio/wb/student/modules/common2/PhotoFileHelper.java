/*
 * Builds a file URI for a new timestamped JPEG in a MyCameraApp folder under the public Pictures
 * directory. It creates the folder but not the file itself.
 */
package com.cyvorio.wb.student.modules.common2;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoFileHelper
{
	public static Uri createPhotoUri()
	{
		File albumF = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "MyCameraApp");
		Uri imageFileUri = null;
		// If the folder is missing and cannot be created, null is returned.
		if (!albumF.exists() && !albumF.mkdirs())
		{
			Log.d("MyCameraApp", "failed to create directory");
		} else
		{
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			imageFileUri = Uri.fromFile(new File(albumF.getPath()
					+ File.separator + "IMG_" + timeStamp + ".jpg"));
		}

		return imageFileUri;
	}
}
