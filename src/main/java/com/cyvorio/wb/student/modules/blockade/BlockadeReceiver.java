/*
 * Reloads the blockade page when broadcasts report a mission or textbook change, and stores the
 * publisher choice in preferences.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvorio.wb.student.base.util.AppPreferences;

class BlockadeReceiver extends BroadcastReceiver {
    final BlockadeFragment fragment;

    BlockadeReceiver(BlockadeFragment blockadeFragment) {
        this.fragment = blockadeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.cyvorio.rc.action_missionchange")) {
            // A mission change causes a reload only if the subject id saved in preferences matches
            // the fragment's current subject.
            if (AppPreferences.getString("preference_blockade_fragment_subject_id").equals(this.fragment.subjectId)) {
                this.fragment.loadData();
            }
        } else if ("com.cyvorio.rc.action_textbookchange".equals(action)) {
            String stringExtra = intent.getStringExtra("subjectID");
            // A textbook change is applied only when the fragment already has a publisher and the
            // broadcast's subject matches. The new publisher id and name then replace the
            // fragment's values before the reload.
            if (!TextUtils.isEmpty(this.fragment.publisherId) && stringExtra.equals(this.fragment.subjectId)) {
                this.fragment.publisherId = intent.getStringExtra("publisherID");
                this.fragment.emptyMessage = intent.getStringExtra("publisherName");
                this.fragment.loadDefaultData(2, this.fragment.subjectId, String.valueOf(this.fragment.pageSize), this.fragment.publisherId);
            }
            // These writes run on every textbook broadcast and save whatever publisher the
            // fragment holds, whether or not it changed.
            AppPreferences.putString("blockade_fragment_publisher_id", this.fragment.publisherId);
            AppPreferences.putString("blockade_fragment_publisher_name", this.fragment.emptyMessage);
        }
    }
}
