/*
 * When run, closes the result fragment held by the given StudentItemClickListener; that listener
 * posts it after opening another result.
 */
package com.cyvorio.wb.student.modules.classgroup;

class ReloadResultRunnable implements Runnable {
    final StudentItemClickListener owner;

    ReloadResultRunnable(StudentItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.finish();
    }
}
