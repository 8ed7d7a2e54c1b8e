package com.solsabex.framework.app.fragment;

import android.view.View;

class DialogShowListener implements com.b.a.b_2 {
    final DialogFragment fragment;

    DialogShowListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.b.a.a_2 animator) {
        // Stored before showing, since the slide listeners read layoutFlags as the content height.
        fragment.layoutFlags = fragment.contentLayout.getMeasuredHeight();
        fragment.contentLayout.setVisibility(View.VISIBLE);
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
