/*
 * Runnable that does the same reload as the refresh task: loadDefaultData(2) with an empty
 * argument array on the stored fragment.
 */
package com.cyvorio.wb.student.modules.classgroup;

class HomeworkRankReloadTask implements Runnable {
    final HomeworkRankFragment fragment;

    HomeworkRankReloadTask(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadDefaultData(2, new Object[0]);
    }
}
