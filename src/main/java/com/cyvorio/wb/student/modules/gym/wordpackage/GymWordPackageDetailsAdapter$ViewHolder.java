/*
 * Keeps the views of one word-detail row: word and meaning texts, progress bar and label, lock
 * panel, background and an icon. The constructor fills each @Bind field through ButterKnife.bind
 * so getView can restyle the row without searching it.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

class GymWordPackageDetailsAdapter$ViewHolder {
  @Bind(2131558456)
  TextView tvWord;
  @Bind(2131558448)
  View viewProgress;
  @Bind(2131558459)
  TextView tvProgress;
  @Bind(2131558457)
  RelativeLayout rlProgress;
  @Bind(2131558460)
  LinearLayout llLock;
  @Bind(2131558454)
  RelativeLayout rlBg;
  @Bind(2131558455)
  ImageView ivIconControlled;
  @Bind(2131558463)
  TextView tvWordZH;

  GymWordPackageDetailsAdapter$ViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
