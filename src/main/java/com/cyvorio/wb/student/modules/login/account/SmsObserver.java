/*
 * Watches the SMS provider. On each change it reads the newest inbox message whose address and
 * body match SMS_FILTER, takes the first run of digits from its body and posts it as message 1200
 * to the given handler. The caller registers and unregisters it; ForgetPasswordValidateFragment
 * does this within its view lifecycle.
 */
package com.cyvorio.wb.student.modules.login.account;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信 ContentObserver，读取短信中的动态码并回调
 */
public class SmsObserver extends ContentObserver {
    /** 所有短信根uri */
    public static final Uri SMS_URI = Uri.parse("content://sms");
    /** 收件箱 */
    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");
    /** 短信查询字段 */
    private static final String[] PROJECTION = new String[]{"_id", "address", "read", "body"};
    /** 短信过滤条件 */
    private static final String[] SMS_FILTER = new String[]{"1069%", "%知识印象%"};


    private ContentResolver resolver;
    private Handler handler;

    public SmsObserver(ContentResolver resolver, Handler handler) {
        // Passing the handler to the superclass makes onChange run on that handler's thread, so
        // the query runs there too.
        super(handler);

        this.resolver = resolver;
        this.handler = handler;
    }

    /**
     * Returns the first run of digits, so a body with two digit groups yields the first group.
     * With no digits it returns an empty string, which onChange drops.
     */
    private String extractCode(String smsBody) {
        String codePattern = "\\d+"; // 数字正则
        Pattern pattern = Pattern.compile(codePattern);
        Matcher matcher = pattern.matcher(smsBody);
        if (matcher.find()) {
            return matcher.group(0); // 第一个匹配的数字
        }

        return "";
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            // Sorted by date descending so moveToFirst lands on the newest match. When nothing
            // matches, reading the body throws and the exception is caught below.
            cursor = resolver.query(INBOX_URI, PROJECTION, " address like ? and body like ? ",  SMS_FILTER, "date desc");
            cursor.moveToFirst();

            String body = cursor.getString(cursor.getColumnIndex("body"));
            String code = extractCode(body);

            if (!TextUtils.isEmpty(code)) {
                Message message = handler.obtainMessage();
                message.what = 1200;
                message.obj = code;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
