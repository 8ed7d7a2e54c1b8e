/*
 * Renders a conversation row made of an optional timestamp and the message's plain text body. The
 * timestamp always shows for index 0. For other indexes it shows only when the message is not
 * close in time to the previous one in the conversation. The constructor fetches that conversation
 * by user id.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.ItemAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;

import java.util.Date;

public class TimeTextAdapter extends ItemAdapter {

    private EMConversation conversation;

    private Context context;

    private int position;

    /**
     * this.position comes from the last argument. The position parameter is only passed on to
     * ItemAdapter.
     */
    public TimeTextAdapter(Context context, BaseAdapter resendHandler, int position, String userId, BaseSubFragment oFragment, EMMessage message, int chatType) {
        super(context, resendHandler, position, message);

        this.context = context;
        this.position = chatType;
        conversation = EMChatManager.getInstance().getConversation(userId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage emMessage = (EMMessage) getData();
        TimeTextViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_item_message_timetext, null);
            holder = new TimeTextViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
            holder.contentText = (TextView) convertView.findViewById(R.id.time_text_content);
            convertView.setTag(holder);
        } else {
            holder = (TimeTextViewHolder) convertView.getTag();
        }
        if (this.position == 0) {
            holder.timeText.setText(TimeFormatUtils.formatChatTime(new Date(emMessage.getMsgTime())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            // Requires the conversation for userId to exist and position - 1 to be a valid index
            // in it.
            EMMessage prevMessage = conversation.getMessage(this.position - 1);
            if (DateUtils.isCloseEnough(emMessage.getMsgTime(), prevMessage.getMsgTime())) {
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.timeText.setText(TimeFormatUtils.formatChatTime(new Date(emMessage.getMsgTime())));
                holder.timeText.setVisibility(View.VISIBLE);
            }
        }

        // The body must be a TextMessageBody, or the cast throws ClassCastException.
        String message = ((TextMessageBody) emMessage.getBody()).getMessage();
        // Null or empty text hides the content view, so the row can show only the time.
        if (TextUtils.isEmpty(message)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(message);
        }

        return convertView;
    }

}
