/*
 * Keeps the views of one unlock-list row so the adapter can bind data without searching the row
 * again. The constructor fills each @Bind field by resource id through ButterKnife.bind. The
 * adapter keeps packageId between binds.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

class GymUnlockWpListAdapter$ViewHolder {
  @Bind(2131558446)
  ImageView ivNew;
  @Bind(2131558443)
  ImageView ivPicture;
  @Bind(2131558444)
  TextView tvWpName;
  @Bind(2131558448)
  ImageView viewProgress;
  @Bind(2131558451)
  TextView tvLevel;
  @Bind(2131558450)
  TextView tvLevelDown;
  @Bind(2131558449)
  ImageView ivCircleBg;
  @Bind(2131558447)
  View viewProgressBg;
  @Bind(2131558452)
  TextView tvLevelNum;
  // The id of the package this row was last bound to.
  int packageId;

  GymUnlockWpListAdapter$ViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
