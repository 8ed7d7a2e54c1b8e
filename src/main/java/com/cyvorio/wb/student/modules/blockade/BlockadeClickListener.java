/*
 * Click listener that asks the grade fragment to open publisher selection, whichever view it is
 * attached to.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;

class BlockadeClickListener implements View.OnClickListener {
    final BlockadeFragment fragment;

    BlockadeClickListener(BlockadeFragment blockadeFragment) {
        this.fragment = blockadeFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openPublisherSelect();
    }
}
