/*
 * Binds system messages to list rows and routes taps on them. getView reuses a ChatItemViewHolder
 * kept in the row's tag, fills it from the message's attributes with fallbacks, and attaches an
 * OuterMessageClickListener that is given this adapter and the message. openMessage() then passes
 * the message to a new MessageRouter built with the fragment given to the constructor.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.MessageRouter;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;

import java.util.Date;

/**
 * A list of system messages, one row each (title, text, time, count); a tap opens what the
 * message points at through MessageRouter.
 */
public class OuterMessageAdapter extends BaseListAdapter {

    private final BaseSubFragment fragment;

    public OuterMessageAdapter(Context context, BaseSubFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * A new router is made for each message opened; nothing is kept between taps.
     */
    final void openMessage(EMMessage message) {
        new MessageRouter(fragment).handleMessage(message);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatItemViewHolder holder;
        // Holder lookups happen only when the row is first inflated; recycled rows take the holder
        // from their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_outer_message, null);
            holder = new ChatItemViewHolder(this);
            holder.itemView = convertView;
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ChatItemViewHolder) convertView.getTag();
        }
        EMMessage message = (EMMessage) getItem(position);
        // The title falls back to the "userName" attribute and then to an empty string.
        holder.titleText.setText(message.getStringAttribute("title", message.getStringAttribute("userName", "")));
        String text = message.getStringAttribute("txt", "");
        // The body text is used only when "txt" is empty and the body is a text body; otherwise
        // the row shows an empty subtitle.
        if (text.length() == 0 && message.getBody() instanceof TextMessageBody) {
            text = ((TextMessageBody) message.getBody()).getMessage();
        }
        holder.subtitleText.setText(text);
        holder.timeText.setText(TimeFormatUtils.formatChatTime(new Date(message.getMsgTime())));
        // The count view only marks unread messages; its text is not set here.
        holder.countText.setVisibility(message.isUnread() ? View.VISIBLE : View.GONE);
        // A new listener on each bind, so a recycled row opens the message it now shows.
        holder.itemView.setOnClickListener(new OuterMessageClickListener(this, message));
        return convertView;
    }
}
