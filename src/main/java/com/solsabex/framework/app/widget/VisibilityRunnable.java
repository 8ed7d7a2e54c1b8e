/*
 * When run, sets a TitleBar's visibility to one of two values chosen by the stored flag, so the
 * change can be posted to run later.
 */
package com.solsabex.framework.app.widget;

class VisibilityRunnable implements Runnable
{
    final TitleBar titleBar;
    final boolean visible;

    VisibilityRunnable(TitleBar titleBar, boolean visible)
    {
        this.titleBar = titleBar;
        this.visible = visible;
    }

    @Override
    public void run()
    {
        TitleBar titlebar = titleBar;
        byte visibility;
        if(visible)
            visibility = 0;
        else
            visibility = 8;
        titlebar.setVisibility(visibility);
    }
}
