package com.cyvorio.wb.student.modules.common;

import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;

/**
 * Tells the gym pages that the gym changed on the server, by the in-process broadcasts they
 * listen for: the home reloads on "_main_gym_refresh", the word-package pages on
 * "_gym_word_package_list_refresh", and the payment choice learns a purchase's end from
 * "action_payment_complete".
 */
public class GymDataRefresher {

    public static final String ACTION_MAIN_GYM_REFRESH = "com.cyvorio.wb.student_main_gym_refresh";
    public static final String ACTION_WORD_PACKAGE_REFRESH = "com.cyvorio.wb.student_gym_word_package_list_refresh";
    public static final String ACTION_PAYMENT_COMPLETE = "com.cyvorio.wb.student.action_payment_complete";

    /**
     * The player's scores, boxes or packages changed: the gym home reloads.
     */
    public static void refresh() {
        BroadcastUtils.sendLocalBroadcast(new Intent(ACTION_MAIN_GYM_REFRESH));
    }

    public static void refreshWordPackages() {
        BroadcastUtils.sendLocalBroadcast(new Intent(ACTION_WORD_PACKAGE_REFRESH));
    }

    /**
     * A training was handed in: the word cards and the scores changed.
     */
    public static void notifyTrainingSubmitted() {
        refreshWordPackages();
        refresh();
    }

    /**
     * A purchase ended with the server's status ("99999" paid) and its result JSON.
     */
    public static void notifyPaymentResult(String status, String result) {
        Intent intent = new Intent(ACTION_PAYMENT_COMPLETE);
        intent.putExtra("status", status);
        intent.putExtra("result", result);
        BroadcastUtils.sendLocalBroadcast(intent);
        if ("99999".equals(status)) {
            refresh();
        }
    }
}
