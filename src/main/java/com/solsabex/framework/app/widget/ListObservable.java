/*
 * Broadcasts list changes to every registered ListObserver: full changes, insertions from a
 * position, removals at a position and checked-row refreshes. Registration comes from
 * android.database.Observable, which holds mObservers. Each notify method locks that list and
 * walks it from the last observer to the first.
 */
package com.solsabex.framework.app.widget;

import android.database.Observable;

public class ListObservable extends Observable {
    public ListObservable() {
    }

    public void notifyDataChanged() {
        synchronized (this.mObservers) {
            int i = this.mObservers.size();

            // Starting at the size and decrementing first visits indices from size-1 down to 0.
            // With three observers the calls go to 2, 1 and 0, and an empty list exits at once.
            do {
                --i;
                if (i < 0) {
                    break;
                }

                ((ListObserver) this.mObservers.get(i)).onChanged();
            } while (true);

        }
    }

    public void notifyItemRemoved(int pos) {
        synchronized (this.mObservers) {
            int i = this.mObservers.size();

            do {
                --i;
                if (i < 0) {
                    break;
                }

                ((ListObserver) this.mObservers.get(i)).onRemoved(pos);
            } while (true);

        }
    }

    public void notifyItemsInserted(int pos) {
        synchronized (this.mObservers) {
            int i = this.mObservers.size();

            do {
                --i;
                if (i < 0) {
                    break;
                }

                ((ListObserver) this.mObservers.get(i)).onInserted(pos);
            } while (true);

        }
    }

    public void notifyRowsChecked() {
        synchronized (this.mObservers) {
            int i = this.mObservers.size();

            do {
                --i;
                if (i < 0) {
                    break;
                }

                ((ListObserver) this.mObservers.get(i)).onRowsChecked();
            } while (true);

        }
    }
}
