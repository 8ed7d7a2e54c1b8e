/*
 * Reports a tapped school by sending a local broadcast that carries the school as a parcelable
 * extra named "school".
 */
package com.cyvorio.wb.student.modules.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.base.bean.PinyinIndexModel;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SchoolSelectFragment fragment;

    SchoolItemClickListener(SchoolSelectFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The action string must match the one checked in SettingBroadcastReceiver exactly,
        // spelling included.
        Intent intent = new Intent("com.cyvorio.wb.student.action_school_chande");
        intent.putExtra("school", (PinyinIndexModel) parent.getItemAtPosition(position));
        BroadcastUtils.sendLocalBroadcast(intent);
    }
}
