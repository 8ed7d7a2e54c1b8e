/*
 * Receives callbacks from the Baidu push SDK and turns them into app events. A successful bind
 * records the bound state through PushBindState and starts a PushRequestThread that sends the
 * SDK's user and channel ids to the app server. A successful unbind clears that state.
 * Pass-through messages are parsed from JSON into a PushInfo and handed to the PushService found
 * through the application context, which forwards them to its listeners. One message type is also
 * shown as a system notification that opens MainActivity. Tag and notification callbacks only log.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.MainActivity;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.PushInfo;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度云推送接收
 */
public class BaiduPushReceiver extends PushMessageReceiver {

    /**
     * Log tag used by every callback log line in this receiver.
     */
    public static final String TAG = BaiduPushReceiver.class.getSimpleName();


    //文字类型的通知
    private void showNotification(Context context,Intent intent,String message) {

        // Nothing is shown while no user is signed in, so a push that arrives after logout leaves
        // no notification.
        if (CommonUtils.getCurrentUser() == null) {//用户未登录不接收消息
            return;
        }

        // The legacy fields set here are copied into a builder by recoverBuilder below, which then
        // adds the title, text and tap intent.
        Notification notify = new Notification();
        notify.flags |= Notification.FLAG_SHOW_LIGHTS;//控制呼吸灯，
        notify.flags |= Notification.FLAG_AUTO_CANCEL;//用户点击后自动消失
        // Vibration, lights and sound all use the system defaults.
        notify.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        notify.defaults |= Notification.DEFAULT_SOUND;//设置铃声
        notify.icon = R.drawable.ic_launcher;//设置图标
        notify.when = System.currentTimeMillis();//设置显示时间
        Intent intentResult = intent;
//        通知栏意向
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentResult, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The title is always the app name and the text is the pushed content.
        notify = Notification.Builder.recoverBuilder(context, notify).setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(message).setContentIntent(pendingIntent).build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is fixed at 0, each new notification replaces the one still showing
        // rather than stacking.
        notificationManager.notify(0, notify);

    }

    /**
     * 启动绑定请求
     */
    public static void startBindRequest(Context context, String uId, String channelId) {
        // Registration runs on its own thread because it makes network calls and may retry with
        // sleeps between attempts.
        PushRequestThread thread = new PushRequestThread(uId, channelId);
        thread.start();
    }

    private void dispatchMessage(PushInfo info) {
        try {
            // Looks up the app's PushService through a custom service name on the application
            // context. If it is absent, the resulting null or cast failure is caught and logged,
            // and the message reaches no listener.
            PushService pushService = (PushService) BaseApp.getAppContext().getSystemService("com.knownbox.wb_push");
            pushService.dispatchMessage(info);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appId + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        // On a nonzero errorCode nothing is stored and no server registration is attempted.
        if (errorCode == 0) {// 绑定成功
            PushBindState.saveBindFlag(context, true);
            // These are the push SDK's ids, and they are sent in the server's add-device request.
            startBindRequest(context, userId, channelId);
        }
    }

    /**
     * Tag results are only logged; no tag state is kept.
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

    }

    @Override
    public void onListTags(Context context, int errorCode,
                           List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);

    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);
        // An empty or null payload is ignored. A payload that is not valid JSON fails in the
        // JSONObject constructor and is dropped before anything is dispatched.
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject json = new JSONObject(message);
                PushInfo info = new PushInfo();
                // optString returns an empty string for a missing key, so absent fields arrive as
                // empty strings rather than null.
                info.content = (json.optString("msgContent"));
                info.classId = (json.optString("classID"));
                info.homeWorkId = (json.optString("homeworkID"));
                info.msgId = json.optString("msgID");
                info.msgType = (json.optString("msgType"));
                info.studentId = json.optString("studentID");
                info.studentName = json.optString("studentName");
                info.memo = json.optString("memo");
                // Each push counts as one, so the count is always 1 here.
                info.pushNum = String.valueOf(1);
                // Listeners receive every parsed message, whatever its type, before any
                // notification is posted.
                dispatchMessage(info);
                //判断消息类型
                if ("yo".equals(info.msgType)) {
//                    显示通知
                    Intent intent = new Intent(context, MainActivity.class);
                    // Only the one message type checked above produces a visible notification, and
                    // its text is the msgContent field.
                    showNotification(context,intent,info.content);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {

        //通知到达不做提示
    }

    /**
     * Taps on SDK-displayed notifications are only logged; no screen is opened here.
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);
    }

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        Log.d(TAG, responseString);

        // Only a successful unbind marks the device as not bound.
        if (errorCode == 0) {
            PushBindState.saveBindFlag(context, false);
        }
    }
}
