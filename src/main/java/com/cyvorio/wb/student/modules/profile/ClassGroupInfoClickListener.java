/*
 * On click, builds WhatIsClassGroupFragment by class name on the class list fragment's Activity
 * and shows it through that fragment. No arguments are passed.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.cyvorio.wb.student.modules.classgroup.WhatIsClassGroupFragment;

class ClassGroupInfoClickListener implements View.OnClickListener {
    final ClassListFragment fragment;

    ClassGroupInfoClickListener(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showFragment((WhatIsClassGroupFragment) WhatIsClassGroupFragment.instantiate(this.fragment.getActivity(), WhatIsClassGroupFragment.class.getName()));
    }
}
