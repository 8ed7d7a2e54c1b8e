/*
 * Sends app-wide broadcasts through BroadcastUtils, one action string per kind of change, so that
 * receivers registered elsewhere can refresh themselves. Most of them carry no extras.
 * sendOpenView adds the target view name under "view".
 */
package com.cyvorio.wb.student.modules.common2;

import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;

public class AppBroadcaster {
    public static void sendUserInfoChange() {
        BroadcastUtils.sendBroadcast(new Intent(
                "com.cyvorio.rc.action_userinfochange"));
    }

    public static void sendOpenView(String view) {
        Intent intent = new Intent("com.cyvorio.rc.action_openview");
        intent.putExtra("view", view);
        BroadcastUtils.sendBroadcast(intent);
    }

    /**
     * The textbook change carries three extras: id goes out under "publisherID", name under
     * "publisherName", and subjectID under "subjectID". Receivers must read those exact keys.
     */
    public static void sendTextbookChange(String id, String name, String subjectID) {
        Intent intent = new Intent("com.cyvorio.rc.action_textbookchange");
        intent.putExtra("publisherID", id);
        intent.putExtra("publisherName", name);
        intent.putExtra("subjectID", subjectID);
        BroadcastUtils.sendBroadcast(intent);
    }

    public static void sendClassInfoChange() {
        BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.rc.action_classinfochange"));
    }

    public static void sendMissionChange() {
        BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.rc.action_missionchange"));
    }

    public static void sendGradeChange() {
        BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.wb.student.action_gradechange"));
    }

}
