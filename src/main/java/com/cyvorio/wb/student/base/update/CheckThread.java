/*
 * Runs one update check away from the calling thread: run() hands the stored force flag and
 * listener to the owning VersionChecker's doCheck.
 */
package com.cyvorio.wb.student.base.update;

class CheckThread extends Thread {

    final boolean force;
    final ProfileApiCallback listener;
    final VersionChecker owner;

    CheckThread(VersionChecker owner, boolean force, ProfileApiCallback listener) {
        super();
        this.owner = owner;
        this.force = force;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.doCheck(force, listener);
    }


}
