package com.cyvorio.wb.student.modules.blockade.play;

class PlayPKTimerRunnable2
    implements Runnable
{

    @Override
    public void run()
    {
        // Stops the fragment's feedback dialog when this task runs.
        fragment.feedbackDialog.stop();
    }

    final PlayPKFragment fragment;

    PlayPKTimerRunnable2(PlayPKFragment fragment)
    {
        this.fragment = fragment;
    }
}
