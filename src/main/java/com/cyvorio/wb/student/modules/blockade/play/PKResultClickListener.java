package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import com.cyvorio.wb.student.modules.common2.EventLogger;

/**
 * Routes result-page buttons to share, tell-classmate or continue actions.
 */
class PKResultClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case 2131428173: 
            EventLogger.logEvent("pk_result_win_share", null);
            PKResultFragment.showShareDialog(fragment, fragment.contentLayout, 0);
            return;

        case 2131428172: 
            EventLogger.logEvent("pk_result_win_tell_classmate", null);
            fragment.loadData(fragment.tellFriendRequestId, 2);
            return;

        case 2131428170: 
            // Only this case breaks to the continue logic below; every other id returns early.
            if(fragment.pkResult.pkType == 1 && "1".equals(fragment.pkResult.winFlag))
                EventLogger.logEvent("pk_classmate_win_go_on", null);
            break;
        }
        // Nothing happens without a continue listener; a null pkResult only skips the win/fail
        // event.
        if(fragment.continueListener != null)
        {
            if(fragment.pkResult != null)
                if("1".equalsIgnoreCase(fragment.pkResult.winFlag))
                    EventLogger.logEvent("pk_success_continue", null);
                else
                    EventLogger.logEvent("pk_fail_continue", null);
            fragment.continueListener.onContinue();
            return;
        }
    }

    final PKResultFragment fragment;

    PKResultClickListener(PKResultFragment pkresultfragment)
    {
        fragment = pkresultfragment;
    }
}
