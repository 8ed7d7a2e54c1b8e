/*
 * Base class for a plugin tied to one fragment at construction, with overridable hooks that
 * default to doing nothing and to an opaque light grey background.
 */
package com.solsabex.framework.app.fragment;

public abstract class FragmentPlugin {
    private BaseUIFragment fragment;

    public FragmentPlugin(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    public BaseUIFragment getFragment() {
        return fragment;
    }

    public void onStateChanged(boolean active) {

    }

    public int getBackgroundColor() {
        return 0xFFF6F6F6;
    }
}
