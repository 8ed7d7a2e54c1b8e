/*
 * Puts a computed cache size string into the settings fragment's cache size view. Nothing is
 * written if the view or the string is null.
 */
package com.cyvorio.wb.student.modules.profile;

class SetTextRunnable implements Runnable {
    final SettingFragment fragment;
    final String cacheSize;

    SetTextRunnable(SettingFragment fragment, String str) {
        this.fragment = fragment;
        this.cacheSize = str;
    }

    @Override
    public void run() {
        if (this.fragment.cacheSizeView != null && this.cacheSize != null) {
            this.fragment.cacheSizeView.setText(this.cacheSize);
        }
    }
}
