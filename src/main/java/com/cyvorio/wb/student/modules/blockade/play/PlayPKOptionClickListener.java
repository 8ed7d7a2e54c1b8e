/*
 * Handles items in a PlayPKFragment's option popup. The report item opens ReportWrongFragment for
 * a question id, and the scratch item opens ScratchFragment. The popup is closed first for any
 * clicked view, even ids the switch ignores.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.Question;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.dowork.ScratchFragment;

class PlayPKOptionClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // This runs before the switch, so an open popup never stays up after a click.
        if(fragment.menuPopup != null && fragment.menuPopup.isShowing())
            fragment.menuPopup.dismiss();
        switch(view.getId())
        {
        default:
            return;

        case R.id.popup_menu_submit: 
            Bundle bundle = new Bundle();
            // fall back to the first question when no question id is known yet
            if(TextUtils.isEmpty(fragment.lastFeedback) && fragment.homeworkInfo.questions.size() > 0)
                fragment.lastFeedback = ((Question)fragment.homeworkInfo.questions.get(0)).questionID;
            // If lastFeedback is still empty and there are no questions, that empty or null value
            // is sent as it is.
            bundle.putString("question_id", fragment.lastFeedback);
            BaseSubFragment subfragment = (BaseSubFragment)Fragment.instantiate(fragment.getActivity(), ReportWrongFragment.class.getName(), bundle);
            // Both items show their screens through the fragment's showFragment.
            fragment.showFragment(subfragment);
            return;

        case R.id.popup_menu_f9: 
            // ScratchFragment is created without an argument bundle.
            ScratchFragment scratchFragment = (ScratchFragment)Fragment.instantiate(fragment.getActivity(), ScratchFragment.class.getName());
            fragment.showFragment(scratchFragment);
            return;
        }
    }

    final PlayPKFragment fragment;

    PlayPKOptionClickListener(PlayPKFragment fragment)
    {
        this.fragment = fragment;
    }
}
