/*
 * Groups the widgets of a single rank row with the fragment that owns the list; the fragment is
 * fixed at construction, while the view fields start null and are filled by whoever builds the
 * row.
 */
package com.cyvorio.wb.student.modules.message;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one rank row, kept in the row's tag.
 */
class RankViewHolder {
    RelativeLayout rootLayout;
    TextView rankText;
    ImageView rankIcon;
    ImageView avatarView;
    TextView nameText;
    TextView scoreText;
    TextView timeText;
    TextView countText;
    TextView levelText;
    TextView badgeText;
    TextView praiseCountText;
    RelativeLayout praiseLayout;
    final SelfTrainingRankFragment fragment;

    RankViewHolder(SelfTrainingRankFragment fragment) {
        this.fragment = fragment;
    }
}
