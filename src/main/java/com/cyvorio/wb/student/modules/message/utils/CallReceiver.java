package com.cyvorio.wb.student.modules.message.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvorio.wb.student.modules.message.VideoCallActivity;
import com.cyvorio.wb.student.modules.message.VoiceCallActivity;

/**
 * Receives the chat SDK's incoming-call broadcast (extras "from" and "type", "video" or "voice")
 * and opens the matching call screen to answer it.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            return;
        }
        Class<?> screen = "video".equals(intent.getStringExtra("type"))
                ? VideoCallActivity.class : VoiceCallActivity.class;
        context.startActivity(new Intent(context, screen)
                .putExtra("username", from)
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
