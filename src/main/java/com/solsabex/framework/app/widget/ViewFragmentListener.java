/*
 * Contract for receiving a View and a ShareItem from the caller.
 */
package com.solsabex.framework.app.widget;

import android.view.View;

import com.solsabex.framework.app.fragment.bean.ShareItem;

public interface ViewFragmentListener
{
    void setView(View view);
    void setFragment(ShareItem item);
}
