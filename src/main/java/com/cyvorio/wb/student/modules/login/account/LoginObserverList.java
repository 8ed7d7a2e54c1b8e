/*
 * Holds login observers in a copy-on-write list and sends login and logout events to each of them;
 * adding a listener that is already present does nothing.
 */
package com.cyvorio.wb.student.modules.login.account;

import com.cyvorio.wb.student.base.db.model.UserItem;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginObserverList {

    private List observers = new CopyOnWriteArrayList();

    public void notifyLogin(UserItem user) {
        // Iterates a snapshot; observers added or removed during this callback take effect on the
        // next notification.
        for (Iterator it = observers.iterator(); it.hasNext(); ) {
            LoginObserver observer = (LoginObserver) it.next();
            observer.onLogin(user);
        }
    }

    /**
     * Synchronized so the contains check and the add happen together, which keeps each listener in
     * the list at most once even when adds run concurrently.
     */
    public synchronized void addListener(LoginObserver listener) {
        if (observers.contains(listener))
            return;
        observers.add(listener);
    }

    /**
     * Walks a snapshot in the same way as notifyLogin, and skips null entries.
     */
    public void notifyLogout(UserItem user) {
        for (Iterator it = observers.iterator(); it.hasNext(); ) {
            LoginObserver observer = (LoginObserver) it.next();
            if (observer != null) {
                observer.onLogout(user);
            }
        }
    }

    public void removeListener(LoginObserver listener) {
        observers.remove(listener);
    }
}
