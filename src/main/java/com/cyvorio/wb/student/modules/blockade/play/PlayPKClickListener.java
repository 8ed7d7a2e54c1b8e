/*
 * Dispatches clicks on a PlayPKActivityFragment's play screen: the menu button, submit, the
 * draft-paper toggles and the report entry. One menu item shows the draft paper, hint and next
 * buttons; the next button hides them again, and the hint button clears the draft. Reporting opens
 * ReportWrongFragment with the current question id.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;

class PlayPKClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.play_popup_menu: 
            fragment.showMenuPopup();
            return;

        case R.id.play_submit: 
            // Submit goes through the fragment's back handling rather than through a separate
            // submit call.
            fragment.onBackPressed();
            return;

        case R.id.popup_menu_f9: 
            // The popup is dismissed without a null check, so it must exist when this item is
            // clicked.
            fragment.menuPopup.dismiss();
            // The draft paper, hint and next buttons are shown together.
            fragment.draftPaperView.setVisibility(View.VISIBLE);
            fragment.hintButton.setVisibility(View.VISIBLE);
            fragment.nextButton.setVisibility(View.VISIBLE);
            return;

        case R.id.play_hint_button: 
            fragment.draftPaperView.clear();
            return;

        case R.id.play_next_button: 
            // The three views leave the layout together.
            fragment.draftPaperView.setVisibility(View.GONE);
            fragment.hintButton.setVisibility(View.GONE);
            fragment.nextButton.setVisibility(View.GONE);
            return;

        case R.id.popup_menu_submit: 
            // Here the popup is closed only if it exists and is showing.
            if(fragment.menuPopup != null && fragment.menuPopup.isShowing())
                fragment.menuPopup.dismiss();
            Bundle bundle = new Bundle();
            // A null currentQuestionId is stored as it is.
            bundle.putString("question_id", fragment.currentQuestionId);
            BaseSubFragment subfragment = (BaseSubFragment)Fragment.instantiate(fragment.getActivity(), ReportWrongFragment.class.getName(), bundle);
            fragment.showFragment(subfragment);
            return;
        }
    }

    final PlayPKActivityFragment fragment;

    PlayPKClickListener(PlayPKActivityFragment fragment)
    {
        this.fragment = fragment;
    }
}
