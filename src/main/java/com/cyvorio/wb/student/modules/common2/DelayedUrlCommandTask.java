/*
 * Runnable that passes a command name and its decoded query parameters to
 * MessageRouter.dispatchUrlCommand when it runs. Any exception is printed instead of escaping to
 * the runner.
 */
package com.cyvorio.wb.student.modules.common2;

import java.util.Hashtable;

class DelayedUrlCommandTask implements Runnable {
    final MessageRouter router;
    final String url;
    final Hashtable params;

    DelayedUrlCommandTask(MessageRouter router, String url, Hashtable params) {
        this.router = router;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // The raw Hashtable is cast without a check; handleUrlLoading fills it with String
            // keys and values only.
            router.dispatchUrlCommand(this.url, (Hashtable<String, String>) this.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
