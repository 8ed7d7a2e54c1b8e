/*
 * Handles a choice in a praise dialog: the first item opens a PraiseFragment with no arguments
 * through MainFragment, and any choice dismisses the dialog.
 */
package com.cyvorio.wb.student.modules.main;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.classgroup.PraiseFragment;
import com.cyvorio.wb.student.modules.common2.DialogIndexListener;

class PraiseDialogListener implements DialogIndexListener {

    final MainFragment mainFragment;

    PraiseDialogListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int index) {
        if (index == 0) {
            BaseSubFragment fragment = (BaseSubFragment) Fragment.instantiate(mainFragment.getActivity(),
                    PraiseFragment.class.getName());
            mainFragment.showFragment(fragment);
        }
        // Dismisses the dialog passed in, not MainFragment's dialog field.
        dialog.dismiss();
    }
}
