package com.cyvorio.wb.student.modules.blockade.widgets;

import com.b.a.a_2;
import com.b.a.b_2;

/**
 * Visible after a, invisible after b, c or d. An invisible flake is dropped by SnowFall at its
 * next prune.
 */
class SnowflakeAnimatorListener implements b_2 {
    final Snowflake flake;

    SnowflakeAnimatorListener(Snowflake flake) {
        this.flake = flake;
    }

    @Override
    public void a(a_2 animation) {
        flake.visible = true;
    }

    @Override
    public void b(a_2 animation) {
        flake.visible = false;
    }

    @Override
    public void c(a_2 animation) {
        flake.visible = false;
    }

    @Override
    public void d(a_2 animation) {
        flake.visible = false;
    }
}
