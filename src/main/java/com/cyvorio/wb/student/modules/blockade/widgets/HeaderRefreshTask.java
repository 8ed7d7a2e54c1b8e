/*
 * Runnable posted by HeaderRefreshCallback; when run, it calls refreshInfo on that callback's
 * header.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

class HeaderRefreshTask implements Runnable {
    final HeaderRefreshCallback owner;

    HeaderRefreshTask(HeaderRefreshCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.header.refreshInfo();
    }
}
