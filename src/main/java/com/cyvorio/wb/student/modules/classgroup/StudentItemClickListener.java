/*
 * Handles a tap on a student row in a result screen. A null item, an owner without a student id,
 * or the owner's own student does nothing. A tap on the current user's row closes this screen. Any
 * other row opens a new result screen for that student with the owner's homework fields copied
 * across.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.bean.StudentRankItem;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

class StudentItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkResultFragment owner;

    StudentItemClickListener(HomeworkResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StudentRankItem item = (StudentRankItem) parent.getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        // Taps are ignored when the owner has no student id or when the tapped row is the student
        // already shown. getCurrentUser below is dereferenced without a null check.
        if (!TextUtils.isEmpty(owner.studentId) && !owner.studentId.equals(item.studentId)) {
            String currentId = CommonUtils.getCurrentUser().nickname;
            // Tapping the current user's own row only closes this screen and opens nothing new.
            if (item.studentId.equals(currentId)) {
                owner.finish();
            } else {
                Bundle args = new Bundle();
                args.putString("student_id", item.studentId);
                args.putString("homework_id", owner.homeworkId);
                args.putLong("add_time", owner.addTime);
                args.putLong("end_time", owner.endTime);
                args.putInt("has_done", owner.hasDone);
                args.putString("class_id", owner.classId);
                args.putString("homework_title", owner.homeworkTitle);
                args.putLong("homework_time", owner.homeworkTime);
                BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(owner.getActivity(),
                        HomeworkResultFragment.class.getName(), args);
                owner.showFragment(subFragment);

                // When the screen being left shows someone other than the current user, it is
                // closed 1000 ms after the new screen is pushed.
                if (!owner.studentId.equals(currentId)) {
                    TaskRunner.postDelayed(new ReloadResultRunnable(this), 1000l);
                }
            }
        }
    }
}
