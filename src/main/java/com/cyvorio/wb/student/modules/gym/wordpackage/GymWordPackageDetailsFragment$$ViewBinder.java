/*
 * Copies the fragment's layout views onto its fields and routes the unlock button's clicks back to
 * the fragment. The fragment's onCreateViewImpl calls ButterKnife.bind with its inflated root,
 * which runs bind here. Its onDestroyImpl calls ButterKnife.unbind, which runs unbind, so the
 * fields are only set between those two calls.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvorio.wb.student.R;

public class GymWordPackageDetailsFragment$$ViewBinder<T extends GymWordPackageDetailsFragment> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind time
   * rather than leaving a null field. The description string names the field in that failure.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
    target.viewProgress = view;
    view = finder.findRequiredView(source, R.id.tv_level_in_circle, "field 'tvLevelInCircle'");
    target.tvLevelInCircle = finder.castView(view, R.id.tv_level_in_circle, "field 'tvLevelInCircle'");
    view = finder.findRequiredView(source, R.id.tv_level_num, "field 'tvLevelNum'");
    target.tvLevelNum = finder.castView(view, R.id.tv_level_num, "field 'tvLevelNum'");
    view = finder.findRequiredView(source, R.id.tv_next_rank_word_count, "field 'tvNextRankWordCount'");
    target.tvNextRankWordCount = finder.castView(view, R.id.tv_next_rank_word_count, "field 'tvNextRankWordCount'");
    view = finder.findRequiredView(source, R.id.rl_progress, "field 'rlProgress'");
    target.rlProgress = finder.castView(view, R.id.rl_progress, "field 'rlProgress'");
    view = finder.findRequiredView(source, R.id.tv_unlock_word_count, "field 'tvUnLockWordCount'");
    target.tvUnLockWordCount = finder.castView(view, R.id.tv_unlock_word_count, "field 'tvUnLockWordCount'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    // The button is both stored and given a debouncing listener that forwards to target.onClick,
    // so taps arriving in quick succession are dropped before they reach onClick.
    view = finder.findRequiredView(source, R.id.btn_unlock_all, "field 'btnUnlockAll' and method 'onClick'");
    target.btnUnlockAll = finder.castView(view, R.id.btn_unlock_all, "field 'btnUnlockAll'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment keeps no view references after its view is torn down.
   */
  @Override public void unbind(T target) {
    target.ivPicture = null;
    target.viewProgress = null;
    target.tvLevelInCircle = null;
    target.tvLevelNum = null;
    target.tvNextRankWordCount = null;
    target.rlProgress = null;
    target.tvUnLockWordCount = null;
    target.gridView = null;
    target.btnUnlockAll = null;
  }
}
