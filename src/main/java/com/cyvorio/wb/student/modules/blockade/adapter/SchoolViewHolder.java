/*
 * Caches the child views of one challenge row, found once at inflation, so SchoolAdapter can
 * rebind a recycled row without searching its layout again.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SchoolViewHolder {

        final SchoolAdapter adapter;
        public TextView rankView;
        public ImageView logoView;
        public TextView nameView;
        public TextView schoolView;
        public TextView scoreView;
        public LinearLayout container;

        SchoolViewHolder(SchoolAdapter adapter) {
            this.adapter = adapter;
        }
}
