/*
 * Share dialog row handler for ThroughResultFragment. The tapped index selects a ShareItem from
 * the list given at construction, its platform is passed to shareToChannel, and then the
 * fragment's dialog is dismissed.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.bean.ShareItem;

import java.util.List;

class ThroughResultItemClickListener implements AdapterView.OnItemClickListener {
    final ThroughResultFragment owner;
    final List items;

    ThroughResultItemClickListener(ThroughResultFragment fragment, List list) {
        this.owner = fragment;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ShareItem item = (ShareItem) items.get(i);
        owner.shareToChannel(item.platform);
        owner.dialog.dismiss();
    }
}
