/*
 * Handles the choice in the clear-cache confirmation dialog that SettingClickListener creates. On
 * index 0 it clears the cache, recounts its size, shows a confirmation toast and logs an event.
 * Any choice closes the dialog.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;
import android.widget.Toast;

import com.cyvorio.wb.student.base.util.CacheManager;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class ClearCacheDialogListener implements DialogIndexListener {
    final SettingClickListener owner;

    ClearCacheDialogListener(SettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            this.owner.fragment.dialog.dismiss();
            CacheManager.clearCache();
            // The size is recounted right after clearing, so the settings screen shows the new,
            // smaller figure.
            this.owner.fragment.calculateCacheSize();
            Toast.makeText(this.owner.fragment.getActivity(), "缓存已清空", Toast.LENGTH_SHORT).show();
            EventLogger.logEvent("b_me_set_clean", null);
        }
        // Every choice, index 0 included, ends by dismissing the dialog stored on the fragment.
        this.owner.fragment.dialog.dismiss();
    }
}
