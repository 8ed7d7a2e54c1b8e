/*
 * On a retry click, starts a reload of the fragment's webView and then resets its errorCode to 0.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

class WhatIsClassGroupRetryListener implements View.OnClickListener {
    final WhatIsClassGroupFragment fragment;

    WhatIsClassGroupRetryListener(WhatIsClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.webView.reload();
        fragment.errorCode = 0;
    }
}
