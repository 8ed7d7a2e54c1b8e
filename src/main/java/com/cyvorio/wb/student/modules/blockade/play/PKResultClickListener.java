/*
 * Handles the buttons on a PK result screen: share, tell a classmate, and go on, each of which
 * logs an event. Share and tell-a-classmate act and return, while go-on falls through to the
 * fragment's result listener.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class PKResultClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        // Unknown ids return early, so only the go-on button reaches the result listener.
        default:
            return;

        case R.id.rl_comback_share: 
            EventLogger.logEvent("pk_result_win_share", null);
            // Shares the content layout with mode 0; PKResultDialogListener uses mode 1 for the
            // score layout.
            fragment.showShareDialog(fragment.contentLayout, 0);
            return;

        case R.id.rl_tell_classmate: 
            EventLogger.logEvent("pk_result_win_tell_classmate", null);
            fragment.loadData(fragment.tellFriendRequestId, 2);
            return;

        case R.id.rl_go_on: 
            // The extra event is logged only for a friend match whose pkState is exactly "1",
            // compared with case.
            if(fragment.resultInfo.isFriend == 1 && "1".equals(fragment.resultInfo.pkState))
                EventLogger.logEvent("pk_classmate_win_go_on", null);
            break;
        }
        // Nothing happens without a result listener; a null resultInfo only skips the win/fail
        // event.
        if(fragment.resultListener != null)
        {
            if(fragment.resultInfo != null)
                if("1".equalsIgnoreCase(fragment.resultInfo.pkState))
                    EventLogger.logEvent("pk_success_continue", null);
                else
                    EventLogger.logEvent("pk_fail_continue", null);
            fragment.resultListener.onAction();
            return;
        }
    }

    final PKResultFragment fragment;

    PKResultClickListener(PKResultFragment fragment)
    {
        this.fragment = fragment;
    }
}
