/*
 * Stops the PlayStealFragment's effect view when the task runs, on whichever thread runs it.
 */
package com.cyvorio.wb.student.modules.blockade.play;

class PlayStealTimerRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        fragment.effectView.stop();
    }

    final PlayStealFragment fragment;

    PlayStealTimerRunnable(PlayStealFragment fragment)
    {
        this.fragment = fragment;
    }
}
