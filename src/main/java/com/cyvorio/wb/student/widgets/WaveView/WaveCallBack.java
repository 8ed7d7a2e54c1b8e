package com.cyvorio.wb.student.widgets.WaveView;

/**
 * Told when the water of a WaveAnimator has run out.
 */
public interface WaveCallBack {

    void onWaveFinished();
}
