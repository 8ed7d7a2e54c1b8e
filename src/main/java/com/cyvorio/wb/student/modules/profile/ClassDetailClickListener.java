package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class ClassDetailClickListener implements View.OnClickListener {
    final ClassDetailFragment fragment;

    ClassDetailClickListener(ClassDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The exit button id opens the group chat, and the delete id only closes the page.
            case R.id.class_btn_exit:
                this.fragment.openGroupChat();
                EventLogger.logEvent("b_open_group_chat_from_class_detail", null);
                return;
            case R.id.class_btn_delete:
                this.fragment.finish();
                return;
            case R.id.teacher_layout:
                this.fragment.openTeacherChat();
                EventLogger.logEvent("b_open_teacher_chat_from_class_detail", null);
                return;
            case R.id.student_layout:
                this.fragment.showMemberList();
                EventLogger.logEvent("b_member_list_from_class_detail", null);
                return;
            // Tapping the teacher icon shows teacher info without logging an event, unlike the
            // teacher row.
            case R.id.teacher_icon:
                this.fragment.showTeacherInfo();
                return;
            default:
                return;
        }
    }
}
