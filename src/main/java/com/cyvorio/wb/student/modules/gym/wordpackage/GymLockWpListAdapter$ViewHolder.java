/*
 * Holds the three views of one lock-list row and the adapter that created it. The constructor
 * binds the fields from the given row view at once, so they are set as soon as the holder exists.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvorio.wb.student.R;

class GymLockWpListAdapter$ViewHolder {
    final GymLockWpListAdapter adapter;

    @Bind(R.id.iv_gym_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_word_pack_name)
    TextView tvWpName;
    @Bind(R.id.tv_word_pack_des)
    TextView tvDes;

    GymLockWpListAdapter$ViewHolder(GymLockWpListAdapter gymLockWpListAdapter, View view) {
        adapter = gymLockWpListAdapter;
        ButterKnife.bind(this, view);
    }
}
