package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the file paths of all images in external MediaStore storage, highest _ID first.
 */
public class ImagesLoader extends AsyncTaskLoader {
	private ArrayList images = null;

	public ImagesLoader(Context context) {
		super(context);
	}
	
	public ArrayList loadImages() {
		ArrayList images = new ArrayList();
		// Sorted by _ID ascending and reversed below. Only the DATA column is read.
		Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.DATA,MediaStore.Images.ImageColumns._ID}, null, null, MediaStore.Images.ImageColumns._ID);
		// A null or empty cursor yields an empty list.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ImageBean image = new ImageBean(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)), false);
				images.add(image);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		Collections.reverse(images);
		return images;
	}

	/**
	 * A result that arrives after reset is cleared and dropped. A result is delivered only while
	 * the loader is started. The previous list is cleared after it is replaced, unless it is the
	 * same list.
	 */
	public void deliverImages(ArrayList images) {
        if (isReset()) {
            if (images != null) {
            	images.clear();
            }
            return;
        }

        ArrayList oldApps = this.images;
        this.images = images;

        if (isStarted()) {
            super.deliverResult(images);
        }

        if (oldApps != null && oldApps != images) {
            oldApps.clear();
        }
	}
	
    public void recycleImages(ArrayList images) {
        if (images != null) {
        	images.clear();
        }
    }


    /**
     * Routes framework deliveries through deliverImages, so the cached list is kept and old lists
     * are cleared.
     */
    @Override public void deliverResult(Object data) {
        deliverImages((ArrayList)data);
    }

    /**
     * Runs in a background thread and produces the list of images
     * to be published by the loader.
     */
    @Override public Object loadInBackground() {
        ArrayList images = loadImages();

        return images;
    }

    /**
     * Called when a load is cancelled; clears the data it produced.
     */
    @Override public void onCanceled(Object data) {
        recycleImages((ArrayList)data);
    }

    @Override protected void onReset() {
        super.onReset();
        
        // Ensure the loader is stopped
        onStopLoading();

        // Drops the cached list, so the next start forces a fresh query.
        if (images != null) {
            images.clear();
            images = null;
        }
    }

    @Override protected void onStartLoading() {
        // An empty cached list is neither redelivered nor reloaded, unless the content has
        // changed.
        if (images != null && images.size() > 0) {
            // If we currently have a result available, deliver it immediately.
            deliverImages(images);
        }

        if (takeContentChanged()) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        } else if (images == null) {
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }
}
