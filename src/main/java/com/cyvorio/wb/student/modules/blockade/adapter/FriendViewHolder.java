package com.cyvorio.wb.student.modules.blockade.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one PK ranking row's views. It is stored as the row's tag for reuse.
 */
class FriendViewHolder {

        final FriendAdapter adapter;
        public RelativeLayout rootView;
        public TextView rankText;
        public ImageView avatarView;
        public ImageView rankIcon;
        public TextView nameView;
        public TextView schoolView;
        public TextView primaryStatText;
        public TextView secondaryStatText;

        FriendViewHolder(FriendAdapter adapter) {
            this.adapter = adapter;
        }
}
