package com.solsabex.framework.app.fragment;

import com.b.a.aj;
import com.b.a.aq;

class DialogSlideListener implements aq {
    final DialogFragment fragment;

    DialogSlideListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(aj animation) {
        float value = (float) animation.k();
        // Moves the content down by half of its height
        float offset = fragment.layoutFlags * value * 0.5f;
        com.b.c.a_2.b(fragment.getContentContainer(), offset);
    }
}
