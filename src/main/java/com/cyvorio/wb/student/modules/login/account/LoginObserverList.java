package com.cyvorio.wb.student.modules.login.account;

import com.cyvorio.wb.student.base.db.model.UserItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginObserverList {

    /**
     * Insertion order is notification order. Duplicates are rejected by addListener.
     */
    private List observers = new ArrayList();

    public void notifyLogin(UserItem user) {
        // Observers must not add or remove themselves inside this callback, or the iterator throws
        // ConcurrentModificationException.
        for (Iterator it = observers.iterator(); it.hasNext(); ) {
            LoginObserver observer = (LoginObserver) it.next();
            observer.onLogin(user);
        }
    }

    public void addListener(LoginObserver listener) {
        // Uses equals, so an already-registered observer is ignored.
        if (observers.contains(listener))
            return;
        observers.add(listener);
    }

    public void notifyLogout(UserItem user) {
        for (int i = 0; i < observers.size(); i++) {
            LoginObserver observer = (LoginObserver) observers.get(i);
            // Null entries are skipped.
            if (observer != null) {
                observer.onLogout(user);
            }
        }
    }

    public void removeListener(LoginObserver listener) {
        observers.remove(listener);
    }
}
