/*
 * Routes clicks on the invite screen by view id. The invite button opens the share channel dialog
 * and the empty area opens the rules dialog, and each action is followed by its analytics event.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class InviteClickListener implements View.OnClickListener {
    final InviteFragment fragment;

    InviteClickListener(InviteFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Other ids match no case, so they get no action and no event.
        switch (v.getId()) {
            case R.id.invite_friend_btn:
                fragment.showShareChannelDialog();
                EventLogger.logEvent("share_invite_friend", null);
                break;
            case R.id.empty_area:
                fragment.showRuleDialog();
                EventLogger.logEvent("invite_rule", null);
                break;
        }

    }
}
