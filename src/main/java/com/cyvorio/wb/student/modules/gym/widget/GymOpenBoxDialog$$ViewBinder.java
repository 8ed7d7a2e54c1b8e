/*
 * Connects the open-box dialog's annotated fields to views for ButterKnife. bind looks up each
 * required view by its numeric id and casts it to the field's type. unbind sets the same seventeen
 * fields back to null. The two methods must stay in step: a field added to one but not the other
 * is either never filled or never released.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * T is limited to GymOpenBoxDialog so the fields, which are package-private there, can be assigned
 * directly.
 */
public class GymOpenBoxDialog$$ViewBinder<T extends GymOpenBoxDialog> implements ViewBinder<T> {

  /**
   * findRequiredView throws if the view is missing from source, and castView throws if the type
   * does not match; both put the quoted field description in the error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {

    // One reused local holds each view between lookup and cast; each pair uses the same id for
    // both calls.
    View view;
    view = (View) finder.findRequiredView(source, 2131558591, "field 'mOpenBg'");
    target.mOpenBg = finder.castView(view, 2131558591, "field 'mOpenBg'");
    view = (View) finder.findRequiredView(source, 2131558592, "field 'mBoxType'");
    target.mBoxType = finder.castView(view, 2131558592, "field 'mBoxType'");
    view = (View) finder.findRequiredView(source, 2131558604, "field 'mAwardIconView'");
    target.mAwardIconView = finder.castView(view, 2131558604, "field 'mAwardIconView'");
    view = (View) finder.findRequiredView(source, 2131558593, "field 'mNumView'");
    target.mNumView = finder.castView(view, 2131558593, "field 'mNumView'");
    view = (View) finder.findRequiredView(source, 2131558605, "field 'mDescView'");
    target.mDescView = finder.castView(view, 2131558605, "field 'mDescView'");
    view = (View) finder.findRequiredView(source, 2131558606, "field 'mWordNum'");
    target.mWordNum = finder.castView(view, 2131558606, "field 'mWordNum'");
    view = (View) finder.findRequiredView(source, 2131558607, "field 'mSnow'");
    target.mSnow = finder.castView(view, 2131558607, "field 'mSnow'");
    view = (View) finder.findRequiredView(source, 2131558594, "field 'mAwardLayout'");
    target.mAwardLayout = finder.castView(view, 2131558594, "field 'mAwardLayout'");
    view = (View) finder.findRequiredView(source, 2131558596, "field 'ivLight'");
    target.ivLight = finder.castView(view, 2131558596, "field 'ivLight'");
    view = (View) finder.findRequiredView(source, 2131558597, "field 'gymWpView'");
    target.gymWpView = finder.castView(view, 2131558597, "field 'gymWpView'");
    view = (View) finder.findRequiredView(source, 2131558595, "field 'mPackageLayout'");
    target.mPackageLayout = finder.castView(view, 2131558595, "field 'mPackageLayout'");
    view = (View) finder.findRequiredView(source, 2131558598, "field 'mWordView'");
    target.mWordView = finder.castView(view, 2131558598, "field 'mWordView'");
    view = (View) finder.findRequiredView(source, 2131558600, "field 'ivAward'");
    target.ivAward = finder.castView(view, 2131558600, "field 'ivAward'");
    view = (View) finder.findRequiredView(source, 2131558601, "field 'tvWpTitle'");
    target.tvWpTitle = finder.castView(view, 2131558601, "field 'tvWpTitle'");
    view = (View) finder.findRequiredView(source, 2131558602, "field 'tvWpContent'");
    target.tvWpContent = finder.castView(view, 2131558602, "field 'tvWpContent'");
    view = (View) finder.findRequiredView(source, 2131558603, "field 'tvContentTwo'");
    target.tvContentTwo = finder.castView(view, 2131558603, "field 'tvContentTwo'");
    view = (View) finder.findRequiredView(source, 2131558599, "field 'llWpContent'");
    target.llWpContent = finder.castView(view, 2131558599, "field 'llWpContent'");
  }

  /**
   * Drops the view references so they are not held after unbinding; it covers every field that
   * bind assigns.
   */
  @Override public void unbind(T target) {
    target.mOpenBg = null;
    target.mBoxType = null;
    target.mAwardIconView = null;
    target.mNumView = null;
    target.mDescView = null;
    target.mWordNum = null;
    target.mSnow = null;
    target.mAwardLayout = null;
    target.ivLight = null;
    target.gymWpView = null;
    target.mPackageLayout = null;
    target.mWordView = null;
    target.ivAward = null;
    target.tvWpTitle = null;
    target.tvWpContent = null;
    target.tvContentTwo = null;
    target.llWpContent = null;
  }
}
