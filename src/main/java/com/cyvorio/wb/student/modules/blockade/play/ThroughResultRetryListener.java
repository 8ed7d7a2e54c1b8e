/*
 * Any click asks ThroughResultFragment to reload with its REQUEST_PK_PAGE code and mode 2.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

class ThroughResultRetryListener implements View.OnClickListener {
    final ThroughResultFragment owner;

    ThroughResultRetryListener(ThroughResultFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.loadData(owner.REQUEST_PK_PAGE, 2);
    }
}
