/*
 * Reacts to a tap on an entry in ThroughResultFragment's PK list, but only when the fragment has a
 * resultListener. It then logs b_pk_result_pklist, sets resultNotified, and starts a PK request
 * with the entry's student id, the entry itself and its position as a string. Without a listener,
 * the tap is ignored.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import com.cyvorio.wb.student.modules.blockade.adapter.SchoolSelectListener;
import com.cyvorio.wb.student.modules.blockade.model.BlockadeChallengeInfo;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class ThroughResultPkListListener implements SchoolSelectListener {
    final ThroughResultFragment owner;

    ThroughResultPkListListener(ThroughResultFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSchoolClicked(BlockadeChallengeInfo info, int position) {
        if (owner.resultListener != null) {
            String eventName = "b_pk_result_pklist";
            EventLogger.logEvent(eventName, null);
            owner.resultNotified = true;
            owner.loadData(owner.REQUEST_PK_START, 2, info.studentID, info, "" + position);
        }
    }
}
