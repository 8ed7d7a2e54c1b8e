/*
 * Switches the debug API environment from a seven-row list. The tapped position is stored under
 * the "debug_api" preference, its display name is shown in the settings row, the cache is cleared
 * and re-measured, and a long toast asks the user to log in again. Position 6 also opens a
 * WriteAPIFragment on top of the settings screen.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.base.util.CacheManager;
import com.cyvorio.wb.student.base.util.AppPreferences;

class DebugApiItemClickListener implements AdapterView.OnItemClickListener {
    final SettingFragment fragment;

    DebugApiItemClickListener(SettingFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
        // Starts as the dev name, so a position outside 0 to 6 writes no preference but still
        // shows this name, clears the cache and shows the toast.
        String apiName = SettingFragment.devEnvName;
        // Each stored int equals the list position, e.g. tapping row 3 writes 3 and shows
        // qaEnv2Name.
        if (position == 0) {
            AppPreferences.putInt("debug_api", 0);
            apiName = SettingFragment.devEnvName;
        } else if (position == 1) {
            AppPreferences.putInt("debug_api", 1);
            apiName = SettingFragment.questionBankEnvName;
        } else if (position == 2) {
            AppPreferences.putInt("debug_api", 2);
            apiName = SettingFragment.qaEnvName;
        } else if (position == 3) {
            AppPreferences.putInt("debug_api", 3);
            apiName = SettingFragment.qaEnv2Name;
        } else if (position == 4) {
            AppPreferences.putInt("debug_api", 4);
            apiName = SettingFragment.previewEnvName;
        } else if (position == 5) {
            AppPreferences.putInt("debug_api", 5);
            apiName = SettingFragment.onlineEnvName;
        } else if (position == 6) {
            AppPreferences.putInt("debug_api", 6);
            apiName = SettingFragment.manualInputName;

            WriteAPIFragment writeAPIFragment = (WriteAPIFragment) BaseUIFragment.newFragment(fragment.getActivity(), WriteAPIFragment.class, null);
            fragment.showFragment(writeAPIFragment);
        }
        fragment.debugApiView.setText(apiName);
        // The cache is cleared after every switch, and the size is recomputed right after so the
        // displayed size matches the emptied cache.
        CacheManager.clearCache();
        fragment.calculateCacheSize();
        ToastUtils.showLongToast(fragment.getActivity(), "切换API后, 请退出重新登录");
    }
}
