/*
 * After a dialog is dismissed, ends play on the PlayStealFragment once answers and questions are
 * equal in count; otherwise it calls the web view's goNextQuestion with no argument.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.content.DialogInterface;

import com.cyvorio.wb.student.modules.common2.ImageUtils2;

class PlayStealNextDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // For example, 2 answers out of 6 questions goes to the next question, while 6 out of 6
        // ends play with false.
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

    final PlayStealFragment fragment;

    PlayStealNextDismissListener(PlayStealFragment fragment)
    {
        this.fragment = fragment;
    }
}
