/*
 * Moves a tapped word package into or out of the war slots, then refreshes the count text.
 * selectedWords maps each slot number to the id of the word in it.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.base.bean.WordItem;

import java.util.Map;

/**
 * A tapped package flies into the first free war slot, or out of its slot when it is in one.
 */
class AdjustGridItemClickListener implements AdapterView.OnItemClickListener {
    private final GymAdjustWarWpFragment fragment;

    AdjustGridItemClickListener(GymAdjustWarWpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WordItem item = (WordItem) fragment.wordPackage.words.get(position);
        if (item.selected) {
            // Searches for the slot that holds this word's id and frees it. If no slot matches,
            // nothing is removed.
            for (Object entry : fragment.selectedWords.entrySet()) {
                Map.Entry slot = (Map.Entry) entry;
                if (slot.getValue().equals(item.id)) {
                    fragment.removeFromSlot((Integer) slot.getKey());
                    break;
                }
            }
        } else {
            int slot = fragment.nextFreeSlot();
            // nextFreeSlot returns 0 when no slot is free, so slot numbers start at 1. The method
            // returns after the toast, leaving the count text as it was.
            if (slot == 0) {
                ToastUtils.showShortToast(fragment.getActivity(), "最多选择4个战力词包");
                return;
            }
            // The slot is recorded before the check mark and the animation, so the next tap
            // already sees it as taken.
            fragment.selectedWords.put(slot, item.id);
            fragment.setWordChecked(true, position);
            fragment.animateToSlot(position, slot);
        }
        fragment.updateCountText();
    }
}
