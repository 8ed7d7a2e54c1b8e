package com.cyvorio.wb.student.modules.gym.widget;

/**
 * Told about each award the open-box dialog shows (type 0 coin, 1 diamond, 2 word package).
 */
public interface GymBoxActionListener {

    void onItemSelected(int type);
}
