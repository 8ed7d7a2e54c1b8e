/*
 * Back-button handler for WebFragment's header: it steps back through the web view's history and
 * finishes the fragment only when no history is left. For source "params_from_pk_activity" it
 * posts a WebPageClosedEvent on every press, including presses that only go back a page.
 */
package com.cyvorio.wb.student.modules.common;

import android.view.View;

import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.app.widget.ViewFragmentListener;
import com.cyvorio.wb.student.modules.event.WebPageClosedEvent;

import org.greenrobot.eventbus.EventBus;

class WebBackClickListener implements ViewFragmentListener {

    final WebFragment fragment;

    WebBackClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setView(View view) {
        if (fragment.source != null && fragment.source.equals("params_from_pk_activity")) {
            EventBus.getDefault().post(new WebPageClosedEvent());
        }
        if (fragment.webView.canGoBack()) {
            fragment.webView.goBack();
        } else {
            fragment.finish();
        }
    }

    /**
     * No-op; only the back action in setView is used.
     */
    @Override
    public void setFragment(ShareItem shareItem) {

    }
}
