/*
 * Stops the PlayThroughFragment's effect view, then either ends play when answers and questions
 * are equal in count or moves the web view to the next question.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import com.cyvorio.wb.student.modules.common2.ImageUtils2;

class PlayThroughNextRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // The effect stops in both cases, before the count check.
        fragment.effectView.stop();
        if(fragment.getAnswers().size() == fragment.questions.size())
        {
            fragment.endPlay(false);
            return;
        } else
        {
            fragment.webView.callJsMethod("goNextQuestion", null);
            return;
        }
    }

    final PlayThroughFragment fragment;

    PlayThroughNextRunnable(PlayThroughFragment fragment)
    {
        this.fragment = fragment;
    }
}
