/*
 * Shows the fragment's current dialog later, but only if one is set and the fragment is visible to
 * the user. Otherwise the run is dropped and not retried.
 */
package com.cyvorio.wb.student.modules.gym;

class NoDiamondDialogShowRunnable implements Runnable {
    private final MainGymFragment fragment;

    NoDiamondDialogShowRunnable(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.dialog != null && fragment.isVisibleToUser) {
            fragment.dialog.show();
        }
    }
}
