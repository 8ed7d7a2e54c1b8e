package com.solsabex.framework.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.app.activity.NavigateActivity;

/**
 * A page shown by NavigateActivity on top of the pages below it. It can slide back (setSlideable),
 * knows its enter and exit animation, opens further pages (showFragment) and closes itself
 * (finish).
 */
public class BaseSubFragment extends HSlidingBackFragment {
    private FragmentAnimation animationType = FragmentAnimation.RIGHT_TO_LEFT;
    private Activity hostActivity;
    private Object parent;

    /**
     * Ties the page to its host before the platform attaches it; parent is the page or object
     * that opened it.
     */
    public void attach(Activity activity, Object parent) {
        this.hostActivity = activity;
        this.parent = parent;
    }

    /**
     * The activity the page lives in, or the one given to attach() while it is not added yet.
     */
    /**
     * The page or object given to attach() as this page's parent, or null.
     */
    public Object getParent() {
        return parent;
    }

    Activity getAttachedActivity() {
        Activity activity = getActivity();
        return activity != null ? activity : hostActivity;
    }

    /**
     * Builds the page content; override onCreateViewImpl(Bundle).
     */
    @Override
    public View createContentView(ViewGroup parent, Bundle savedInstanceState) {
        return onCreateViewImpl(savedInstanceState);
    }

    public View onCreateViewImpl(Bundle savedInstanceState) {
        return null;
    }

    public void setAnimationType(FragmentAnimation animationType) {
        this.animationType = animationType == null ? FragmentAnimation.ANIM_NONE : animationType;
    }

    /**
     * 0 no animation, 1 right to left, 2 bottom to top (the order of FragmentAnimation).
     */
    public void setAnimationType(int type) {
        FragmentAnimation[] values = FragmentAnimation.values();
        setAnimationType(type >= 0 && type < values.length ? values[type] : FragmentAnimation.ANIM_NONE);
    }

    public FragmentAnimation getAnimationType() {
        return animationType;
    }

    /**
     * Opens a page above this one.
     */
    public void showFragment(BaseSubFragment fragment) {
        if (fragment == null) {
            return;
        }
        NavigateActivity activity = getNavigateActivity();
        if (activity != null) {
            activity.showFragment(fragment);
        }
    }

    /**
     * Replaces this page with another one.
     */
    public void switchFragment(Fragment fragment) {
        NavigateActivity activity = getNavigateActivity();
        if (activity != null && fragment != null) {
            activity.removeFragment(this, false);
            activity.showFragment(fragment);
        }
    }

    /**
     * Closes the page: slides it out when it can slide, otherwise removes it at once. A page shown
     * inside another page closes that page.
     */
    public void finish() {
        if (getParentFragment() instanceof BaseSubFragment) {
            ((BaseSubFragment) getParentFragment()).finish();
            return;
        }
        closePane();
    }

    /**
     * The page has been closed (slid out, or finished without a pane): it leaves the activity.
     */
    @Override
    public void onPanelClosed(View panel) {
        super.onPanelClosed(panel);
        NavigateActivity activity = getNavigateActivity();
        if (activity != null) {
            activity.removeFragment(this, panel == null);
        }
    }

    /**
     * The page right below this one in the activity, or null.
     */
    public Fragment getPreviousFragment() {
        NavigateActivity activity = getNavigateActivity();
        return activity == null ? null : activity.getPreviousFragment(this);
    }

    /**
     * Named services: the activity and the application route them.
     */
    public Object getSystemService(String name) {
        Context context = getAttachedActivity();
        if (context == null) {
            return null;
        }
        return context.getSystemService(name);
    }

    private NavigateActivity getNavigateActivity() {
        Activity activity = getAttachedActivity();
        if (activity instanceof NavigateActivity) {
            return (NavigateActivity) activity;
        }
        return null;
    }
}
