/*
 * Builds the list of chat rows for one conversation. The constructor looks up the conversation by
 * the target's chat id. refreshMessages then walks its messages in order, classifies each with
 * getItemViewType, and wraps it in the item adapter that draws that kind of row, keyed by its
 * index. Each item adapter gets this adapter, the target, the host fragment and the message index,
 * which it uses to compare times with the previous message. stopVoicePlayback stops the player
 * held in VoicePlayer's static state.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.adapter.CompositeAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.message.utils.MessageAttributeUtils;
import com.cyvorio.wb.student.modules.message.utils.VoicePlayer;

public class ChatMessageAdapter extends CompositeAdapter {
    private Context context;
    private TaskStatus chatTarget;
    private BaseSubFragment fragment;
    private EMConversation conversation;

    public ChatMessageAdapter(Context context,
                              TaskStatus chatTarget,
                              BaseSubFragment fragment) {
        this.context = context;
        this.chatTarget = chatTarget;
        this.fragment = fragment;
        // If the lookup yields null, refreshMessages leaves the current items as they are.
        this.conversation = EMChatManager.getInstance().getConversation(chatTarget.chatId);
    }

    /**
     * Maps a message to the view type of its list item.
     */
    public int getItemViewType(EMMessage message) {
        // -1 is returned for any message type not matched below. Because -1 is at most 13,
        // refreshMessages still hands such messages to MessageAdapter.
        int i = -1;
        EMMessage.Type type = message.getType();
        if (type == EMMessage.Type.TXT) {
            // Text messages are split further by the custom code from MessageAttributeUtils, and
            // several codes share one view type. Codes 0, 4, 9, 10 and 11 all become 14, and codes
            // 14 and 18 both become 18. Codes 16 and 17 map to 17 and 16, crossed over.
            switch (MessageAttributeUtils.getMessageType(message)) {
                // Codes without their own case fall back by direction. A message with
                // is_voice_call set becomes 13 if received and 12 if sent; otherwise it becomes 0
                // if received and 1 if sent.
                default:
                    if (message.getBooleanAttribute("is_voice_call", false)) {
                        i = (message.direct == EMMessage.Direct.RECEIVE) ? 13 : 12;
                    } else {
                        i = (message.direct == EMMessage.Direct.RECEIVE) ? 0 : 1;
                    }
                    break;
                case 0:
                    i = 14;
                    break;
                case 16:
                    i = 17;
                    break;
                case 17:
                    i = 16;
                    break;
                case 14:
                    i = 18;
                    break;
                case 4:
                    i = 14;
                    break;
                case 12:
                    i = 15;
                    break;
                case 23:
                    i = 23;
                    break;
                case 22:
                    i = 22;
                    break;
                case 9:
                    i = 14;
                    break;
                case 11:
                    i = 14;
                    break;
                case 10:
                    i = 14;
                    break;
                case 18:
                    i = 18;
                    break;
                case 1000:
                    i = 19;
                    break;
                case 24:
                    i = 24;
                    break;
                case 25:
                    i = 25;
                    break;
                case 26:
                    i = 26;
                    break;
            }
        } else if (type == EMMessage.Type.IMAGE) {
            // Media types follow the same pattern of one type per direction. For example, a
            // received image is 5 and a sent one is 2; a received file is 11 and a sent one is 10.
            i = (message.direct == EMMessage.Direct.RECEIVE) ? 5 : 2;
        } else if (type == EMMessage.Type.LOCATION) {
            i = (message.direct == EMMessage.Direct.RECEIVE) ? 4 : 3;
        } else if (type == EMMessage.Type.VOICE) {
            i = (message.direct == EMMessage.Direct.RECEIVE) ? 7 : 6;
        } else if (type == EMMessage.Type.VIDEO) {
            i = (message.direct == EMMessage.Direct.RECEIVE) ? 9 : 8;
        } else if (type == EMMessage.Type.FILE) {
            i = (message.direct == EMMessage.Direct.RECEIVE) ? 11 : 10;
        }
        return i;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    /**
     * Rebuilds the list items from the messages of the conversation.
     */
    public void refreshMessages() {
        if (this.conversation != null) {
            // Clearing first means each call rebuilds the rows from the conversation's current
            // messages instead of appending duplicates.
            clearItems();
            for (int i = 0; i < this.conversation.getMsgCount(); i++) {
                EMMessage message = this.conversation.getMessage(i);
                int j = getItemViewType(message);
                // Types up to 13 (text, media and voice-call bubbles) all use MessageAdapter,
                // which is given j to choose its layout. A type with no branch below adds no item.
                if (j <= 13) {
                    // The index i is both the item's key and the position the item uses to find
                    // the previous message for its date header.
                    addItem(i, new MessageAdapter(this.context, this, j,
                            this.chatTarget, this.fragment, message, i));
                } else if (j == 14) {
                    addItem(i, new HomeworkNoticeAdapter(this.context, this, j,
                            message, this.chatTarget, this.fragment, i));
                } else if (j == 15) {
                    addItem(i, new HomeworkMessageItem(this.context, this, j,
                            message, this.chatTarget, this.fragment, i));
                } else if (j == 16) {
                    addItem(i, new HomeworkRankMessageAdapter(this.context, this, j,
                            this.chatTarget, this.fragment, message, i));
                } else if (j == 17) {
                    addItem(i, new TimeTextAdapter(this.context, this, j,
                            this.chatTarget.chatId, this.fragment, message, i));
                } else if (j == 18) {
                    addItem(i, new MessageLinkItem(this.context, this, j,
                            this.chatTarget.chatId, this.fragment, message, i));
                } else if (j == 19) {
                    addItem(i, new HomeworkMessageAdapter(this.context, this, j,
                            this.chatTarget, this.fragment, message, i));
                } else if (j == 24) {
                    addItem(i, new ExtendedMessageItem(this.context, this, j,
                            this.chatTarget, this.fragment, message, i));
                } else if (j == 22 || j == 23) {
                    // Types 22 and 23 share RankMessageItem, and 25 and 26 below share
                    // TextMessageAdapter; the exact type is passed through in each case.
                    addItem(i, new RankMessageItem(this.context, this, j,
                            this.chatTarget, this.fragment, message, i));
                } else if (j == 25 || j == 26) {
                    addItem(i, new TextMessageAdapter(this.context, this, j,
                            this.chatTarget, this.fragment, message, i));
                }
            }
        }
    }

    /**
     * Stops the voice message that is currently playing.
     */
    public void stopVoicePlayback() {
        // Any exception from the player is printed and swallowed, so stopping playback never
        // throws to the caller.
        try {
            if ((VoicePlayer.currentPlayer != null) && (VoicePlayer.isPlaying))
                VoicePlayer.currentPlayer.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every non-negative value getItemViewType returns, the largest of
        // which is 26. The list uses this count to keep a separate recycling pool for each type.
        return 29;
    }
}
