/*
 * Runnable that reloads the class list of the fragment held by its parent listener, then refreshes
 * that fragment's empty-state view so it matches the reloaded data.
 */
package com.cyvorio.wb.student.modules.profile;

class ClassRefreshTask implements Runnable {
    final ClassRefreshListener parent;

    ClassRefreshTask(ClassRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.loadDefaultData(2, new Object[0]);
        parent.fragment.updateEmptyState();
    }
}
