/*
 * Runs the settings fragment's cache size calculation on its own thread, so the thread that starts
 * it is not blocked.
 */
package com.cyvorio.wb.student.modules.profile;

class CacheRefreshThread extends Thread {
    final SettingFragment fragment;

    CacheRefreshThread(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.calculateCacheSize();
    }
}
