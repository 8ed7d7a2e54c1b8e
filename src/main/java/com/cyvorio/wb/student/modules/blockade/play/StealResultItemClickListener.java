/*
 * Row handler for StealResultFragment's share dialog. The tapped row index picks a ShareItem from
 * the list given at construction. Its platform is shared to with the stored anchor view and
 * position, and then the fragment's share dialog is closed.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.bean.ShareItem;

import java.util.List;

class StealResultItemClickListener implements AdapterView.OnItemClickListener {
    final StealResultFragment owner;
    final List items;
    final View anchorView;
    final int position;

    StealResultItemClickListener(StealResultFragment fragment, List list, View view, int i) {
        this.owner = fragment;
        this.items = list;
        this.anchorView = view;
        this.position = i;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ShareItem item = (ShareItem) this.items.get(i);
        owner.shareTo(item.platform, this.anchorView, this.position);
        owner.shareDialog.dismiss();
    }
}
