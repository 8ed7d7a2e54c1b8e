package com.cyvorio.wb.student.modules.blockade.widgets;

import com.b.a.a_2;
import com.b.a.b_2;

/**
 * a resets progress to 0. c and d both set it to level and redraw, so the bar ends at level
 * whichever of them fires.
 */
class PowerIndicatorAnimatorListener implements b_2 {
    final PowerIndicatorView view;

    PowerIndicatorAnimatorListener(PowerIndicatorView view) {
        this.view = view;
    }

    @Override
    public void a(a_2 animation) {
        view.progress = 0;
    }

    @Override
    public void b(a_2 animation) {
    }

    @Override
    public void c(a_2 animation) {
        view.progress = view.level;
        view.postInvalidate();
    }

    @Override
    public void d(a_2 animation) {
        view.progress = view.level;
        view.postInvalidate();
    }
}
