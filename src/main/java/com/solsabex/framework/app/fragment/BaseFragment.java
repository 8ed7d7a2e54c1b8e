/*
 * Gives every page one pattern for the platform callbacks: call the Fragment superclass method
 * first, then the matching overridable hook inside a try block. The superclass call comes first
 * because the support Fragment checks that it ran, and that check must not depend on whether the
 * hook succeeds. A failing hook is passed to onFailure and then swallowed, so the platform's
 * lifecycle goes on as if the callback had returned normally. Subclasses override the empty hooks
 * instead of the platform methods.
 */
package com.solsabex.framework.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.log.Logger;

/**
 * Base of every framework page. The platform callbacks are routed to the *Impl hooks, and any
 * exception thrown by a hook is caught and handed to onFailure.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Catching Throwable also traps Errors, so a failure in subclass code never leaves this
        // callback.
        try {
            onCreateImpl(savedInstanceState);
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // There is no superclass call here; Fragment's default returns null anyway, so the
            // hook alone decides the view.
            return onCreateViewImpl(inflater, container, savedInstanceState);
        } catch (Throwable t) {
            onFailure(t);
        }
        // Reached only after onCreateViewImpl threw: the page then has no view, and the support
        // library does not call onViewCreated for it.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            onViewCreatedImpl(view, savedInstanceState);
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            onActivityCreatedImpl(savedInstanceState);
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            onStartImpl();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            onResumeImpl();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            onPauseImpl();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            onStopImpl();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onDestroyView() {
        // The platform's teardown runs before onDestroyViewImpl, and the same order holds for
        // onStop, onDestroy and onDetach.
        super.onDestroyView();
        try {
            onDestroyViewImpl();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            onDestroyImpl();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            onDetachImpl();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            onHiddenChangedImpl(hidden);
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    public void onCreateImpl(Bundle savedInstanceState) {
    }

    public View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With this default a page shows no view at all unless a subclass returns one.
        return null;
    }

    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreatedImpl(Bundle savedInstanceState) {
    }

    public void onStartImpl() {
    }

    public void onResumeImpl() {
    }

    public void onPauseImpl() {
    }

    public void onStopImpl() {
    }

    public void onDestroyViewImpl() {
    }

    public void onDestroyImpl() {
    }

    public void onDetachImpl() {
    }

    public void onHiddenChangedImpl(boolean hidden) {
    }

    /**
     * A new intent for the activity, forwarded by the host to the page that should see it.
     */
    public void handleIntent(Intent intent) {
    }

    /**
     * Key events forwarded by the host activity; true means the page consumed the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves the key to the host activity's own handling.
        return false;
    }

    /**
     * Called with any exception a lifecycle hook threw.
     */
    public void onFailure(Throwable t) {
        // Any lifecycle failure is only logged here; subclasses override this method to react, for
        // example by closing the page.
        Logger.e("BaseFragment", t);
    }
}
