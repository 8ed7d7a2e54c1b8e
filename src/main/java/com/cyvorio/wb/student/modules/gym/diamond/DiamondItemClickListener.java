/*
 * Opens the buy dialog for the tapped diamond product, looked up in the fragment's adapter by list
 * position.
 */
package com.cyvorio.wb.student.modules.gym.diamond;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.bean.DiamondProduct;

class DiamondItemClickListener implements AdapterView.OnItemClickListener {
    private final GymDiamondFragment fragment;

    DiamondItemClickListener(GymDiamondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position goes straight into fragment.adapter, so this listener must be set on the
        // list that adapter backs.
        fragment.showBuyDialog((DiamondProduct) fragment.adapter.getItem(position));
    }
}
