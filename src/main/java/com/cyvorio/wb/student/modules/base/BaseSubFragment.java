package com.cyvorio.wb.student.modules.base;

import android.view.View;

public class BaseSubFragment extends HSlidingBackFragment {

    /**
     * 导航器
     */
    private SubPageNavigator navigator;

    /**
     * 父Fragment
     */
    private BaseSubFragment parentFragment;

    /**
     * fragment的tag
     */
    private String tag = "";

    @Override
    public final void onPanelClosed(View panel) {
        super.onPanelClosed(panel);

        // Closing the panel by sliding removes this page through the navigator; without a
        // navigator nothing is removed.
        if (navigator != null) {
            navigator.closeSubPage(this);
        }

    }


    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        super.onPanelSlide(panel, slideOffset);
    }

    public final BaseSubFragment attach(SubPageNavigator navigator, BaseSubFragment fragment) {
        this.navigator = navigator;
        this.parentFragment = fragment;
        return this;
    }

    public final void openSubPage(BaseSubFragment subPage) {
        if (navigator != null) {
            // The new page shares this page's navigator and records this page as its parent; a
            // page that was never attached cannot open others.
            subPage.attach(navigator, this);
            navigator.openSubPage(subPage);
        }

    }

    public final void closeSubPage() {
        if (navigator != null) {
            // Closes every sub-page, not only this one.
            navigator.closeAllSubPages();
        }
    }

    public final void setPageTag(String tag) {
        this.tag = tag;
    }

    public final String getPageTag() {
        return tag;
    }

    public void onVisibleChanged(boolean visible) {
        log("Visible: " + visible);
    }

    public final BaseSubFragment getParentSubPage() {
        return parentFragment;
    }

    public final SubPageNavigator getNavigator() {
        return navigator;
    }
}
