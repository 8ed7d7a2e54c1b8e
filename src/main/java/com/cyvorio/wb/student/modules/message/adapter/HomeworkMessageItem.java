/*
 * Draws one homework message row. getView parses the sender name, time and content out of the
 * message body text, and loads the chat target's avatar. It decides whether to show a date header
 * by comparing with the previous message in the conversation, then attaches a
 * HomeworkClickListener that opens the preview. The context and fragment fields and getIntValue
 * are package-visible because that listener uses them.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.ItemAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.util.Date;

public class HomeworkMessageItem extends ItemAdapter {

    /**
     * 聊天对象
     */
    private TaskStatus chatTarget;

    /**
     * Read by HomeworkClickListener to create the preview fragment.
     */
    Context context;

    /**
     * Host fragment that HomeworkClickListener shows the preview in.
     */
    BaseSubFragment fragment;

    private EMConversation conversation;
    private int position;

    public HomeworkMessageItem(Context context,
                               BaseAdapter adapter,
                               int itemType,
                               EMMessage message,
                               TaskStatus chatTarget,
                               BaseSubFragment fragment,
                               int position) {
        super(context, adapter, itemType, message);
        this.context = context;
        this.chatTarget = chatTarget;
        this.fragment = fragment;
        this.position = position;
        // Fetched once so getView can look up the message at position - 1.
        conversation = EMChatManager.getInstance().getConversation(chatTarget.chatId);
    }

    /**
     * First reads the attribute as an int. If that throws, it parses the attribute's string form;
     * if that also fails, it returns 0. For example, an int attribute 7 gives 7, a string
     * attribute "42" gives 42, and a string "abc" gives 0.
     */
    final int getIntValue(EMMessage message, String key) {
        int i = 0;
        try {
            i = message.getIntAttribute(key, 0);
        } catch (Exception e) {
            try {
                i = Integer.parseInt(message.getStringAttribute(key, "0"));
            } catch (Exception ignored) {
            }
        }
        return i;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        HomeworkViewHolder holder = null;
        // For a new row, the layout is inflated and its views are cached in a holder stored as the
        // tag. Recycled rows skip this and reuse the tag.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.common_homework_info, null);
            holder = new HomeworkViewHolder(this);
            holder.coverView = ((ImageView) convertView.findViewById(R.id.iv_cover));
            holder.nameView = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.subjectView = ((TextView) convertView.findViewById(R.id.tv_subject));
            holder.contentView = ((TextView) convertView.findViewById(R.id.tv_homework_content));
            holder.timeView = ((TextView) convertView.findViewById(R.id.tv_time));
            convertView.setTag(holder);
        }
        holder = (HomeworkViewHolder) convertView.getTag();
        EMMessage message = (EMMessage) getData();
        getIntValue(message, "currentTime");
        // The body text is split at each ']'. For a text such as x[Ann 10:30]Hello", parts[0] is
        // x[Ann 10:30 and parts[1] is Hello".
        String[] parts = message.getBody().toString().split("\\]");

        // The last character of parts[1] is dropped, so Hello" becomes Hello.
        String content = parts[1].substring(0, parts[1].length() - 1);

        // The text before the first space, after its '[', is the name: x[Ann gives Ann. The text
        // after that space is the time, here 10:30.
        String name = parts[0].split(" ")[0].split("\\[")[1];

        holder.nameView.setText(name);

        long startTime = this.getIntValue(message, "startTime");

        String time = parts[0].split(" ")[1];
        holder.timeView.setText(time);

        holder.contentView.setText(content);
        TextView dateTextView = (TextView) convertView.findViewById(R.id.tv_date);
        // The first message always gets a date header. A later one hides it when
        // DateUtils.isCloseEnough finds it close in time to the previous message, and shows it
        // otherwise, including when the conversation is null.
        if (this.position == 0) {
            dateTextView.setText(TimeFormatUtils.formatChatTime(new Date(message.getMsgTime())));
            dateTextView.setVisibility(View.VISIBLE);
        } else if (this.conversation != null && DateUtils.isCloseEnough(message.getMsgTime(), this.conversation.getMessage(this.position - 1).getMsgTime())) {
            dateTextView.setVisibility(View.GONE);
        } else {
            dateTextView.setText(TimeFormatUtils.formatChatTime(new Date(message.getMsgTime())));
            dateTextView.setVisibility(View.VISIBLE);
        }
        // The row shows the chat target's avatar, drawn rounded, with default_course as the
        // placeholder.
        ImageLoader.getInstance().displayImage(this.chatTarget.avatarUrl, holder.coverView, R.drawable.default_course, new RoundedBitmapDisplayer());
        // A new listener is set on every bind, so a recycled view always opens the message it
        // currently shows.
        convertView.setOnClickListener(new HomeworkClickListener(this, message));
        return convertView;
    }
}
