package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.utils.BaseApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Records an analytics event (an event name and optional string values) through Umeng.
 */
public class EventLogger {

    public static void logEvent(String eventId, Map<String, String> values) {
        if (values == null) {
            values = new HashMap<String, String>();
        }
        MobclickAgent.onEvent(BaseApp.getAppContext(), eventId, values);
    }
}
