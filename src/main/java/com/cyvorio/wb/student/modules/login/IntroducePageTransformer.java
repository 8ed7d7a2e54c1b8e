package com.cyvorio.wb.student.modules.login;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

class IntroducePageTransformer implements ViewPager.PageTransformer {

    final IntroduceFragment fragment;

    private float minAlpha = 0.5f;

    IntroducePageTransformer(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void transformPage(View view, float position) {
        // View.setAlpha needs API 11, so older devices get no fade at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(minAlpha);

            } else if (position <= 1) { // [-1,1]
                // Fade the page according to its distance from the center
                if (position < 0) {
                    // Alpha falls linearly from 1 at the center to 0.5 at distance 1, e.g.
                    // position -0.5 gives 0.75.
                    view.setAlpha(minAlpha + (1 - minAlpha) * (1 + position));
                } else {
                    view.setAlpha(minAlpha + (1 - minAlpha) * (1 - position));
                }

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(minAlpha);
            }

        }
    }
}
