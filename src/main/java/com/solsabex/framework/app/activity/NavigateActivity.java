package com.solsabex.framework.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvorio.wb.student.R;
import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.fragment.FragmentPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the app's pages: one root page, and a stack of pages shown over it. Back keys go to the
 * top page first; a page that does not consume back is closed, and back on the root page alone
 * leaves the activity.
 */
public class NavigateActivity extends FragmentActivity {
    private FrameLayout rootContainer;
    private FrameLayout pageContainer;
    private BaseFragment rootFragment;
    private final List<Fragment> pages = new ArrayList<Fragment>();

    /**
     * Sets up the page containers; call it in onCreate before any page is shown.
     */
    public void initNavigate() {
        FrameLayout content = new FrameLayout(this);
        rootContainer = new FrameLayout(this);
        rootContainer.setId(View.generateViewId());
        pageContainer = new FrameLayout(this);
        pageContainer.setId(View.generateViewId());
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(rootContainer, new FrameLayout.LayoutParams(match));
        content.addView(pageContainer, new FrameLayout.LayoutParams(match));
        setContentView(content);
    }

    /**
     * Shows the fragment as the root page in place of the current one; pages above stay.
     */
    public void setRootFragment(BaseFragment fragment) {
        if (isFinishing() || fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(rootContainer.getId(), fragment);
        transaction.commitAllowingStateLoss();
        rootFragment = fragment;
    }

    /**
     * Shows the fragment over the current pages, with its enter animation.
     */
    public void showFragment(Fragment fragment) {
        if (isFinishing() || fragment == null || pages.contains(fragment)) {
            return;
        }
        Fragment previous = getTop();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(getEnterAnimation(fragment), 0);
        transaction.add(pageContainer.getId(), fragment);
        transaction.commitAllowingStateLoss();
        pages.add(fragment);
        if (previous instanceof BaseUIFragment) {
            ((BaseUIFragment) previous).onStateChanged(false);
        }
    }

    /**
     * Removes one page; animate plays its exit animation. The page below becomes active again.
     * Removing the root page with nothing above it leaves the activity.
     */
    public void removeFragment(Fragment fragment, boolean animate) {
        if (fragment == null) {
            return;
        }
        boolean wasTop = fragment == getTop();
        if (pages.remove(fragment)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, animate ? getExitAnimation(fragment) : 0);
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        } else if (fragment == rootFragment) {
            if (pages.isEmpty()) {
                finish();
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            rootFragment = null;
        } else {
            return;
        }
        Fragment top = getTop();
        if (wasTop && top instanceof BaseUIFragment) {
            ((BaseUIFragment) top).onStateChanged(true);
        }
    }

    /**
     * Closes every page above the root page.
     */
    public void clearBackStack() {
        if (pages.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            transaction.remove(page);
        }
        transaction.commitAllowingStateLoss();
        pages.clear();
        if (rootFragment instanceof BaseUIFragment) {
            ((BaseUIFragment) rootFragment).onStateChanged(true);
        }
    }

    /**
     * Removes the page on top, which is the root page when no page is above it.
     */
    public void removeTopFragment() {
        Fragment top = getTop();
        if (top == null) {
            return;
        }
        if (top == rootFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(top);
            transaction.commitAllowingStateLoss();
            rootFragment = null;
        } else {
            removeFragment(top, false);
        }
    }

    /**
     * The page on top, or null when it is not a framework page.
     */
    public BaseFragment getTopFragment() {
        Fragment top = getTop();
        return top instanceof BaseFragment ? (BaseFragment) top : null;
    }

    /**
     * The page right below the given one (the root page for the lowest page), or null.
     */
    public Fragment getPreviousFragment(Fragment fragment) {
        int index = pages.indexOf(fragment);
        if (index > 0) {
            return pages.get(index - 1);
        }
        return index == 0 ? rootFragment : null;
    }

    private Fragment getTop() {
        if (!pages.isEmpty()) {
            return pages.get(pages.size() - 1);
        }
        return rootFragment;
    }

    /**
     * The plugin a page uses for the app's own page chrome; none by default.
     */
    public FragmentPlugin getFragmentPlugin(BaseFragment fragment) {
        return null;
    }

    /**
     * Named services that the activity does not know are looked up in the application.
     */
    @Override
    public Object getSystemService(String name) {
        Object service = super.getSystemService(name);
        if (service == null && getApplication() != null) {
            service = getApplication().getSystemService(name);
        }
        return service;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment top = getTop();
        if (top instanceof BaseFragment && ((BaseFragment) top).onKeyDown(keyCode, event)) {
            return true;
        }
        // A page with nothing below it (no root page) is not closed: back leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && !pages.isEmpty() && getPreviousFragment(top) != null) {
            removeFragment(top, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private int getEnterAnimation(Fragment fragment) {
        FragmentAnimation animation = getAnimation(fragment);
        if (animation == FragmentAnimation.RIGHT_TO_LEFT) {
            return R.anim.slide_in_from_right;
        } else if (animation == FragmentAnimation.BOTTOM_TO_TOP) {
            return R.anim.push_bottom_in;
        }
        return 0;
    }

    private int getExitAnimation(Fragment fragment) {
        FragmentAnimation animation = getAnimation(fragment);
        if (animation == FragmentAnimation.RIGHT_TO_LEFT) {
            return R.anim.slide_out_to_right;
        } else if (animation == FragmentAnimation.BOTTOM_TO_TOP) {
            return R.anim.push_bottom_out;
        }
        return 0;
    }

    private FragmentAnimation getAnimation(Fragment fragment) {
        if (fragment instanceof BaseSubFragment) {
            return ((BaseSubFragment) fragment).getAnimationType();
        }
        return FragmentAnimation.ANIM_NONE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pages.clear();
        rootFragment = null;
    }
}
