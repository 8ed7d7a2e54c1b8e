package com.solsabex.framework.resource.preload;

import com.solsabex.framework.utils.DownloadHelper;

import java.io.File;

/**
 * Fetches resources into their local paths ahead of use, skipping those already there.
 */
public class ResourcePreloader {

    /**
     * Runs on the calling thread, which must not be the UI thread. Returns true when every item
     * is in place.
     */
    public boolean preload(PreloadItem... items) {
        boolean all = true;
        for (PreloadItem item : items) {
            if (new File(item.path).exists() || DownloadHelper.downloadFile(item.url, item.path, null)) {
                item.progress = 1.0f;
            } else {
                all = false;
            }
        }
        return all;
    }
}
