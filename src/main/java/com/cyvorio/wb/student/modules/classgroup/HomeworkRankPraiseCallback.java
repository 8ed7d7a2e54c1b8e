/*
 * Handles a tap on a rank entry: the user's own entry opens a PraiseFragment built from the rank
 * fragment's arguments, an entry with isYo 1 shows a toast, and any other entry calls loadData
 * with that student's id. The user's own entry is found by comparing the nickname with studentId,
 * ignoring case.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.cyvorio.wb.student.base.bean.StudentRankItem;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.modules.classgroup.callback.HomeworkRankListener;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

class HomeworkRankPraiseCallback implements HomeworkRankListener {
    final HomeworkRankFragment fragment;

    HomeworkRankPraiseCallback(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(StudentRankItem studentRankItem) {
        UserItem currentUser = CommonUtils.getCurrentUser();
        // A missing user, nickname or item makes the tap do nothing.
        if (currentUser != null && currentUser.nickname != null && studentRankItem != null) {
            // own entry opens the praise list, other entries send a praise once
            if (currentUser.nickname.equalsIgnoreCase(studentRankItem.studentId)) {
                PraiseFragment praiseFragment = (PraiseFragment) Fragment.instantiate(fragment.getActivity(), PraiseFragment.class.getName(), fragment.getArguments());
                fragment.showFragment(praiseFragment);
            } else if (studentRankItem.isYo == 1) {
                Toast.makeText(fragment.getActivity(), "已经赞过", Toast.LENGTH_SHORT).show();
            } else {
                // The values 10 and 2 are passed through to loadData as given, with the tapped
                // student's id.
                fragment.loadData(10, 2, studentRankItem.studentId);
            }
        }
    }
}
