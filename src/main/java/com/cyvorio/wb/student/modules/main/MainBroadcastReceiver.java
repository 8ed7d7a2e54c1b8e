/*
 * Receives broadcasts for MainFragment and maps each action onto its state: an unread homework
 * count becomes a badge on titleView, an open-view request pops back to the root and switches the
 * ViewPager page, and a completed new task shows the newbie reward dialog. Actions are compared by
 * exact string, and an unmatched action leaves the fragment unchanged.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class MainBroadcastReceiver extends BroadcastReceiver {

    final MainFragment mainFragment;

    MainBroadcastReceiver(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.cyvorio.wb.student.ACTION_HOMEWORK_LIST_UNREAD")) {
            // A missing extra counts as 1, so the badge shows; 0 hides it, and larger counts are
            // capped in the text, e.g. 150 shows "99+" while 7 shows "7".
            int unReadCount = intent.getIntExtra("HOMEWORK_LIST_COUNT", 1);
            if (unReadCount == 0) {
                mainFragment.titleView.setVisibility(View.GONE);
            } else {
                mainFragment.titleView.setVisibility(View.VISIBLE);
                if (unReadCount > 99) {
                    mainFragment.titleView.setText("99+");
                } else {
                    mainFragment.titleView.setText(unReadCount + "");
                }
            }
        } else if (action.equals("MAIN_MESSAGE_TIPS")) {
        } else if (action.equals("com.cyvorio.rc.action_openview")) {
            try {
                String viewName = intent.getStringExtra("view");
                if ("root_homework".equals(viewName)) {
                    // Each target first pops back to the root so the pager is visible, then
                    // selects a page; homework and wrongbook both use page 1 and differ only in
                    // the sub-page (0 or 1) set on MainHomeworkFragment.
                    mainFragment.popToRoot();
                    mainFragment.viewPager.setCurrentItem(1, true);
                    ((MainHomeworkFragment) mainFragment.fragments.get(1)).setCurrentPage(0);
                } else if ("root_message".equals(viewName)) {
                    mainFragment.popToRoot();
                    mainFragment.viewPager.setCurrentItem(2, true);
                } else if ("root_class".equals(viewName)) {
                    mainFragment.popToRoot();
                    mainFragment.viewPager.setCurrentItem(0, true);
                } else if ("root_personal".equals(viewName)) {
                    mainFragment.popToRoot();
                    mainFragment.viewPager.setCurrentItem(3, true);
                } else if ("root_wrongbook".equals(viewName)) {
                    mainFragment.popToRoot();
                    mainFragment.viewPager.setCurrentItem(1, true);
                    ((MainHomeworkFragment) mainFragment.fragments.get(1)).setCurrentPage(1);
                } else if ("root_exercise".equals(viewName)) {
                    mainFragment.popToRoot();
                    mainFragment.viewPager.setCurrentItem(0, true);
                }
            } catch (Exception e) {
                // A failed switch, such as a cast error on fragments.get(1), is only printed.
                e.printStackTrace();
            }
        } else if (action.equals("com.cyvorio.wb.student.action_new_task_complete")) {
            // Sent by MainMessageFragment with the groupID of a command message; a missing extra
            // defaults to 1.
            int newTaskType = intent.getIntExtra("new_task_type", 1);
            mainFragment.showNewbieRewardDialog(newTaskType);
        }
    }
}
