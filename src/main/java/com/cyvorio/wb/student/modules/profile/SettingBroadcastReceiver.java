/*
 * Keeps the settings screen in step with broadcasts. A user info change refreshes the shown info,
 * and a school change that carries a school sends its id and name to the fragment with request
 * code 5.
 */
package com.cyvorio.wb.student.modules.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvorio.wb.student.base.bean.PinyinIndexModel;
import com.cyvorio.wb.student.base.bean.TreeNode;

class SettingBroadcastReceiver extends BroadcastReceiver {
    final SettingFragment fragment;

    SettingBroadcastReceiver(SettingFragment f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The constant is on the left of each comparison, so a null action matches neither branch.
        if ("com.cyvorio.rc.action_userinfochange".equals(action)) {
            fragment.refreshUserInfo();
        } else if ("com.cyvorio.wb.student.action_school_chande".equals(action)) {
            PinyinIndexModel school = intent.getParcelableExtra("school");
            if (school != null) {
                String schoolId = school.getId();
                fragment.loadData(5, 2, schoolId, school.getName());
            } else {
                TreeNode schoolArea = (TreeNode) intent.getSerializableExtra("city");
                String schoolName = intent.getStringExtra("schoolName");

            }
        }
    }
}
