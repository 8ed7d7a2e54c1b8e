package com.solsabex.framework.app.fragment;

import android.view.View;

class DialogSecondaryShowListener implements com.b.a.b_2 {
    final DialogFragment fragment;

    DialogSecondaryShowListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.b.a.a_2 animator) {
        // Shares layoutFlags with DialogShowListener, so whichever ran last sets the height used.
        fragment.layoutFlags = fragment.getContentContainer().getMeasuredHeight();
        fragment.getContentContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.b.a.a_2 animator) {

    }

    @Override
    public void c(com.b.a.a_2 animator) {

    }

    @Override
    public void d(com.b.a.a_2 animator) {

    }
}
