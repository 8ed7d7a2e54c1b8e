/*
 * Runnable that only shows a fixed success toast on the fragment's activity; it does not touch the
 * clipboard itself.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.utils.ToastUtils;

class CopyToClipboardRunnable implements Runnable {
    final BaseWebFragment fragment;

    CopyToClipboardRunnable(BaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.showToast(fragment.getActivity(), "成功复制到粘贴板");
    }
}
