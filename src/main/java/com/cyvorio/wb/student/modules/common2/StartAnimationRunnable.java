package com.cyvorio.wb.student.modules.common2;

/**
 * Starts the zoom-in animation on DialogHelper's shared loading text when run.
 */
final class StartAnimationRunnable implements Runnable {

    @Override
    public void run() {
        DialogHelper.loadingText.startAnimation(DialogHelper.zoomInAnimation);
    }
}
