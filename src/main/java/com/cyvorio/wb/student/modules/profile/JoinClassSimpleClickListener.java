/*
 * On click, opens JoinClassFragment through the class list fragment without logging any event.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

class JoinClassSimpleClickListener implements View.OnClickListener {
    final ClassListFragment fragment;

    JoinClassSimpleClickListener(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showFragment((JoinClassFragment) JoinClassFragment.instantiate(this.fragment.getActivity(), JoinClassFragment.class.getName()));
    }
}
