// Stand-in for Umeng analytics (com.umeng.analytics.AnalyticsConfig); the version Maven Central
// serves (6.0.1) lacks setChannel. The channel the app reports under is recorded with
// MobclickAgent's records ("channel NAME").
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void setChannel(String name) {
        MobclickAgent.record("channel " + name);
    }
}
