/*
 * Registers the recorded video with the media scanner and returns the result to the caller.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

class VideoScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
	final RecorderVideoActivity activity;
	VideoScanListener(RecorderVideoActivity activity){
		this.activity = activity;
	}
    @Override
    public void onMediaScannerConnected() {
    	// The scan can only be requested once the scanner connection is up.
    	activity.mediaScanner.scanFile(activity.videoPath, "video/*");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    	System.out.println("scanner completed");
    	// Disconnects and closes the dialog, then stores the scanned uri in the result before
    	// finish, so the caller receives it.
    	activity.mediaScanner.disconnect();
    	activity.progressDialog.dismiss();
    	activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("uri", uri));
        activity.finish();
    }
}
