package com.cyvorio.wb.student.modules.blockade.play;

class PlayPKTimerRunnable2
    implements Runnable
{

    @Override
    public void run()
    {
        // Stops the fragment's effect view when this task runs.
        fragment.loadingDialog.stop();
    }

    final PlayPKFragment fragment;

    PlayPKTimerRunnable2(PlayPKFragment playpkfragment)
    {
        fragment = playpkfragment;
    }
}
