/*
 * Saves each change of a switch under the preference "message_sound_blockade" as the new checked
 * state. The held fragment is never read.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.CompoundButton;

import com.cyvorio.wb.student.base.util.AppPreferences;

class BlockadeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    BlockadeSwitchListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // This runs on every toggle with no confirmation, so the stored flag always matches the
        // switch's latest state.
        AppPreferences.putBoolean("message_sound_blockade", isChecked);
    }
}
