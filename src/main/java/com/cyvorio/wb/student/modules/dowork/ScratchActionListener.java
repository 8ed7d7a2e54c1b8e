package com.cyvorio.wb.student.modules.dowork;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.widgets.PullStateListener;

/**
 * Pull gestures on the scratch view: the start commits, and the end shows a message and closes.
 */
class ScratchActionListener implements PullStateListener {

    final ScratchFragment fragment;

    ScratchActionListener(ScratchFragment scratchfragment) {
        fragment = scratchfragment;
    }

    @Override
    public void onPullEnd() {
        ToastUtils.showToast(fragment.getActivity(), "\u9519\u9898\u672C\u5F02\u5E38\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01");
        fragment.finish();
    }

    @Override
    public void onPullStart() {
        // Commits the scratch as soon as the pull starts, before any end event.
        fragment.commitScratch();
    }
}
