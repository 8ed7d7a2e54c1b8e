/*
 * Callback for a tapped challenge row, given that row's item and its list position.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import com.cyvorio.wb.student.modules.blockade.model.BlockadeChallengeInfo;

public interface SchoolSelectListener {
    void onSchoolClicked(BlockadeChallengeInfo schoolInfo, int position);
}
