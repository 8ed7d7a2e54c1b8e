/*
 * Dispatches taps on PlayThroughFragment's controls by view id, reaching directly into the
 * fragment's fields: the menu popup, the web view that shows the questions, the draft paper
 * overlay with its skip and submit buttons, and the current question id. Menu items dismiss the
 * popup before acting, and the report item opens a ReportWrongFragment for the current question.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;

class PlayThroughClickListener implements View.OnClickListener {
    final PlayThroughFragment owner;

    PlayThroughClickListener(PlayThroughFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                owner.showMenuPopup();
                return;
            case R.id.layout_exit:
                owner.menuPopup.dismiss();
                owner.onBackPressed();
                return;
            // Next in the menu and the skip button share one path, which calls the page's
            // goNextQuestion JavaScript method with no arguments.
            case R.id.layout_next:
            case R.id.btn_skip:
                owner.webView.callJsMethod("goNextQuestion", null);
                return;
            case R.id.tv_submit:
                // Submit only hides the overlay and its two buttons. The drawing is not cleared,
                // unlike the tv_clear case.
                owner.draftPaperView.setVisibility(View.GONE);
                owner.btnSkip.setVisibility(View.GONE);
                owner.tvSubmit.setVisibility(View.GONE);
                return;
            case R.id.tv_clear:
                owner.draftPaperView.clear();
                return;
            case R.id.tv_markup:
                owner.menuPopup.dismiss();
                // Markup shows the overlay together with skip and submit, the reverse of the
                // submit case.
                owner.draftPaperView.setVisibility(View.VISIBLE);
                owner.btnSkip.setVisibility(View.VISIBLE);
                owner.tvSubmit.setVisibility(View.VISIBLE);
                return;
            case R.id.tv_trouble:
                if (owner.menuPopup != null && owner.menuPopup.isShowing()) {
                    owner.menuPopup.dismiss();
                }
                Bundle bundle = new Bundle();
                // The question id reaches the new fragment under the question_id key of its
                // arguments.
                bundle.putString("question_id", owner.currentQuestionId);
                BaseSubFragment fragment = (BaseSubFragment) Fragment.instantiate(owner.getActivity(), ReportWrongFragment.class.getName(), bundle);
                owner.showFragment(fragment);
                return;
            default:
                return;
        }
    }
}
