/*
 * Applies a message sound switch. It saves "message_sound", sets sound notifications in the
 * EMChatManager chat options to match, and logs an on or off event. The saved preference and the
 * chat setting are updated together on each toggle.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.CompoundButton;

import com.easemob.chat.EMChatManager;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    SoundSwitchListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppPreferences.putBoolean("message_sound", isChecked);
        EMChatManager.getInstance().getChatOptions().setNoticeBySound(isChecked);
        // The event name depends on the new state, so switching on and switching off are counted
        // apart.
        EventLogger.logEvent(isChecked ? "b_me_set_noticeon" : "b_me_set_noticeoff", null);
    }
}
