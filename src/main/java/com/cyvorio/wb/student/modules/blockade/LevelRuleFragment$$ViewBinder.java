/*
 * ButterKnife binder that fills LevelRuleFragment's eight view fields. bind looks up each numeric
 * view id in source and casts the view to the field's type, and unbind sets the same eight fields
 * back to null.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LevelRuleFragment$$ViewBinder<T extends com.cyvorio.wb.student.modules.blockade.LevelRuleFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when a view is missing, so every
   * listed view must exist in the inflated layout. Fields are assigned in the order listed.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131428041, "field 'mCurrentScore'");
    target.mCurrentScore = finder.castView(view, 2131428041, "field 'mCurrentScore'");
    view = finder.findRequiredView(source, 2131428044, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131428044, "field 'mWebView'");
    view = finder.findRequiredView(source, 2131428037, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, 2131428037, "field 'mAvatar'");
    view = finder.findRequiredView(source, 2131428038, "field 'mUserName'");
    target.mUserName = finder.castView(view, 2131428038, "field 'mUserName'");
    view = finder.findRequiredView(source, 2131428039, "field 'mLevel'");
    target.mLevel = finder.castView(view, 2131428039, "field 'mLevel'");
    view = finder.findRequiredView(source, 2131428043, "field 'mLastScore'");
    target.mLastScore = finder.castView(view, 2131428043, "field 'mLastScore'");
    view = finder.findRequiredView(source, 2131428042, "field 'mTotalScore'");
    target.mTotalScore = finder.castView(view, 2131428042, "field 'mTotalScore'");
    view = finder.findRequiredView(source, 2131428040, "field 'mScoreBar'");
    target.mScoreBar = finder.castView(view, 2131428040, "field 'mScoreBar'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCurrentScore = null;
    target.mWebView = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mLevel = null;
    target.mLastScore = null;
    target.mTotalScore = null;
    target.mScoreBar = null;
  }
}
