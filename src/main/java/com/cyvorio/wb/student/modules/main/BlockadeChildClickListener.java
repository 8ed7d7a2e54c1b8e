/*
 * Click handler for one child tile inside a multi-hurdle row; it opens that tile's own Hurdle
 * through the adapter's fragment.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;

import com.cyvorio.wb.student.base.bean.Hurdle;

class BlockadeChildClickListener implements View.OnClickListener {

    final MainBlockadeAdapter adapter;
    final Hurdle entry;

    BlockadeChildClickListener(MainBlockadeAdapter adapter, Hurdle entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.openGradeItem(entry);
    }
}
