/*
 * Renders one text notification message as a list row: its txt attribute, an avatar and an
 * optional timestamp. Taps go through TextMessageClickListener to openMessage, which hands the
 * message to MessageRouter with the host fragment. The conversation is fetched once in the
 * constructor by the task's chat id. getView compares the message's time with the previous
 * message's from that conversation.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.cyvorio.wb.student.modules.common2.MessageRouter;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.util.Date;

public class TextMessageAdapter extends ItemAdapter {

    private BaseSubFragment fragment;

    private TaskStatus userInfo;

    private int position;

    private EMConversation conversation;

    /**
     * The chatType argument goes to ItemAdapter's third slot. The position argument is kept as
     * this row's index for timestamp grouping. userInfo must not be null.
     */
    public TextMessageAdapter(Context context, BaseAdapter adapter, int chatType, TaskStatus userInfo, BaseSubFragment fragment, EMMessage message, int position) {
        super(context, adapter, chatType, message);
        this.fragment = fragment;
        this.userInfo = userInfo;
        this.position = position;
        conversation = EMChatManager.getInstance().getConversation(userInfo.chatId);
    }

    /**
     * A new MessageRouter is built per call around the host fragment, which then handles the
     * message.
     */
    final void openMessage(EMMessage message) {
        new MessageRouter(fragment).handleMessage(message);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        TextMessageViewHolder holder = null;
        if (convertview == null) {
            convertview = View.inflate(mContext, R.layout.layout_item_message_text, null);
            holder = new TextMessageViewHolder(this);
            holder.textView = (TextView) convertview.findViewById(R.id.textView);
            holder.avatar = (ImageView) convertview.findViewById(R.id.message_user_avatar);
            convertview.setTag(holder);
        } else {
            holder = (TextMessageViewHolder) convertview.getTag();
        }
        EMMessage emMessage = (EMMessage) getData();
        // The attribute stores line breaks as a backslash followed by n, and they become real
        // newlines here. A missing attribute yields empty text.
        final String text = emMessage.getStringAttribute("txt", "").replace("\\n", "\n");
        String str = emMessage.getStringAttribute("userPhoto", "");
        holder.textView.setText(text);
        // The userPhoto URI is set first, but the displayImage call below then loads the task's
        // avatar into the same view.
        holder.avatar.setImageURI(Uri.parse(str));

        ImageLoader.getInstance().displayImage(userInfo.avatarUrl, holder.avatar, R.drawable.default_avatar, new RoundedBitmapDisplayer());

        // The first message always shows its time. Later ones hide it when close in time to the
        // previous message.
        TextView timestamp = (TextView) convertview.findViewById(R.id.timestamp);
        // 显示时间
        if (this.position == 0) {
            timestamp.setText(TimeFormatUtils.formatChatTime(new Date(emMessage.getMsgTime())));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            // 两条消息时间离得如果稍长，显示时间
            if (conversation != null && DateUtils.isCloseEnough(emMessage.getMsgTime(),
                    conversation.getMessage(this.position - 1).getMsgTime())) {
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(TimeFormatUtils.formatChatTime(new Date(emMessage
                        .getMsgTime())));
                timestamp.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is created on each bind so a reused row opens its current message.
        convertview.setOnClickListener(new TextMessageClickListener(this, emMessage));
        return convertview;
    }

}
