/*
 * Panel slide listener tied to a GetCoinFromFriendsFragment whose slide, open and close callbacks
 * all do nothing, so attaching it has no effect on panel movement.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import com.solsabex.framework.app.widget.PanelSlideListener;

class GetCoinDrawerListener implements PanelSlideListener {
    final GetCoinFromFriendsFragment owner;

    GetCoinDrawerListener(GetCoinFromFriendsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPanelSlide(View panel, float n) {
    }

    @Override
    public void onPanelOpened(View panel) {
    }

    @Override
    public void onPanelClosed(View panel) {
    }
}
