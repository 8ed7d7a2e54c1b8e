/*
 * Closes the share dialog and asks the fragment to load share content for the tapped platform and
 * type. Each position maps to an item in the list given at construction.
 */
package com.cyvorio.wb.student.modules.gym;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.bean.ShareItem;

import java.util.List;

/**
 * Shares the gym to the chosen platform once its share content is loaded.
 */
class ShareChosenListener implements AdapterView.OnItemClickListener {
    private final MainGymFragment fragment;
    private final List<ShareItem> items;

    ShareChosenListener(MainGymFragment fragment, List<ShareItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed only if it is still showing, then the share load starts.
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
        ShareItem item = items.get(position);
        // The position indexes items, so the list must match the adapter that fed the clicked
        // view.
        fragment.loadShareInfo(item.platform, item.type);
    }
}
