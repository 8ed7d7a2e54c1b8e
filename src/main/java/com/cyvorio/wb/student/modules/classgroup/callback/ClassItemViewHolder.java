/*
 * Caches one class row's title, subtitle and thumbnail views so ClassItemAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.cyvorio.wb.student.modules.classgroup.callback;

import android.widget.ImageView;
import android.widget.TextView;

class ClassItemViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView thumbnail;

    final ClassItemAdapter adapter;
    ClassItemViewHolder(ClassItemAdapter a){
        this.adapter = a;
    }
}
