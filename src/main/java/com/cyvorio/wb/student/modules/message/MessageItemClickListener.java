/*
 * Routes taps on chat rows by the message type read through MessageAttributeUtils. Plain types
 * open the message menu, while homework notice types push a homework preview or homework result
 * sub-fragment whose arguments come from the message's attributes. Rows whose adapter data is not
 * an EMMessage are ignored, and any exception during handling is printed and the tap dropped.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.adapter.ItemAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.classgroup.HomeworkPreviewFragment;
import com.cyvorio.wb.student.modules.classgroup.HomeworkResultFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.message.utils.MessageAttributeUtils;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final EMChatFragment fragment;
    MessageItemClickListener(EMChatFragment fragment) {
        this.fragment = fragment;
    }
    public void onItemClick(AdapterView view, View itemView, int position, long j) {
        // Adapter items wrap their payload, so the message is taken from getData(); rows carrying
        // anything else return at once.
        Object item = ((ItemAdapter) fragment.messageAdapter.getItem(position)).getData();
        if (!(item instanceof EMMessage)) {
            return;
        }
        EMMessage message;
        try {
            message = (EMMessage) item;
            int messageType = MessageAttributeUtils.getMessageType(message);
            // Types 0 and 11 show menu 0 with the message as its only argument; types other than
            // 0, 11, 10, 9 and 4 do nothing.
            if (messageType == 0
                    || messageType == 11) {
                fragment.showMessageMenu(0, new Object[]{message});
            } else {
                long startTimeValue;
                Bundle bundle;
                // types 10 and 9 open the preview of an outstanding or praised homework
                if (messageType == 10
                        || messageType == 9) {
                    bundle = new Bundle();
                    bundle.putString("answer_id", message.getStringAttribute("answerID", ""));
                    bundle.putString("class_id", message.getStringAttribute("classID", ""));
                    // startTime is read as an int attribute and widened to long for add_time.
                    startTimeValue = MessageAttributeUtils.getIntAttribute(message, "startTime");
                    bundle.putLong("add_time", startTimeValue);
                    if (messageType == 10) {
                        bundle.putString("homework_title", "\u4f18\u79c0\u4f5c\u4e1a");
                    } else if (messageType == 9) {
                        bundle.putString("homework_title", "\u70b9\u8d5e\u4f5c\u4e1a");
                    }

                    fragment.addFragment((HomeworkPreviewFragment) Fragment.instantiate(fragment.getActivity(),
                            HomeworkPreviewFragment.class.getName(), bundle));

                    EventLogger.logEvent("b_message_homework_details", null);
                } else if (messageType == 4) {
                    bundle = new Bundle();

                    // The student id passed on is the current user's nickname, and has_done below
                    // is fixed at 1.
                    bundle.putString("student_id", CommonUtils.getCurrentUser().nickname);
                    bundle.putString("class_id", message.getStringAttribute("classID", ""));
                    bundle.putString("homework_id", message.getStringAttribute("homeworkID", ""));
                    bundle.putInt("subject_code", MessageAttributeUtils.getIntAttribute(message, "subjectCode"));
                    startTimeValue = MessageAttributeUtils.getIntAttribute(message, "startTime");
                    bundle.putLong("add_time", startTimeValue);
                    bundle.putInt("has_done", 1);
                    // homework_time reads the same startTime attribute as add_time, so both
                    // arguments carry the same value.
                    long videoTimeValue = MessageAttributeUtils.getIntAttribute(message, "startTime");
                    bundle.putString("homework_title", message.getStringAttribute("homeworkTitle", ""));
                    bundle.putLong("homework_time", videoTimeValue);

                    fragment.addFragment((BaseSubFragment) Fragment.instantiate(fragment.getActivity(),
                            HomeworkResultFragment.class.getName(), bundle));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
