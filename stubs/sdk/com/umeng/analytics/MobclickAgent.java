// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent); the version Maven Central
// serves (6.0.1) lacks updateOnlineConfig. Nothing is sent anywhere: each call is recorded in
// memory, in order, as a line ("event r_x {k=v}", "page_start Name", "resume Activity"...).
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final List<String> records = new ArrayList<String>();

    public static void setDebugMode(boolean debug) {
        record("debug_mode " + debug);
    }

    public static void openActivityDurationTrack(boolean track) {
        record("activity_duration_track " + track);
    }

    /** Online settings are not fetched: there is no server. */
    public static void updateOnlineConfig(Context context) {
    }

    public static void onPageStart(String page) {
        record("page_start " + page);
    }

    public static void onPageEnd(String page) {
        record("page_end " + page);
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        record("event " + eventId + " " + params);
    }

    /** What was recorded so far (a copy). */
    public static synchronized List<String> getRecords() {
        return new ArrayList<String>(records);
    }

    static synchronized void record(String line) {
        records.add(line);
    }
}
