/*
 * Click handler for the header button set up by WebJsBridge. Each tap invokes the stored page
 * callback id on the bridge's fragment with an empty argument array.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

class WebCallbackClickListener implements View.OnClickListener {
    final WebJsBridge bridge;
    final String callbackId;

    WebCallbackClickListener(WebJsBridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(View view) {
        bridge.owner.invokeJsCallback(this.callbackId, new String[0]);
    }
}
