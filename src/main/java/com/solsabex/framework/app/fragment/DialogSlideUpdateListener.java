package com.solsabex.framework.app.fragment;

import com.b.a.aj;
import com.b.a.aq;
import com.solsabex.framework.utils.ScreenUtils;

class DialogSlideUpdateListener implements aq {
    final DialogFragment fragment;

    DialogSlideUpdateListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(aj animation) {
        // Moves the content up by half of the screen height plus the content height
        float bottomMargin = 0.5f * (fragment.layoutFlags + ScreenUtils.getScreenHeight(fragment.getActivity()));
        // For example, layoutFlags 400 on a 1920 screen gives 1160, and a k() of 0.5 gives an
        // offset of 580.
        float offset = (float) animation.k() * bottomMargin;
        com.b.c.a_2.b(fragment.contentLayout, -offset);
    }
}
