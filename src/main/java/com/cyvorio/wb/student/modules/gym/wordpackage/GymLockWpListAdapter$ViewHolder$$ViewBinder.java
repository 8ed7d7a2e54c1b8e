/*
 * Binds a lock-list row holder's picture, name and description fields from the row view by
 * resource id, throwing if any is missing, and clears the three fields again in unbind. The listed
 * ids must exist in the row layout.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

import butterknife.ButterKnife;

public class GymLockWpListAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<GymLockWpListAdapter$ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final GymLockWpListAdapter$ViewHolder target, Object source) {
    target.ivPicture = finder.castView((View) finder.findRequiredView(source, 2131558443, "field 'ivPicture'"), 2131558443, "field 'ivPicture'");
    target.tvWpName = finder.castView((View) finder.findRequiredView(source, 2131558444, "field 'tvWpName'"), 2131558444, "field 'tvWpName'");
    target.tvDes = finder.castView((View) finder.findRequiredView(source, 2131558445, "field 'tvDes'"), 2131558445, "field 'tvDes'");
  }

  @Override public void unbind(GymLockWpListAdapter$ViewHolder target) {
    target.ivPicture = null;
    target.tvWpName = null;
    target.tvDes = null;
  }
}
