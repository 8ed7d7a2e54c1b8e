/*
 * Retries the FAQ web page after a load failure by reloading the fragment's WebView and clearing
 * its stored error code.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

class FaqRetryClickListener implements android.view.View.OnClickListener {
    final FaqFragment faqFragment;

    FaqRetryClickListener(FaqFragment faqFragment) {
        this.faqFragment = faqFragment;
    }

    @Override
    public void onClick(View v) {
        faqFragment.webView.reload();
        faqFragment.errorCode = 0;
    }
}
