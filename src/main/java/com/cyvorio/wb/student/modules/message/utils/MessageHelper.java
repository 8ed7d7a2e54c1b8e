/*
 * Posts a system notification for each received chat message, opening MainActivity when tapped.
 * init must run first: it keeps the context and notification manager and, from API 26, creates the
 * channel the builder posts to. notifyMessage drops messages that are not received, arrive with no
 * logged-in user, or belong to a muted user or group, then builds the text from the sender
 * attribute and getDigest. Every message reuses one notification id, so only the latest is shown.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.cyvorio.wb.student.MainActivity;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

import java.util.List;

/**
 * Tells the user of new chat messages with a system notification that opens the app.
 */
public class MessageHelper {

    /**
     * One id for every chat notification, so each new message replaces the one already shown
     * instead of stacking. It is also the pending intent's request code.
     */
    private static final int NOTIFY_ID = 0x3e8;
    private static final String CHANNEL_ID = "chat_message";

    /**
     * Both are set only by init. Until then they are null, and notifyMessage returns without
     * posting.
     */
    private Context context;
    private NotificationManager notificationManager;

    public void init(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. The builder there posts to CHANNEL_ID, so
        // the channel must already exist when notifyMessage runs.
        if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Posts (or replaces) the notification for a received message. Nothing is shown without a
     * logged-in user, for the user's own messages, or for a conversation whose notices are off.
     */
    public void notifyMessage(EMMessage message) {
        if (context == null || notificationManager == null || message == null
                || message.direct != EMMessage.Direct.RECEIVE || CommonUtils.getCurrentUser() == null) {
            return;
        }
        // A group message is filed under the group, which is the message's recipient; a one-to-one
        // message is filed under its sender. So a message to group "g1" is muted when "g1" is in
        // the groups list, and a private message from "u1" is muted when "u1" is in the users
        // list.
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        String conversationId = group ? message.getTo() : message.getFrom();
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        List<String> disabled = group ? options.getGroupsOfNotificationDisabled()
                : options.getUsersOfNotificationDisabled();
        if (disabled != null && disabled.contains(conversationId)) {
            return;
        }
        // The sender's name comes from the "userName" attribute that addToConversation sets on
        // sent messages. Without it the text is the bare digest, such as "[picture]", not "name:
        // [picture]".
        String sender = message.getStringAttribute("userName", "");
        String text = getDigest(message);
        if (!TextUtils.isEmpty(sender)) {
            text = sender + ": " + text;
        }
        Intent intent = new Intent(context, MainActivity.class);
        // SINGLE_TOP reuses a MainActivity already on top instead of stacking another one.
        // FLAG_UPDATE_CURRENT with the fixed request code keeps a single pending intent and
        // refreshes it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The constructor that takes a channel exists only from API 26. Older systems use the
        // plain builder.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setTicker(text)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Vibration and lights are always on. Sound is added only while the "message_sound"
        // preference is true, and it defaults to true when unset.
        int defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        // The same preference that turns the chat sound on or off when the chat starts.
        if (AppPreferences.getBoolean("message_sound", true)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        builder.setDefaults(defaults);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * A one-line summary of a message. Media types become a bracketed label, text messages give
     * their text, and any other type gives an empty string.
     */
    private String getDigest(EMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                return "[" + context.getString(R.string.picture) + "]";
            case VOICE:
                return "[" + context.getString(R.string.voice) + "]";
            case VIDEO:
                return "[" + context.getString(R.string.video) + "]";
            case FILE:
                return "[" + context.getString(R.string.file) + "]";
            case TXT:
                // The "txt" attribute wins when present. Otherwise the body's text is used. The
                // instanceof check keeps the cast from failing on a body of another class, and
                // then the result stays empty.
                String text = message.getStringAttribute("txt", "");
                if (TextUtils.isEmpty(text) && message.getBody() instanceof TextMessageBody) {
                    text = ((TextMessageBody) message.getBody()).getMessage();
                }
                return text;
            default:
                return "";
        }
    }
}
