/*
 * Caches the three text views of a class row so GroupItemAdapter can refill a recycled row without
 * looking them up again.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.widget.TextView;

class GroupItemHolder {
    final GroupItemAdapter adapter;
    TextView codeText;
    TextView subtitleText;
    TextView titleText;

    GroupItemHolder(GroupItemAdapter adapter)
    {
        this.adapter = adapter;
    }
}
