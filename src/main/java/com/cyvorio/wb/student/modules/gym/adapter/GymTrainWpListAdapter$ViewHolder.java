/*
 * Holds the views of one word row. The constructor fills every annotated field from the given row
 * view, so the holder is ready as soon as it is built.
 */
package com.cyvorio.wb.student.modules.gym.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

class GymTrainWpListAdapter$ViewHolder {
	@Bind(2131558454)
	RelativeLayout llBg;
	@Bind(2131558456)
	TextView tvWord;
	@Bind(2131558458)
	View viewBg;
	@Bind(2131558448)
	View viewProgress;
	@Bind(2131558459)
	TextView tvProgress;
	@Bind(2131558462)
	TextView tvLocked;
	@Bind(2131558461)
	ImageView ivLock;
	@Bind(2131558455)
	ImageView ivIconControlled;

	GymTrainWpListAdapter$ViewHolder(View view) {
		// The view passed here must contain every bound id, because the generated binder requires
		// each one.
		ButterKnife.bind(this, view);
	}
}
