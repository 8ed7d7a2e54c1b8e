package com.cyvorio.wb.student.modules.blockade.play;

class PlayPKTimerRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // Stops the fragment's feedback dialog when this task runs.
        fragment.feedbackDialog.stop();
    }

    final PlayPKActivityFragment fragment;

    PlayPKTimerRunnable(PlayPKActivityFragment fragment)
    {
        this.fragment = fragment;
    }
}
