/*
 * Handles a choice in a dialog owned by MainFragment: the first item logs an event, closes
 * MainFragment's dialog and opens a TaskListFragment, and every choice ends with that dialog
 * dismissed.
 */
package com.cyvorio.wb.student.modules.main;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.blockade.play.TaskListFragment;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class TaskListDialogListener implements DialogIndexListener{

    final MainFragment mainFragment;

    TaskListDialogListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            EventLogger.logEvent("newer_task_go_tasklist",null);
            mainFragment.dialog.dismiss();
            // The fragment is created without arguments and pushed through MainFragment's
            // showFragment.
            BaseSubFragment fragment = (BaseSubFragment) Fragment.instantiate(mainFragment.getActivity(), TaskListFragment.class.getName());
            mainFragment.showFragment(fragment);
        }
        mainFragment.dialog.dismiss();
    }
}
