package com.cyvorio.wb.student.widgets;

import android.util.TypedValue;
import android.view.View;

class TitleSizeTask implements Runnable {

    final CustomTitleBar owner;
    final float size;

    TitleSizeTask(CustomTitleBar owner, float size) {
        this.owner = owner;
        this.size = size;
    }

    @Override
    public void run() {
        // Changing the size also makes the whole bar visible, even if it was hidden before.
        owner.setVisibility(View.VISIBLE);
        if (owner.titleView != null) {
            // Size 18 means 18 dp, scaled by density and
            // ignoring the font scale setting.
            owner.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }
}
