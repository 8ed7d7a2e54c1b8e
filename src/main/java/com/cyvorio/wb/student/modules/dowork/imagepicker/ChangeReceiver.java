/*
 * Refreshes an image grid when the ACTION_CLOSED_FOR_CHANGE broadcast arrives, so the cell check
 * states redraw from the beans. The pager fragment sends this broadcast when it finishes. Other
 * actions, and a grid whose adapter does not exist yet, are ignored.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChangeReceiver extends BroadcastReceiver {
    final ImageGridFragment fragment;

    ChangeReceiver(ImageGridFragment fragment) {
        this.fragment = fragment;
    }
    
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.cyvorio.wb.student.ACTION_CLOSED_FOR_CHANGE".equals(intent.getAction())) {
			if (fragment.adapter != null) {
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}

}
