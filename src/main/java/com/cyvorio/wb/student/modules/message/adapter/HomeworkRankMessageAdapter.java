/*
 * Renders a homework-ranking chat message and opens the ranking screen when the card is tapped.
 * The constructor reads the sender photo once and fetches the EMConversation by chatId. getView
 * fills the name, content and title from the message attributes, decides whether the timestamp is
 * visible, loads the avatar, and attaches a HomeworkRankClickListener. That listener calls
 * openHomeworkRank, which packs the message's attributes into a Bundle and shows a
 * HomeworkRankFragment through the hosting fragment.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.ItemAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.classgroup.HomeworkRankFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.util.Date;

public class HomeworkRankMessageAdapter extends ItemAdapter {

    private Context context;
    private TaskStatus conversationItem;
    private String userPhoto;
    private BaseSubFragment fragment;
    private EMConversation conversation;
    /**
     * This is the message's index in its conversation, and the timestamp logic uses it.
     */
    private int messagePosition;

    public HomeworkRankMessageAdapter(Context context, BaseAdapter adapter
            , int positon, TaskStatus conversationItem, BaseSubFragment fragment, EMMessage emMessage, int messagePosition) {

        super(context, adapter, positon, emMessage);
        this.context = context;
        this.conversationItem = conversationItem;
        try {
            // The call without a default throws when the attribute is missing. The error is
            // printed, and userPhoto stays null.
            userPhoto = emMessage.getStringAttribute("userPhoto");
        } catch (EaseMobException e) {
            e.printStackTrace();
        }

        this.messagePosition = messagePosition;
        this.fragment = fragment;
        // conversationItem must be non-null, because its chatId is read here.
        conversation = EMChatManager.getInstance().getConversation(conversationItem.chatId);
    }

    /**
     * Returns the attribute as an int. If reading it as an int throws, the string form is parsed
     * instead, so "1700" gives 1700. If that also fails, the result is 0.
     */
    private int readIntAttribute(EMMessage message, String attributeName){
        int result = 0;
        try{
            result = message.getIntAttribute(attributeName, 0);
        }catch (Exception e){
            try{
                result = Integer.parseInt(message.getStringAttribute(attributeName, "0"));
            }catch (Exception ee){
            }
        }
        return result;
    }

    final void openHomeworkRank(EMMessage message){
        Bundle bundle = new Bundle();
        // All reads share one try, so a missing homeworkID or classID skips the remaining keys.
        // The fragment below is then not opened.
        try {
            bundle.putString("homework_id", message.getStringAttribute("homeworkID"));
            bundle.putString("student_id", CommonUtils.getCurrentUser().nickname);
            // The int times are widened to long for the bundle, and a missing or unparsable time
            // is stored as 0.
            bundle.putLong("add_time", readIntAttribute(message, "startTime"));
            bundle.putLong("end_time", readIntAttribute(message, "endTime"));
            bundle.putString("class_id", message.getStringAttribute("classID"));
            bundle.putString("homework_title", message.getStringAttribute("homeworkTitle", ""));

        } catch (EaseMobException e) {
            e.printStackTrace();
            return;
        }
        // The fragment is created by class name and receives the bundle as its arguments. It is
        // then shown through the hosting fragment's showFragment.
        BaseSubFragment fragment = (BaseSubFragment)Fragment.instantiate(this.fragment.getActivity(), HomeworkRankFragment.class.getName(), bundle);
        this.fragment.showFragment(fragment);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkRankViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_homework_rank, null);
            holder = new HomeworkRankViewHolder(this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_tv);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            holder.clickableView = convertView.findViewById(R.id.chatting_content_itemlayout);
            holder.statusView = convertView.findViewById(R.id.msg_status);
            convertView.setTag(holder);
        } else {
            holder = (HomeworkRankViewHolder)convertView.getTag();
        }

        EMMessage message = (EMMessage)getData();

        String name = message.getStringAttribute("teacherName", "");
        holder.nameView.setText(name);
        String content = message.getStringAttribute("txt", "");
        String title = message.getStringAttribute("homeworkTitle", "");

        // An empty content or title clears the text the view already shows.
        if (!TextUtils.isEmpty(content)){
            holder.contentView.setText(content);
        } else {
            holder.contentView.setText("");
        }
        if (!TextUtils.isEmpty(title)){
            holder.titleView.setText(title);
        } else {
            holder.titleView.setText("");
        }

        // The timestamp view is not part of the holder, so it is looked up on every bind.
        TextView timeStampView = (TextView) convertView.findViewById(R.id.timestamp);
        // Index 0 always shows its time. A later index is compared with the message just before
        // it, and the time is hidden when the two are close enough. When the conversation is null,
        // the time is always shown.
        if (messagePosition == 0) {
            String time = TimeFormatUtils.formatChatTime(new Date(message.getMsgTime()));
            timeStampView.setText(time);
            timeStampView.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            if (conversation != null
                    && DateUtils.isCloseEnough(message.getMsgTime(),
                    conversation.getMessage(messagePosition - 1).getMsgTime())) {
                timeStampView.setVisibility(View.GONE);
            } else {
                String time = TimeFormatUtils.formatChatTime(new Date(message.getMsgTime()));
                timeStampView.setText(time);
                timeStampView.setVisibility(View.VISIBLE);
            }
        }

        // The avatar uses the photo captured in the constructor, not one read from the message
        // bound here, and a default student avatar is supplied to the loader.
        ImageLoader.getInstance().displayImage(userPhoto, holder.avatarView,
                R.drawable.icon_default_avatar_student, new RoundedBitmapDisplayer());
        // A new listener is attached on every bind, so a recycled card opens the ranking for the
        // message it currently shows.
        holder.clickableView.setOnClickListener(new HomeworkRankClickListener(this, message));

        return convertView;
    }
}
