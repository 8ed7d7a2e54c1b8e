/*
 * Handles a choice in the result fragment's share dialog: it looks up the chosen item, starts
 * sharing to its platform, and dismisses the dialog.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.bean.ShareItem;

import java.util.List;

class ResultDialogItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkResultFragment owner;
    final List dialogItems;

    ResultDialogItemClickListener(HomeworkResultFragment owner, List dialogItems) {
        this.owner = owner;
        this.dialogItems = dialogItems;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes dialogItems directly, so the list must be in the same order as the
        // dialog's adapter rows.
        ShareItem shareItem = (ShareItem) dialogItems.get(position);
        HomeworkResultFragment.shareToFrom(owner, shareItem.platform);
        owner.loadingDialog.dismiss();
    }
}
