package com.cyvorio.wb.student.modules.dowork;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.widgets.PullStateListener;

/**
 * Scratch view events: a finished stroke refreshes the buttons, and a failed canvas shows a message\n * and closes.
 */
class ScratchActionListener implements PullStateListener {

    final ScratchFragment fragment;

    ScratchActionListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEnd() {
        ToastUtils.showToast(fragment.getActivity(), "\u9519\u9898\u672C\u5F02\u5E38\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01");
        fragment.finish();
    }

    @Override
    public void onPullStart() {
        // Each finished stroke updates the undo and redo buttons.
        fragment.refreshButtons();
    }
}
