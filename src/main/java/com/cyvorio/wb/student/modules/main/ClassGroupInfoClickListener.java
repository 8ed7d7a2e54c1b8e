/*
 * Click handler that builds a new WhatIsClassGroupFragment with no arguments on each click and
 * hands it to the owning MainClassFragment to show.
 */
package com.cyvorio.wb.student.modules.main;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.modules.classgroup.WhatIsClassGroupFragment;

class ClassGroupInfoClickListener implements View.OnClickListener {

    final MainClassFragment fragment;

    ClassGroupInfoClickListener(MainClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Fragment.instantiate creates the fragment by class name, using the host activity as the
        // context.
        WhatIsClassGroupFragment subFragment = (WhatIsClassGroupFragment) Fragment.instantiate(fragment.getActivity(),
                WhatIsClassGroupFragment.class.getName());
        fragment.showFragment(subFragment);
    }
}
