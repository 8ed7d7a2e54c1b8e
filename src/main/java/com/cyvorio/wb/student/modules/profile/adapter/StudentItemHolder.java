/*
 * Holds the avatar image view and name text of one student row so StudentItemAdapter can rebind
 * recycled rows directly.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StudentItemHolder {
    final StudentItemAdapter adapter;
    ImageView avatarView;
    TextView nameText;

    StudentItemHolder(StudentItemAdapter adapter)
    {
        this.adapter = adapter;
    }
}
