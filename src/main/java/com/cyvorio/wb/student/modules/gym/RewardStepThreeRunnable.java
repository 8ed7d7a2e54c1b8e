/*
 * Adds nothing to RewardStepOneRunnable: it starts its flight on the reward icon if the fragment
 * is attached.
 */
package com.cyvorio.wb.student.modules.gym;

import android.view.animation.AnimationSet;

class RewardStepThreeRunnable extends RewardStepOneRunnable {

    RewardStepThreeRunnable(MainGymFragment fragment, AnimationSet rewardAnim) {
        super(fragment, rewardAnim);
    }
}
