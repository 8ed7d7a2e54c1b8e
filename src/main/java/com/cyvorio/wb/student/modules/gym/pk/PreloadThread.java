/*
 * Thread named gym_preload that hands an array of preload items to a ResourcePreloader in a single
 * call.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import com.solsabex.framework.resource.preload.PreloadItem;
import com.solsabex.framework.resource.preload.ResourcePreloader;

/**
 * Downloads the questions' media off the main thread.
 */
class PreloadThread extends Thread {
    private final BaseGymQuestionFragment fragment;
    private final ResourcePreloader preloader;
    private final PreloadItem[] items;

    PreloadThread(BaseGymQuestionFragment fragment, ResourcePreloader preloader, PreloadItem[] items) {
        super("gym_preload");
        this.fragment = fragment;
        this.preloader = preloader;
        this.items = items;
    }

    @Override
    public void run() {
        // preload runs on whichever thread calls run, so callers must use start, not run, to keep
        // the downloads off the main thread.
        preloader.preload(items);
    }
}
