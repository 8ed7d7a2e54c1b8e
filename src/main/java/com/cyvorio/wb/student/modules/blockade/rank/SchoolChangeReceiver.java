/*
 * Handles the school-change broadcast: when the intent carries a "school" parcelable, it reloads
 * the school rank fragment with that school's id and name.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvorio.wb.student.base.bean.PinyinIndexModel;
import com.cyvorio.wb.student.base.bean.TreeNode;

class SchoolChangeReceiver extends BroadcastReceiver {
    final SchoolRankFragment fragment;

    SchoolChangeReceiver(SchoolRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("com.cyvorio.wb.student.action_school_chande".equals(intent.getAction())) {
            PinyinIndexModel school = intent.getParcelableExtra("school");
            if (school != null) {
                String schoolid = school.getId();
                // The fixed 5 and 2 go in front of the school's id and display name.
                fragment.loadData(5, 2, schoolid, school.getName());
            } else {
                TreeNode city = (TreeNode) intent.getSerializableExtra("city");
                String cityName = intent.getStringExtra("schoolName");
            }
        }
    }
}
