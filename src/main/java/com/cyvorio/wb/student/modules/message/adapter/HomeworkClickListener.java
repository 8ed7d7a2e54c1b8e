/*
 * Opens the homework preview when a homework row is tapped. It copies the answer id, start time,
 * title and class id from the message attributes into a bundle and shows a HomeworkPreviewFragment
 * through the row's host fragment. Missing string attributes become empty strings.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.modules.classgroup.HomeworkPreviewFragment;

class HomeworkClickListener implements View.OnClickListener {
    final HomeworkMessageItem outer;
    final EMMessage message;

    HomeworkClickListener(HomeworkMessageItem homeworkItem, EMMessage message) {
        this.outer = homeworkItem;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("answer_id", this.message.getStringAttribute("answerID", ""));
        // startTime is read with the row's getIntValue, which accepts an int or a numeric string
        // attribute and gives 0 otherwise. The result is widened to long.
        bundle.putLong("add_time", this.outer.getIntValue(this.message, "startTime"));
        bundle.putString("homework_title", this.message.getStringAttribute("homeworkTitle", ""));
        bundle.putString("class_id", this.message.getStringAttribute("classID", ""));
        HomeworkPreviewFragment homeworkPreviewFragment = (HomeworkPreviewFragment) Fragment.instantiate(this.outer.context,
                HomeworkPreviewFragment.class.getName(), bundle);
        outer.fragment.showFragment(homeworkPreviewFragment);
    }
}
