/*
 * Holds the looked-up child views of one level row so LevelAdapter can rebind a recycled row
 * without searching the layout again.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LevelViewHolder {

        final LevelAdapter adapter;
        public ImageView avatar;
        public TextView nameView;
        public TextView levelView;
        public ImageView levelIcon;

        LevelViewHolder(LevelAdapter adapter) {
            this.adapter = adapter;
        }
}
