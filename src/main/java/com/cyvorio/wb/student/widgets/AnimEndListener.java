package com.cyvorio.wb.student.widgets;

/**
 * Told when a GymWpView has finished animating a word package.
 */
public interface AnimEndListener {

    void onAnimEnd();
}
