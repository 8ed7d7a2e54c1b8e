/*
 * Listens for the LOGIN_SUCCESS broadcast that LoginCallback sends and closes the introduce
 * fragment when it arrives.
 */
package com.cyvorio.wb.student.modules.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听登录成功的广播
 */
class IntroduceReceiver extends BroadcastReceiver {

    final IntroduceFragment fragment;

    IntroduceReceiver(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Matches the action string LoginCallback sets; any other action is ignored.
        if (intent.getAction().equals("LOGIN_SUCCESS")) {
            fragment.finish();
        }
    }
}
