/*
 * Reacts to a class notice by starting the refresh spinner, reloading data with loadData(2, 2) and
 * showing the notice text in a message dialog.
 */
package com.cyvorio.wb.student.modules.main;

import com.cyvorio.wb.student.modules.common2.DialogHelper;

class ClassMessageRunnable implements Runnable {

    final ClassMessageListener listener;
    final String message;

    ClassMessageRunnable(ClassMessageListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener.fragment.refreshLayout != null) {
            listener.fragment.refreshLayout.setRefreshing(true);
        }

        listener.fragment.loadData(2, 2);
        // A dialog that is still showing is dismissed before the field is overwritten, so it is
        // not left on screen once its reference is replaced.
        if (listener.fragment.dialog != null && listener.fragment.dialog.isShowing()) {
            listener.fragment.dialog.dismiss();
        }

        listener.fragment.dialog = DialogHelper.createMessageDialog(listener.fragment.getActivity(),
                "提示", "确定", null, message, new DialogConfirmListener(this));
        listener.fragment.dialog.show();
    }
}
