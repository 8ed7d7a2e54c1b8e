/*
 * Runnable that dispatches a command with no query through MessageRouter.dispatchUrlCommand,
 * passing null for the map and printing any exception.
 */
package com.cyvorio.wb.student.modules.common2;

import java.util.Hashtable;

class DelayedUrlTask implements Runnable {
    final MessageRouter router;
    final String url;

    DelayedUrlTask(MessageRouter router, String url) {
        this.router = router;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Commands that read no parameters, such as classMateRank or stealMainPage, complete
            // normally with the null map.
            router.dispatchUrlCommand(this.url, (Hashtable<String, String>) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
