/*
 * Click listener that reports result 0 to the dialog's callback and does nothing when no callback
 * is set; it does not close the dialog itself.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final DialogFragment fragment;

    DialogCancelListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.callback != null) {
            fragment.callback.onResult(fragment, 0);
        }
    }
}
