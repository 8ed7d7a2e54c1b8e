/*
 * Shares to the platform of the clicked list item from a PKResultFragment, using the anchor view
 * and position given at construction, then closes the share dialog.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.bean.ShareItem;

import java.util.List;

class PKResultItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView parent, View view, int i, long id)
    {
        // The list is raw, so each element must be a ShareItem and i must be a valid index;
        // otherwise the cast or get throws.
        ShareItem item = (ShareItem)items.get(i);
        fragment.doShare(item.platform, anchorView, position);
        fragment.shareDialog.dismiss();
    }

    final View anchorView;
    final PKResultFragment fragment;
    final List items;
    final int position;

    PKResultItemClickListener(PKResultFragment fragment, List list, View view, int i)
    {
        this.fragment = fragment;
        items = list;
        anchorView = view;
        position = i;
    }
}
