/*
 * The public view fields start as null and are set outside this class. Only the owning adapter is
 * fixed at construction.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one ranking row's views. It is stored as the row's tag for reuse.
 */
class FriendRankViewHolder {

        /**
         * The adapter that created this holder, set once and never changed.
         */
        final FriendRankAdapter adapter;
        public RelativeLayout rootView;
        public TextView rankText;
        public ImageView avatarView;
        public ImageView rankIcon;
        public TextView nameView;
        public TextView schoolView;
        public TextView scoreText;
        public TextView levelText;
        public LinearLayout levelContainer;

        FriendRankViewHolder(FriendRankAdapter adapter) {
            this.adapter = adapter;
        }
}
