/*
 * Drives banner auto-scroll on the main looper: each what=1 message smooth-scrolls the pager one
 * page forward and schedules the next tick 3000 ms later. This forms a self-repeating loop that
 * other code stops by removing what=1.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HomeworkAutoScrollHandler extends Handler {
    final HomeworkFragment fragment;

    HomeworkAutoScrollHandler(HomeworkFragment fragment, Looper mainLooper) {
        super(mainLooper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                try {
                    // The tick is skipped when the fragment has no activity or the activity is
                    // finishing, and since nothing is rescheduled in that case, the loop ends
                    // there.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        int current = fragment.bannerPager.getCurrentItem();
                        fragment.bannerPager.setCurrentItem(current + 1, true);
                        fragment.autoScrollHandler.removeMessages(1);
                        fragment.autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }
}
