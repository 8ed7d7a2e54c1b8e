/*
 * Shows a short toast telling the user the app is already the latest version, on the about
 * fragment reached through the owning AboutCallback.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

class LatestVersionRunnable implements Runnable {
    final AboutCallback owner;

    LatestVersionRunnable(AboutCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.fragment.getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
    }
}
