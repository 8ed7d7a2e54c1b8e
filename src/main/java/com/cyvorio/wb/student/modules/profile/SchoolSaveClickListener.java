/*
 * Saves a manually entered school: when the name field is non-empty it broadcasts an intent
 * carrying the fragment's city and the typed name and then closes the fragment; an empty field
 * only shows a toast asking for the name.
 */
package com.cyvorio.wb.student.modules.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.ToastUtils;

class SchoolSaveClickListener implements View.OnClickListener {
    final CreateSchoolFragment fragment;

    SchoolSaveClickListener(CreateSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats only a zero-length string as empty, so a name made of spaces is
        // accepted.
        if (!TextUtils.isEmpty(fragment.schoolNameInput.getText().toString())) {
            Intent intent = new Intent("com.cyvorio.wb.student.action_school_chande");
            intent.putExtra("city", fragment.city);
            intent.putExtra("schoolName", fragment.schoolNameInput.getText().toString());
            BroadcastUtils.send(intent);
            fragment.finish();
        } else {
            ToastUtils.show(fragment.getActivity(), "请输入学校名称");
        }
    }
}
