/*
 * Receiver of the four change notifications sent by ListObservable, each implemented by a
 * subclass.
 */
package com.solsabex.framework.app.widget;

public abstract class ListObserver {
    public ListObserver() {
    }

    public abstract void onChanged();

    public abstract void onInserted(int i);

    public abstract void onRowsChecked();

    public abstract void onRemoved(int index);
}
