/*
 * Takes a key/value result and starts the settings fragment's load with mode 6, 2 and the key. The
 * value is ignored.
 */
package com.cyvorio.wb.student.modules.profile;

import com.cyvorio.wb.student.modules.common2.PairResultCallback;

class ModifyResultCallback implements PairResultCallback {
    final SettingFragment fragment;

    ModifyResultCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String key, String value) {
        this.fragment.loadData(6, 2, key);
    }
}
