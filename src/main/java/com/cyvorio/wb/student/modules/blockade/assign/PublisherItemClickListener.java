/*
 * Handles a tap on the fragment's list by reading the tapped ItemCount from the fragment's
 * gradeItems at that position. In grade mode its count is saved as a string preference (tapping
 * the fifth row saves "21") and a grade-change broadcast is sent. Otherwise a textbook-change
 * broadcast carries the count, name and subject. Both paths close the fragment.
 */
package com.cyvorio.wb.student.modules.blockade.assign;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.blockade.model.ItemCount;
import com.cyvorio.wb.student.modules.common2.AppBroadcaster;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class PublisherItemClickListener implements AdapterView.OnItemClickListener {
    final AssignSelectPublisherFragment outerFragment;

    PublisherItemClickListener(AssignSelectPublisherFragment fragment) {
        super();
        this.outerFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (outerFragment.fromMain) {
            AppPreferences.putString("main_blockade_grade_value", "" + ((ItemCount)outerFragment.gradeItems.get(position)).count);
            AppBroadcaster.sendGradeChange();
            outerFragment.finish();

        } else {
            AppBroadcaster.sendTextbookChange("" + ((ItemCount)outerFragment.gradeItems.get(position)).count, 
                    ((ItemCount)outerFragment.gradeItems.get(position)).name, outerFragment.subject);
            outerFragment.finish();
            // Logged after finish, and only on the textbook path.
            EventLogger.logEvent("publisher_switch", null);
        }
        
    }
}
