/*
 * Reloads the fragment's class list from the database whenever the observed content changes; the
 * Handler passed to ContentObserver decides which thread onChange runs on.
 */
package com.cyvorio.wb.student.modules.main;

import android.database.ContentObserver;
import android.os.Handler;

class ClassContentObserver extends ContentObserver {

    final MainClassFragment fragment;

    ClassContentObserver(MainClassFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        fragment.loadClassListFromDb();
    }
}
