/*
 * Callback contract a play screen uses to report close, retry, or a chosen PK entry with its
 * index.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import com.cyvorio.wb.student.modules.blockade.model.BlockadeChallengeInfo;

public interface PlayActionListener {
    void onClose();

    void onPkItemSelected(BlockadeChallengeInfo blockadeChallengeInfo, int i);

    void onRetry();
}
