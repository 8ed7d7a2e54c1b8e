/*
 * Draws a link message row. getView shows a date header unless the message is close in time to the
 * previous one. It shows the image, title and text from the message attributes, hiding any that
 * are empty, and attaches a LinkClickListener carrying the link and title. The position and
 * conversation set in the constructor feed the date check, and context and fragment are
 * package-visible for the listener.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;

import java.util.Date;

public class MessageLinkItem extends ItemAdapter {

    /**
     * 聊天消息上下文
     */
    Context context;

    /**
     * Host fragment that LinkClickListener shows the web page in.
     */
    BaseSubFragment fragment;

    private EMConversation conversation;
    private int position;

    public MessageLinkItem(Context context,
                           BaseAdapter adapter,
                           int itemType,
                           String conversationId,
                           BaseSubFragment fragment,
                           EMMessage message,
                           int position) {
        super(context, adapter, itemType, message);
        this.context = context;
        this.fragment = fragment;
        this.position = position;
        // ChatMessageAdapter passes the target's chat id, so this is the same conversation the
        // list was built from.
        this.conversation = EMChatManager.getInstance().getConversation(conversationId);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        LinkViewHolder holder = null;
        // For a new row, the layout is inflated and its views are cached in a LinkViewHolder tag;
        // recycled rows reuse that tag.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.aa_message_link_item, null);
            holder = new LinkViewHolder();
            holder.timeView = ((TextView) convertView.findViewById(R.id.tv_date));
            holder.imageView = ((ImageView) convertView.findViewById(R.id.iv_img));
            holder.titleView = ((TextView) convertView.findViewById(R.id.tv_title));
            holder.contentView = ((TextView) convertView.findViewById(R.id.tv_content));
            holder.linkContainer = convertView.findViewById(R.id.ll_link);
            holder.divider = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holder);
        }
        holder = (LinkViewHolder) convertView.getTag();
        EMMessage message = (EMMessage) getData();
        // The first message always gets a date header. A later one shows it only when it is not
        // close in time to the message at position - 1.
        if (this.position == 0) {
            holder.timeView.setText(TimeFormatUtils.formatChatTime(new Date(message.getMsgTime())));
            holder.timeView.setVisibility(View.VISIBLE);
        } else if (DateUtils.isCloseEnough(message.getMsgTime(), conversation.getMessage(this.position - 1).getMsgTime())) {
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.timeView.setText(TimeFormatUtils.formatChatTime(new Date(message.getMsgTime())));
            holder.timeView.setVisibility(View.VISIBLE);
        }

        String imageUrl = message.getStringAttribute("img", null);
        // Every branch sets visibility explicitly because rows are recycled. Otherwise a reused
        // row could keep the previous message's visibility state.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imageUrl, holder.imageView, 0);
        }

        String title = message.getStringAttribute("title", null);
        String text = message.getStringAttribute("txt", null);

        if (TextUtils.isEmpty(title)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
        }

        if (TextUtils.isEmpty(text)) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(text);
        }

        // The container around title and text is hidden only when both are empty. For example, a
        // message carrying only an image shows just the image.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            holder.linkContainer.setVisibility(View.GONE);
        } else {
            holder.linkContainer.setVisibility(View.VISIBLE);
        }

        String link = message.getStringAttribute("link", null);
        // A new listener is set on every bind, so a recycled view opens the link of the message it
        // currently shows.
        convertView.setOnClickListener(new LinkClickListener(this, link, message, title));
        return convertView;
    }

}
