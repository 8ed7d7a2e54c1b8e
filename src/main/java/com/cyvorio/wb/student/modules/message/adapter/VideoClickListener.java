/*
 * Opens a video message in ShowVideoActivity when its view is clicked. Before that, it sends a
 * read acknowledgement for an incoming one-to-one message not yet acknowledged. The adapter
 * supplies the context that builds and starts the intent. The message body supplies the local
 * path, secret and remote path passed as extras.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.VideoMessageBody;
import com.cyvorio.wb.student.modules.message.ShowVideoActivity;

/**
 * 显示视频消息
 * 
 */
public class VideoClickListener implements View.OnClickListener{
    final MessageAdapter adapter;

    final EMMessage message;

    public VideoClickListener(MessageAdapter adapter, EMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        System.err.println("video view is on click");
        // Group chats, outgoing messages and already acknowledged messages skip the read
        // acknowledgement. The flag is set before the call, so the message stays marked even if
        // the call throws.
        if (message != null && message.direct == Direct.RECEIVE && !message.isAcked && message.getChatType() != ChatType.GroupChat) {
            message.isAcked = true;
            // 告知对方已读视频
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
        Intent intent = new Intent(adapter.context, ShowVideoActivity.class);
        intent.putExtra("localpath", videoBody.getLocalUrl());
        intent.putExtra("secret", videoBody.getSecret());
        intent.putExtra("remotepath", videoBody.getRemoteUrl());
        adapter.context.startActivity(intent);
    }
}
