/*
 * Sends clicks on the class detail screen's buttons and rows to the matching ClassDetailFragment
 * actions. It logs a named event for the group chat, teacher chat and student container actions.
 * The close button asks for confirmation through showExitDialog, and unknown ids are ignored.
 */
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
            case R.id.class_detail_class_chat_button:
                // The chat opens before the event is logged, so the log records a tap that has
                // already been acted on.
                this.fragment.openGroupChat();
                EventLogger.logEvent("b_open_group_chat_from_class_detail", null);
                return;
            case R.id.class_detail_close_button:
                // This only shows a dialog; leaving happens in ExitGroupDialogListener if the user
                // confirms.
                this.fragment.showExitDialog();
                return;
            case R.id.class_detail_teacher_chat_button:
                this.fragment.openTeacherChat();
                EventLogger.logEvent("b_open_teacher_chat_from_class_detail", null);
                return;
            case R.id.class_detail_student_container:
                this.fragment.showMemberList();
                EventLogger.logEvent("b_member_list_from_class_detail", null);
                return;
            // The student count row opens the member list without logging an event.
            case R.id.class_detail_student_count_container:
                this.fragment.showMemberList();
                return;
            default:
                return;
        }
    }
}
