/*
 * Draws a ranking notice row and opens a ranking screen when it is tapped. getView shows the
 * message's txt attribute, or msg when txt is empty, and decides on the date header from the gap
 * to the previous message. It then attaches a RankClickListener, which calls openRank. openRank
 * chooses between the classmate PK ranking and the self-training ranking by whether the message
 * has a hurdleID.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.solsabex.framework.app.adapter.ItemAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.blockade.rank.PKClassmateRankFragment;
import com.cyvorio.wb.student.modules.message.SelfTrainingRankFragment;

import java.util.Date;

public class RankMessageItem extends ItemAdapter {

    private Context context;

    private BaseSubFragment fragment;

    private EMConversation conversation;
    private int position;

    public RankMessageItem(Context context,
                           BaseAdapter adapter,
                           int itemType,
                           TaskStatus chatTarget,
                           BaseSubFragment fragment,
                           EMMessage message,
                           int position) {
        super(context, adapter, itemType, message);
        this.context = context;
        this.position = position;
        this.fragment = fragment;
        // chatTarget is needed only for this lookup, so it is not kept as a field.
        this.conversation = EMChatManager.getInstance().getConversation(chatTarget.chatId);
    }

    /**
     * A non-empty hurdleID is passed as hurdle_id to PKClassmateRankFragment. Otherwise classID
     * and rankDate are passed as class_ID and rank_Date to SelfTrainingRankFragment, as empty
     * strings when missing. Either fragment is created for the host activity and shown through the
     * host fragment.
     */
    final void openRank(EMMessage message) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(message.getStringAttribute("hurdleID", ""))) {
            bundle.putString("hurdle_id", message.getStringAttribute("hurdleID", ""));
            PKClassmateRankFragment fragment = (PKClassmateRankFragment) PKClassmateRankFragment.newFragment(
                    this.fragment.getActivity(), PKClassmateRankFragment.class, bundle);
            this.fragment.showFragment(fragment);
        } else {
            bundle.putString("class_ID", message.getStringAttribute("classID", ""));
            bundle.putString("rank_Date", message.getStringAttribute("rankDate", ""));
            SelfTrainingRankFragment fragment = (SelfTrainingRankFragment) SelfTrainingRankFragment.newFragment(
                    this.fragment.getActivity(), SelfTrainingRankFragment.class, bundle);
            this.fragment.showFragment(fragment);
        }
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        RankViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.aa_message_rank_item, null);
            holder = new RankViewHolder();
            holder.timeView = ((TextView) convertView.findViewById(R.id.tv_date));
            holder.contentView = ((TextView) convertView.findViewById(R.id.tv_rank_content));
            convertView.setTag(holder);
        }
        holder = (RankViewHolder) convertView.getTag();
        // Any exception while binding is printed and the row is still returned, so one bad message
        // does not stop the list from drawing.
        try {
            EMMessage message = (EMMessage) getData();
            String str = message.getStringAttribute("txt", "");
            // An empty txt falls back to msg; if both are missing, the row shows empty text.
            if (TextUtils.isEmpty(str)) {
                str = message.getStringAttribute("msg", "");
            }

            holder.contentView.setText(str);
            if (this.position == 0) {
                // This row formats its header with DateUtils.getTimestampString, not
                // TimeFormatUtils.formatChatTime as the other rows do. The first-row and closeness
                // rules are otherwise the same.
                holder.timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                holder.timeView.setVisibility(View.VISIBLE);
            } else if (DateUtils.isCloseEnough(message.getMsgTime(), this.conversation.getMessage(this.position - 1).getMsgTime())) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                holder.timeView.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new RankClickListener(this, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
