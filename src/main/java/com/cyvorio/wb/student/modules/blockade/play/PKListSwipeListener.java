/*
 * Hooks a PKListFragment's sliding panel, but all three callbacks have empty bodies, so opening,
 * sliding or closing the panel triggers nothing here.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import com.solsabex.framework.app.widget.PanelSlideListener;

class PKListSwipeListener
    implements PanelSlideListener
{

    @Override
    public void onPanelClosed(View view)
    {
    }

    @Override
    public void onPanelSlide(View view, float f)
    {
    }

    @Override
    public void onPanelOpened(View view)
    {
    }

    final PKListFragment fragment;

    PKListSwipeListener(PKListFragment fragment)
    {
        this.fragment = fragment;
    }
}
