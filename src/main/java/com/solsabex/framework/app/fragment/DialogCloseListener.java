/*
 * Click listener that closes the dialog directly, without reporting any result to the dialog's
 * callback.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final DialogFragment fragment;

    DialogCloseListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.close();
    }
}
