package com.cyvorio.wb.student.widgets;

import com.cyvorio.wb.student.base.bean.WordPackageInfo;

/**
 * Plays a word package's level-up animation after setDataDelayed's delay.
 */
class DelayedSetDataTask implements Runnable {
    final GymWpView owner;
    final WordPackageInfo info;

    DelayedSetDataTask(GymWpView owner, WordPackageInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        owner.animateLevel(info);
    }
}
