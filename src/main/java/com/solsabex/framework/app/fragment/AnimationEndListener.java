package com.solsabex.framework.app.fragment;

class AnimationEndListener implements com.b.a.b_2 {
    final AnimationFragment fragment;

    AnimationEndListener(AnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.b.a.a_2 animator) {

    }

    @Override
    public void b(com.b.a.a_2 animator) {

    }

    /**
     * Hides the animation panel before calling hide(); a, b and d do nothing.
     */
    @Override
    public void c(com.b.a.a_2 animator) {
        fragment.hideAnimationPanel();
        fragment.hide();
    }

    @Override
    public void d(com.b.a.a_2 animator) {

    }
}
