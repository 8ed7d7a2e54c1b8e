/*
 * Forwards the box service's change notice to the fragment, which redraws its boxes.
 */
package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.service.GymBoxListener;

class MainGymBoxListener implements GymBoxListener {
    private final MainGymFragment fragment;

    MainGymBoxListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBoxesChanged() {
        fragment.refreshBoxes();
    }
}
