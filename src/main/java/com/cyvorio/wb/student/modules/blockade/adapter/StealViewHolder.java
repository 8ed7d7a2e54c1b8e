package com.cyvorio.wb.student.modules.blockade.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one steal-list row's views. It is stored as the row's tag for reuse.
 */
class StealViewHolder {

        final StealAdapter adapter;
        public RelativeLayout rootView;
        public TextView numberText;
        public ImageView avatarView;
        public ImageView rankIcon;
        public TextView nameText;
        public TextView schoolText;
        public TextView scoreText;
        public TextView stealButton;
        public ImageView stateIcon;
        public ImageView helpIcon;

        StealViewHolder(StealAdapter adapter) {
            this.adapter = adapter;
        }
}
