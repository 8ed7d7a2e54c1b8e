/*
 * Runnable that calls the rank fragment's loadDefaultData with 2 and an empty argument array when
 * run.
 */
package com.cyvorio.wb.student.modules.classgroup;

class HomeworkRankRefreshTask implements Runnable {
    final HomeworkRankFragment fragment;

    HomeworkRankRefreshTask(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadDefaultData(2, new Object[0]);
    }
}
