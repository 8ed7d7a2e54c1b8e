/*
 * Turns a tap on a share-target row into a share request. The row position looks up a ShareItem in
 * the list given at construction, which must be the same list, in the same order, that backs the
 * tapped view.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.bean.ShareItem;

import java.util.List;

class InviteItemClickListener implements AdapterView.OnItemClickListener {
    final InviteFragment inviteFragment;
    final List inviteList;

    InviteItemClickListener(InviteFragment inviteFragment, List inviteList) {
        this.inviteFragment = inviteFragment;
        this.inviteList = inviteList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A list holding anything but ShareItem here throws ClassCastException.
        ShareItem item = (ShareItem) inviteList.get(position);
        inviteFragment.requestShareInfo(item.platform, item.type);
        // The share dialog closes only after the request call returns.
        inviteFragment.shareDialog.dismiss();
    }
}
