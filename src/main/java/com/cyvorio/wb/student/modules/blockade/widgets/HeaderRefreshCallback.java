/*
 * Sync listener for the header: on each onSync it posts a HeaderRefreshTask to TaskRunner, so
 * refreshInfo runs later from that runner instead of inside onSync.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.modules.blockade.control.SyncListener;

class HeaderRefreshCallback implements SyncListener {
    final BlockadeHeader header;

    HeaderRefreshCallback(BlockadeHeader header) {
        this.header = header;
    }

    @Override
    public void onSync() {
        TaskRunner.post(new HeaderRefreshTask(this));
    }
}
