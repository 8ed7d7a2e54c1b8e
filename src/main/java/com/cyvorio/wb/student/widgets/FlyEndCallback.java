package com.cyvorio.wb.student.widgets;

/**
 * Told when a flying icon lands: which skill, its level and where it landed (1 the opponent's
 * head, 2 the answer area).
 */
public interface FlyEndCallback {

    void onPkMessage(int skill, int index, int fontOrBg);
}
