/*
 * Reacts to a sync notice from the hurdle page's SyncListener by posting a HurdleRunnable through
 * TaskRunner, which refreshes the fragment's energy title.
 */
package com.cyvorio.wb.student.modules.blockade;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.blockade.control.SyncListener;

class HurdleCallback implements SyncListener {
    final BlockadeHurdleFragment fragment;

    HurdleCallback(BlockadeHurdleFragment blockadeHurdleFragment) {
        this.fragment = blockadeHurdleFragment;
    }

    @Override
    public void onSync() {
        TaskRunner.post(new HurdleRunnable(this));
    }
}
