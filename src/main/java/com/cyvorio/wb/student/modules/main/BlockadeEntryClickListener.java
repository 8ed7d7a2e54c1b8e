/*
 * Click handler set on a whole single-hurdle row; a click anywhere on the row opens its only
 * Hurdle through the adapter's fragment.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;

import com.cyvorio.wb.student.base.bean.Hurdle;

class BlockadeEntryClickListener implements View.OnClickListener {

    final MainBlockadeAdapter adapter;
    final Hurdle entry;

    BlockadeEntryClickListener(MainBlockadeAdapter adapter, Hurdle entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.openGradeItem(entry);
    }
}
