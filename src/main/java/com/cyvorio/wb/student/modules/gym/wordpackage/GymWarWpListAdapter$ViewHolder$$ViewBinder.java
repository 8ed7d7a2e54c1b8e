/*
 * Connects the two view fields of a war-list row holder to views of the inflated row by resource
 * id, and nulls both in unbind. Each found view is cast to its field's type, and the field name
 * passed along labels a lookup that fails.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GymWarWpListAdapter$ViewHolder$$ViewBinder implements ViewBinder<GymWarWpListAdapter$ViewHolder> {
  @Override public void bind(final Finder finder, final GymWarWpListAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558465, "field 'imageView'");
    target.imageView = finder.castView(view, 2131558465, "field 'imageView'");
    view = finder.findRequiredView(source, 2131558464, "field 'gymWpView'");
    target.gymWpView = finder.castView(view, 2131558464, "field 'gymWpView'");
  }

  @Override public void unbind(GymWarWpListAdapter$ViewHolder target) {
    target.imageView = null;
    target.gymWpView = null;
  }
}
