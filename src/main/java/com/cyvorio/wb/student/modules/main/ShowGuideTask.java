/*
 * Runnable that asks MainFragment's shareService to show its guide for the fragment's current
 * activity.
 */
package com.cyvorio.wb.student.modules.main;

class ShowGuideTask implements Runnable {

    final MainFragment mainFragment;

    ShowGuideTask(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void run() {
        mainFragment.shareService.showGuide(mainFragment.getActivity());
    }
}
