/*
 * Single-method contract for objects that can be asked to refresh.
 */
package com.solsabex.framework.app.widget;

public interface Refreshable {
    public abstract void refresh();
}
