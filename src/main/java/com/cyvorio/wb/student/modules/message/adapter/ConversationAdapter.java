package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.CollectionUtils;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.modules.message.utils.SmileUtils;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * 会话列表适配器
 */
public class ConversationAdapter extends BaseListAdapter {
	
	/**
	 * Stays null until setListener is called.
	 */
	ConversationClickListener listener;

	public ConversationAdapter(Context context) {
		super(context);
	}

	public void setListener(ConversationClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Adds a built-in entry for each of the fixed conversation ids "11", "6" and "3" to the
	 * caller's list, so datas must be mutable. Passing the same list twice adds the entries again.
	 * Each entry is added only when that conversation has messages.
	 */
	@Override
	public void setItems(List datas) {
        // 单聊
        EMConversation chatConversation = EMChatManager.getInstance().getConversation("11");
        if (chatConversation != null && chatConversation.getAllMsgCount() > 0) {
            TaskStatus status = new TaskStatus();
            status.chatId = "11";
            status.name = "学习小站客服";
            status.avatarUrl = "http://cdn.example/upload/service/head_photo.png";
            datas.add(status);
        }
		// 自定义会话类型
		EMConversation rankConversation = EMChatManager.getInstance().getConversation("6");  // 消息榜
		if (rankConversation != null && rankConversation.getAllMsgCount() > 0) {
            TaskStatus status = new TaskStatus();
            status.chatId = "6";
            // An entry for "6" or "3" is added only if a last message exists. Its title and avatar
            // come from that message's attributes, falling back to a fixed title and an empty
            // photo.
            EMMessage lastMsg = rankConversation.getLastMessage();
            if (lastMsg != null) {
                status.name = lastMsg.getStringAttribute("userName", "每日积分榜");
                status.avatarUrl = lastMsg.getStringAttribute("userPhoto", "");
                datas.add(status);
            }
		}
		// 作业完成会话
        EMConversation homeworkConversation = EMChatManager.getInstance().getConversation("3");
        if (homeworkConversation != null && homeworkConversation.getAllMsgCount() > 0) {
            TaskStatus status = new TaskStatus();
            EMMessage lastMsg = homeworkConversation.getLastMessage();
            status.chatId = "3";
            if (lastMsg != null) {
                status.name = lastMsg.getStringAttribute("userName", "学习小站");
                status.avatarUrl = lastMsg.getStringAttribute("userPhoto", "");
                datas.add(status);
            }
        }

        // Sorting happens after the additions so the built-in entries are ordered by recency along
        // with the rest.
        Collections.sort(datas, new ConversationRecencyComparator(this));
		super.setItems(datas);
	}
	
	/**
	 * 同步更新会话列表
	 */
	public void sortConversations() {
		try {
			Collections.sort(getItems(), new ConversationSortComparator(this));
			notifyDataSetChanged();
		} catch (Exception e) {

		}
	}


    /**
     * Linear scan matching the user name against chatId. Conversations with no loaded messages are
     * never returned. An error is logged and gives null.
     */
    EMConversation findConversation(String chatId) {
        try {
            Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    if (conversation.getUserName() != null && conversation.getUserName().equals(chatId)) {
                        return conversation;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据消息内容和消息类型获取消息内容提示
     */
    private String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
        case LOCATION: // 位置消息
            if (message.direct == EMMessage.Direct.RECEIVE) {
                digest = getResString(context, R.string.location_recv);
                digest = String.format(digest, message.getFrom());
                return digest;
            } else {
                digest = getResString(context, R.string.location_prefix);
            }
            break;
        case IMAGE: // 图片消息
            ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
            digest = getResString(context, R.string.picture);
            break;
        case VOICE:// 语音消息
            digest = getResString(context, R.string.voice);
            break;
        case VIDEO: // 视频消息
            digest = getResString(context, R.string.video);
            break;
        case TXT: // 文本消息
            if (!message.getBooleanAttribute("is_voice_call", false)) {
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                digest = txtBody.getMessage();
            } else {
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                digest = getResString(context, R.string.voice_call) + txtBody.getMessage();
            }
            break;
        case FILE: // 普通文件消息
            digest = getResString(context, R.string.file);
            break;
        default:
            System.err.println("error, unknow type");
            return "";
        }

        return digest;
    }



    private String getResString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

	/**
	 * Mapping from fields to views: subtitleView shows the unread count, timeView the preview
	 * text, countView the time, and dividerView the send-failure mark.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMConversation conversation;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_chat_history, null);
		}

		ConversationViewHolder holder = (ConversationViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ConversationViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.timeView = (TextView) convertView.findViewById(R.id.message);
			holder.countView = (TextView) convertView.findViewById(R.id.time);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.dividerView = convertView.findViewById(R.id.msg_state);
			holder.iconView = (ImageView) convertView.findViewById(R.id.avatar_mute);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.unread_msg_number_mute);
			convertView.setTag(holder);
		}
		TaskStatus item = (TaskStatus) getItem(position);
		conversation = findConversation(item.chatId);   // 获取某一条会话
		// Every view state is set explicitly on each bind because rows are recycled. With no
		// conversation or zero unread, the count is hidden.
		if (conversation != null && conversation.getUnreadMsgCount() > 0) {
			// 显示与此用户的消息未读数
			holder.subtitleView.setText(String.valueOf(conversation.getUnreadMsgCount()));
			holder.subtitleView.setVisibility(View.VISIBLE);
		} else {
			holder.subtitleView.setVisibility(View.GONE);
		}

		if (conversation != null && conversation.getMsgCount() != 0) {
			EMMessage lastMessage = conversation.getLastMessage();        //获取最后一条消息

            String userName = "";
            try {
                // The sender prefix is shown only for group chats: userName, otherwise
                // teacherName. The ":" is added only when a name was found, so "A" becomes "A:".
                if (item.isGroupChat()) {
                    userName = lastMessage.getStringAttribute("userName", "");  // 显示用户名
                    if(TextUtils.isEmpty(userName)){
                        userName = lastMessage.getStringAttribute("teacherName", "");  // 没有用户名时显示老师名称
                    }
                    if(!TextUtils.isEmpty(userName)){
                        userName += ":";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String digest = getMessageDigest(lastMessage, this.context);
            // Turns the literal two-character sequence backslash-n into a real line break.
            digest = digest.replace("\\n","\n");
            holder.timeView.setText(userName + SmileUtils.getSmiledText(this.context, digest), TextView.BufferType.SPANNABLE);

            String time = TimeFormatUtils.formatChatTime(new Date(lastMessage.getMsgTime()));   //最后一条消息时间
            holder.countView.setText(time);

			// The failure mark appears only for our own sent message whose status is FAIL.
			if (lastMessage.direct == EMMessage.Direct.SEND
					&& lastMessage.status == EMMessage.Status.FAIL) {
				//发送消息失败
				holder.dividerView.setVisibility(View.VISIBLE);
			} else {
				holder.dividerView.setVisibility(View.GONE);
			}
		} else {
			// Clears text left over from a recycled row.
			holder.timeView.setText("");
			holder.dividerView.setVisibility(View.GONE);
			holder.countView.setText("");
		}

        // 获取当前会话的通知设置
        EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
        // Group chats are checked against the group mute list, others against the user mute
        // list. This method only ever sets finished to true, never back to false.
        if (item.isGroupChat()) {
            List groupIds = chatOptions.getGroupsOfNotificationDisabled();
            if (!CollectionUtils.isEmpty(groupIds)) {
                for (int i = 0; i < groupIds.size(); i++) {
                    if (((String) groupIds.get(i)).equals(item.chatId)) {
                        item.finished = true;
                        break;
                    }
                }
            }
        } else {
            List userIds = chatOptions.getUsersOfNotificationDisabled();
            if (!CollectionUtils.isEmpty(userIds)) {
                for (int i = 0; i < userIds.size(); i++) {
                    if (((String) userIds.get(i)).equals(item.chatId)) {
                        item.finished = true;
                        break;
                    }
                }
            }
        }

		// Muted rows show the mute icon. When there are unread messages, the separate badge
		// replaces the count text.
		if (item.finished) {
			// 该会话禁止消息通知
			holder.iconView.setVisibility(View.VISIBLE);
			if (conversation != null && conversation.getUnreadMsgCount() > 0) {
				holder.badgeView.setVisibility(View.VISIBLE);
				holder.subtitleView.setVisibility(View.GONE);
			} else {
				holder.badgeView.setVisibility(View.GONE);
			}
		} else {
			holder.iconView.setVisibility(View.GONE);
			holder.badgeView.setVisibility(View.GONE);
		}

        // Branch order matters: ids "2" and "1" win first, then group chats, then "6". A group
        // chat with id "6" therefore gets the default_finish_task_avatar placeholder.
        if ("2".equals(item.chatId)) {
            holder.avatarView.setImageResource(R.drawable.icon_test_broadcast);
        } else if ("1".equals(item.chatId)) {
            holder.avatarView.setImageResource(R.drawable.default_user_portrait);
        }else if (item.isGroupChat()) {
            ImageLoader.getInstance().displayImage(item.avatarUrl, holder.avatarView, R.drawable.default_finish_task_avatar, new RoundedBitmapDisplayer());
        } else if ("6".equals(item.chatId)){  // 积分排行榜
            ImageLoader.getInstance().displayImage(item.avatarUrl, holder.avatarView, R.drawable.icon_rank_head_default, new RoundedBitmapDisplayer());

        } else {
            ImageLoader.getInstance().displayImage(item.avatarUrl, holder.avatarView, R.drawable.default_ask_task_avatar, new RoundedBitmapDisplayer());
        }

        holder.titleView.setText(item.name);
        // The listener is replaced on every bind so a recycled row acts on its current item.
        convertView.findViewById(R.id.action_button_container).setOnClickListener(new ActionClickListener(this, item));

		return convertView;
	}
}
