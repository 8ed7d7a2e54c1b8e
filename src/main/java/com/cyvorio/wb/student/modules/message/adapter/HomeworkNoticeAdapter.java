/*
 * Renders one homework-notice chat message as a card inside a chat list. The constructor keeps the
 * conversation item and the message's index in its conversation, and it fetches the EMConversation
 * for that chat from EMChatManager. getView inflates the card or reuses a recycled one through
 * HomeworkNoticeViewHolder. It then reads the message's attributes, chooses the icon, background,
 * title and date line from the message type, and fills in the subject and teacher. Last, it shows
 * or hides the timestamp by comparing the message's time with the previous message in the
 * conversation.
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
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.modules.message.utils.MessageAttributeUtils;

import java.util.Date;

public class HomeworkNoticeAdapter extends ItemAdapter {

    private TaskStatus conversationItem;
    /**
     * This is the message's index within its conversation. getView reads it as this.position
     * because its own position parameter hides this field.
     */
    private int position;
    private BaseSubFragment fragment;
    private EMConversation conversation;


    public HomeworkNoticeAdapter(Context context, BaseAdapter adapter, int position, EMMessage emMessage
            , TaskStatus conversationItem, BaseSubFragment fragment, int messagePosition) {
        super(context, adapter, position, emMessage);
        this.conversationItem = conversationItem;
        this.fragment = fragment;
        this.position = messagePosition;
        // conversationItem must be non-null here, since its chatId is read. A null conversation
        // from the manager is tolerated later by the timestamp check.
        conversation = EMChatManager.getInstance().getConversation(conversationItem.chatId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        HomeworkNoticeViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_dialog_homework_notice, null);

            holder = new HomeworkNoticeViewHolder(this);
            holder.backgroundView = convertView.findViewById(R.id.home_work_notice_rl);
            holder.iconView = (ImageView)convertView.findViewById(R.id.status_iv);
            holder.titleView = (TextView)convertView.findViewById(R.id.title_tv);
            holder.contentView = (TextView)convertView.findViewById(R.id.content_tv);
            // The layout's original content text is kept as the tag so that each bind can restore
            // it. Only type 10 overwrites the content. Without the restore, a recycled card from a
            // type-10 message would keep the student's name.
            holder.contentView.setTag(holder.contentView.getText());
            holder.subjectView = (TextView)convertView.findViewById(R.id.subject_tv);
            holder.deadlineView = (TextView)convertView.findViewById(R.id.deadline_tv);
            holder.teacherView = (TextView)convertView.findViewById(R.id.teacher_name_content_tv);
            holder.clickView = convertView.findViewById(R.id.chatting_content_itemlayout);
            convertView.setTag(holder);
        } else {
            holder = (HomeworkNoticeViewHolder)convertView.getTag();
        }

        // The bound data is cast to EMMessage, and the cast throws if any other type was passed to
        // the constructor.
        EMMessage message = (EMMessage)getData();
        int statusType = MessageAttributeUtils.getMessageType(message);
        String studentName = message.getStringAttribute("studentName", "");
        int startTime = MessageAttributeUtils.getIntAttribute(message, "startTime");
        int endTime = MessageAttributeUtils.getIntAttribute(message, "endTime");
        int nowTime = (int)(System.currentTimeMillis() / 1000);
        String teacherName = message.getStringAttribute("teacherName", "");
        holder.contentView.setText((CharSequence) holder.contentView.getTag());
        // An exception inside the switch is swallowed. The views set before it keep their new
        // values, and the rest keep whatever the recycled card showed.
        try {
            // Types 0 and 11 show the end time behind a deadline label. Types 4, 9 and 10, and any
            // unknown type, show the start time behind an assignment label. An unknown type, for
            // example 7, gets a placeholder title with the icon and background of type 11.
            switch (statusType) {
                case 0: {
                    holder.iconView.setImageResource(R.drawable.icon_homework_notice_start);
                    holder.backgroundView.setBackgroundResource(R.drawable.conversation_notice_homework_start);
                    holder.titleView.setText("新作业");
                    holder.deadlineView.setText("截止时间: " + TimeFormatUtils.formatDateTime(endTime));
                    break;
                }
                //批改
                case 4: {
                    holder.iconView.setImageResource(R.drawable.icon_homework_notice_start);
                    holder.backgroundView.setBackgroundResource(R.drawable.conversation_notice_homework_rogress);
                    holder.titleView.setText("批完啦");
                    holder.deadlineView.setText("布置时间: " + TimeFormatUtils.formatDateTime(startTime));
                    break;
                }
                //点赞
                case 9: {
                    holder.iconView.setImageResource(R.drawable.icon_homework_notice_like);
                    holder.backgroundView.setBackgroundResource(R.drawable.conversation_notice_homework_like);
                    holder.titleView.setText("赞");
                    holder.deadlineView.setText("布置时间: " + TimeFormatUtils.formatDateTime(startTime));
                    break;
                }
                //推荐
                case 10: {
                    holder.iconView.setImageResource(R.drawable.icon_homework_notice_like);
                    holder.backgroundView.setBackgroundResource(R.drawable.conversation_notice_homework_like);
                    holder.titleView.setText("推荐");
                    holder.contentView.setText(studentName + "的作业");
                    holder.deadlineView.setText("布置时间: " + TimeFormatUtils.formatDateTime(startTime));
                    break;
                }
                case 11: {
                    holder.iconView.setImageResource(R.drawable.icon_homework_notice_correct);
                    holder.backgroundView.setBackgroundResource(R.drawable.conversation_notice_homework_correct_go);
                    holder.titleView.setText("收作业啦");
                    holder.deadlineView.setText("截止时间: " + TimeFormatUtils.formatDateTime(endTime));
                    break;
                }
                default:
                    holder.titleView.setText("未知");
                    holder.iconView.setImageResource(R.drawable.icon_homework_notice_correct);
                    holder.backgroundView.setBackgroundResource(R.drawable.conversation_notice_homework_correct_go);
                    holder.deadlineView.setText("布置时间: " + TimeFormatUtils.formatDateTime(startTime));
                    break;
            }
        } catch (Exception e) {
            //未知错误
        }

        try {
            // The subject code is stored as a string. If it is missing, the default "-1" is parsed
            // and passed on. If it is not numeric, the parse throws and the fallback label is
            // shown.
            int subjectCode = Integer.parseInt(message.getStringAttribute("subjectCode", "-1"));
            holder.subjectView.setText(SubjectUtils.getSubjectName(subjectCode));
        } catch (Exception exception) {
            holder.subjectView.setText("未知科目");
        }

        if (conversationItem != null) {
            // The teacher name gets a fixed suffix. An empty attribute leaves only the suffix.
            holder.teacherView.setText(teacherName + "老师");
        }

        // The timestamp view is looked up on every bind because the holder does not keep it.
        TextView timeStampView = (TextView) convertView.findViewById(R.id.timestamp);
        // The first message of a conversation always shows its time. For index 3, the time is
        // compared with getMessage(2). If the conversation is null, the timestamp is always shown.
        if (this.position == 0) {
            String time = TimeFormatUtils.formatChatTime(new Date(message.getMsgTime()));
            timeStampView.setText(time);
            timeStampView.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            if (conversation != null
                    && DateUtils.isCloseEnough(message.getMsgTime(),
                    conversation.getMessage(this.position - 1).getMsgTime())) {
                timeStampView.setVisibility(View.GONE);
            } else {
                String time = TimeFormatUtils.formatChatTime(new Date(message.getMsgTime()));
                timeStampView.setText(time);
                timeStampView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
