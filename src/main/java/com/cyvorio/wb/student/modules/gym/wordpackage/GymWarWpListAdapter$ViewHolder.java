/*
 * Keeps the selection marker and package view of one war-list row; the constructor fills both
 * @Bind fields through ButterKnife.bind.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvorio.wb.student.widgets.GymWpView;

public class GymWarWpListAdapter$ViewHolder {
  @Bind(2131558465)
  ImageView imageView;
  @Bind(2131558464)
  GymWpView gymWpView;

  GymWarWpListAdapter$ViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
