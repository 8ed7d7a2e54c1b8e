package com.cyvorio.wb.student.modules.blockade.widgets;

import com.b.a.aj;
import com.b.a.aq;

class PowerIndicatorUpdateListener implements aq {
    final PowerIndicatorView view;

    PowerIndicatorUpdateListener(PowerIndicatorView view) {
        this.view = view;
    }

    @Override
    public void a(aj animation) {
        // The value from k() must be a Float. It is scaled by level: 0.5 with level 80 gives
        // progress 40, then a redraw.
        float v = (Float) animation.k();
        view.progress = (int) (v * view.level);
        view.postInvalidate();
    }
}
