/*
 * Runnable posted by checkNetwork when NetworkManager reports no connection; toasts that the
 * network is not connected.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

class NetworkOfflineToast implements Runnable {
    final RegisterAccountFragment fragment;

    NetworkOfflineToast(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Toast.makeText(fragment.getActivity(), "网络未连接，请检查后重试", Toast.LENGTH_SHORT).show();
    }
}
