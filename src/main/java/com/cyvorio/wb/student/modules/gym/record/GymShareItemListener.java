package com.cyvorio.wb.student.modules.gym.record;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.bean.ShareItem;

import java.util.List;

/**
 * Shares the trophies to the chosen platform once the share content is loaded.
 */
class GymShareItemListener implements AdapterView.OnItemClickListener {
    private final GymRankingFragment fragment;
    private final List<ShareItem> items;

    GymShareItemListener(GymRankingFragment fragment, List<ShareItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.shareDialog != null && fragment.shareDialog.isShowing()) {
            fragment.shareDialog.dismiss();
        }
        ShareItem item = items.get(position);
        fragment.loadRank(item.platform, item.type);
    }
}
