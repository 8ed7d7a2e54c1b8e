/*
 * Connects the eight view fields of a word-detail row holder to views of the inflated row by
 * resource id, and nulls them all in unbind. bind finds each required view in source and casts it
 * to the field's widget or layout type. viewProgress is a plain View and is stored uncast. The
 * field names passed along label any lookup that fails, and unbind drops every reference so the
 * holder no longer refers to the row's views.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GymWordPackageDetailsAdapter$ViewHolder$$ViewBinder implements ViewBinder<GymWordPackageDetailsAdapter$ViewHolder> {
  @Override public void bind(final Finder finder, final GymWordPackageDetailsAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558456, "field 'tvWord'");
    target.tvWord = finder.castView(view, 2131558456, "field 'tvWord'");
    view = finder.findRequiredView(source, 2131558448, "field 'viewProgress'");
    target.viewProgress = view;
    view = finder.findRequiredView(source, 2131558459, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, 2131558459, "field 'tvProgress'");
    view = finder.findRequiredView(source, 2131558457, "field 'rlProgress'");
    target.rlProgress = finder.castView(view, 2131558457, "field 'rlProgress'");
    view = finder.findRequiredView(source, 2131558460, "field 'llLock'");
    target.llLock = finder.castView(view, 2131558460, "field 'llLock'");
    view = finder.findRequiredView(source, 2131558454, "field 'rlBg'");
    target.rlBg = finder.castView(view, 2131558454, "field 'rlBg'");
    view = finder.findRequiredView(source, 2131558455, "field 'ivIconControlled'");
    target.ivIconControlled = finder.castView(view, 2131558455, "field 'ivIconControlled'");
    view = finder.findRequiredView(source, 2131558463, "field 'tvWordZH'");
    target.tvWordZH = finder.castView(view, 2131558463, "field 'tvWordZH'");
  }

  @Override public void unbind(GymWordPackageDetailsAdapter$ViewHolder target) {
    target.tvWord = null;
    target.viewProgress = null;
    target.tvProgress = null;
    target.rlProgress = null;
    target.llLock = null;
    target.rlBg = null;
    target.ivIconControlled = null;
    target.tvWordZH = null;
  }
}
