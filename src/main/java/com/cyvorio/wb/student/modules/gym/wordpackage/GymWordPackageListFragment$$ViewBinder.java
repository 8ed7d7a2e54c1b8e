/*
 * Connects the word package list fragment to its inflated layout. bind looks up each view by
 * resource id, casts it into the matching fragment field, and wires five views to the fragment's
 * single onClick handler. unbind clears the fields again. bind must run on a view tree that holds
 * every listed id. unbind only drops the field references, so the listeners stay on the views.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvorio.wb.student.R;

/**
 * The fragment's ButterKnife.bind call in onCreateViewImpl hands this object the inflated root as
 * source. A missing or wrongly typed view therefore fails here at bind time, not later on first
 * use.
 */
public class GymWordPackageListFragment$$ViewBinder implements ViewBinder<GymWordPackageListFragment> {
  @Override
  public void bind(Finder finder, final GymWordPackageListFragment target, Object source) {
    // Reused for every lookup. Each pair of lines finds a view and then casts it to the declared
    // type of the field it fills.
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted
    // description names the field in that error message.
    view = finder.findRequiredView(source, R.id._tv_unlocked_controlled_word, "field 'tvControlledWord'");
    target.tvControlledWord = finder.castView(view, R.id._tv_unlocked_controlled_word, "field 'tvControlledWord'");
    view = finder.findRequiredView(source, R.id._tv_unlocked_not_controlled_word, "field 'tvNotControlledWord'");
    target.tvNotControlledWord = finder.castView(view, R.id._tv_unlocked_not_controlled_word, "field 'tvNotControlledWord'");
    view = finder.findRequiredView(source, R.id._iv_wrong_word_package, "field 'ivErrorWordPackage'");
    target.ivErrorWordPackage = finder.castView(view, R.id._iv_wrong_word_package, "field 'ivErrorWordPackage'");
    view = finder.findRequiredView(source, R.id._tv_wrong_word_package_name, "field 'tvErrorPackageName'");
    target.tvErrorPackageName = finder.castView(view, R.id._tv_wrong_word_package_name, "field 'tvErrorPackageName'");
    view = finder.findRequiredView(source, R.id._tv_wrong_word_count, "field 'tvWrongWordCount'");
    target.tvWrongWordCount = finder.castView(view, R.id._tv_wrong_word_count, "field 'tvWrongWordCount'");
    view = finder.findRequiredView(source, R.id._tv_unlock_word_pack_title, "field 'tvUnlockedWpCount'");
    target.tvUnlockedWpCount = finder.castView(view, R.id._tv_unlock_word_pack_title, "field 'tvUnlockedWpCount'");
    // Both grids are bound only as fields here. The fragment sets their adapters and item click
    // handlers afterwards.
    view = finder.findRequiredView(source, R.id._gv_unlock_gridview, "field 'unlockGridView'");
    target.unlockGridView = finder.castView(view, R.id._gv_unlock_gridview, "field 'unlockGridView'");
    view = finder.findRequiredView(source, R.id._gv_lock_gridview, "field 'lockGridView'");
    target.lockGridView = finder.castView(view, R.id._gv_lock_gridview, "field 'lockGridView'");
    // This view both fills a field and gets a click listener, so the description names both
    // targets for the error message.
    view = finder.findRequiredView(source, R.id._btn_start_train, "field 'btnStartTrain' and method 'onClick'");
    target.btnStartTrain = finder.castView(view, R.id._btn_start_train, "field 'btnStartTrain'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a rapid double tap does not run onClick twice. Every wired view
    // forwards the raw View, so onClick can branch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id._ll_unlock, "field 'llUnlock'");
    target.llUnlock = finder.castView(view, R.id._ll_unlock, "field 'llUnlock'");
    view = finder.findRequiredView(source, R.id._ll_empty_lock_view, "field 'llLockEmptyView'");
    target.llLockEmptyView = finder.castView(view, R.id._ll_empty_lock_view, "field 'llLockEmptyView'");
    view = finder.findRequiredView(source, R.id._tv_war_word_pack_title, "field 'tvWarWpCount'");
    target.tvWarWpCount = finder.castView(view, R.id._tv_war_word_pack_title, "field 'tvWarWpCount'");
    // The four war slots come in pairs, each an empty placeholder image plus a package view,
    // numbered one to four. The fragment toggles each pair together.
    view = finder.findRequiredView(source, R.id._iv_empty_one, "field 'ivEmptyOne'");
    target.ivEmptyOne = finder.castView(view, R.id._iv_empty_one, "field 'ivEmptyOne'");
    view = finder.findRequiredView(source, R.id._gv_war_word_one, "field 'gymWpViewOne'");
    target.gymWpViewOne = finder.castView(view, R.id._gv_war_word_one, "field 'gymWpViewOne'");
    view = finder.findRequiredView(source, R.id._iv_empty_two, "field 'ivEmptyTwo'");
    target.ivEmptyTwo = finder.castView(view, R.id._iv_empty_two, "field 'ivEmptyTwo'");
    view = finder.findRequiredView(source, R.id._gv_war_word_two, "field 'gymWpViewTwo'");
    target.gymWpViewTwo = finder.castView(view, R.id._gv_war_word_two, "field 'gymWpViewTwo'");
    view = finder.findRequiredView(source, R.id._iv_empty_three, "field 'ivEmptyThree'");
    target.ivEmptyThree = finder.castView(view, R.id._iv_empty_three, "field 'ivEmptyThree'");
    view = finder.findRequiredView(source, R.id._gv_war_word_three, "field 'gymWpViewThree'");
    target.gymWpViewThree = finder.castView(view, R.id._gv_war_word_three, "field 'gymWpViewThree'");
    view = finder.findRequiredView(source, R.id._iv_empty_four, "field 'ivEmptyFour'");
    target.ivEmptyFour = finder.castView(view, R.id._iv_empty_four, "field 'ivEmptyFour'");
    view = finder.findRequiredView(source, R.id._gv_war_word_four, "field 'gymWpViewFour'");
    target.gymWpViewFour = finder.castView(view, R.id._gv_war_word_four, "field 'gymWpViewFour'");
    // The adjust button gets a listener here, but bindWordPackageInfo later makes it non-clickable
    // when four or fewer packages are unlocked, so this listener does not always fire.
    view = finder.findRequiredView(source, R.id._btn_adjust_war_devil, "field 'btnAdjust' and method 'onClick'");
    target.btnAdjust = finder.castView(view, R.id._btn_adjust_war_devil, "field 'btnAdjust'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // These three views are found only to attach listeners. No field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id._tv_unlock_explain, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id._rl_wrong_word_package, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id._btn_war_word_explain, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Sets every one of the 21 bound fields to null so the fragment stops holding a dead view tree.
   * Listeners set in bind stay on the views. Any fragment code that reads these fields after this
   * point gets null.
   */
  @Override
  public void unbind(GymWordPackageListFragment target) {
    target.tvControlledWord = null;
    target.tvNotControlledWord = null;
    target.ivErrorWordPackage = null;
    target.tvErrorPackageName = null;
    target.tvWrongWordCount = null;
    target.tvUnlockedWpCount = null;
    target.unlockGridView = null;
    target.lockGridView = null;
    target.btnStartTrain = null;
    target.llUnlock = null;
    target.llLockEmptyView = null;
    target.tvWarWpCount = null;
    target.ivEmptyOne = null;
    target.gymWpViewOne = null;
    target.ivEmptyTwo = null;
    target.gymWpViewTwo = null;
    target.ivEmptyThree = null;
    target.gymWpViewThree = null;
    target.ivEmptyFour = null;
    target.gymWpViewFour = null;
    target.btnAdjust = null;
  }
}
