/*
 * Same behaviour as RewardStepOneRunnable, under its own type for the second flight.
 */
package com.cyvorio.wb.student.modules.gym;

import android.view.animation.AnimationSet;

class RewardStepTwoRunnable extends RewardStepOneRunnable {

    RewardStepTwoRunnable(MainGymFragment fragment, AnimationSet rewardAnim) {
        super(fragment, rewardAnim);
    }
}
