/*
 * Handles the answer to the leave-group confirmation dialog: index 0 records an exit flag in
 * preferences and asks the fragment to load with the chosen group's classId, and any answer then
 * closes the dialog.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class ExitGroupConfirmListener implements DialogIndexListener {
    final GroupLongClickListener parent;
    final ClassInfo group;

    ExitGroupConfirmListener(GroupLongClickListener parent, ClassInfo group) {
        this.parent = parent;
        this.group = group;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            // The flag is written before loadData, so it is already stored when the load starts.
            AppPreferences.putBoolean("exit_group_event", true);
            parent.fragment.loadData(10, 2, group.classId);
        }
        // Dismissal runs for every index, so the other button closes the dialog too; the checks
        // skip a missing or already closed dialog.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
