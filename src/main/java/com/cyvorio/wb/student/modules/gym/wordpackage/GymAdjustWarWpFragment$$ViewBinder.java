/*
 * Connects the word-package adjusting fragment to its inflated layout. bind looks up each view by
 * resource id in the given source, casts it to the type of the matching field on the target and
 * stores it there. It then attaches one click listener to each of four further views. unbind
 * clears the same eighteen fields so the fragment no longer holds the views. bind must run before
 * any code reads those fields, and unbind after the last such read.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

import butterknife.ButterKnife;

public class GymAdjustWarWpFragment$$ViewBinder implements ButterKnife.ViewBinder<GymAdjustWarWpFragment> {
  /**
   * findRequiredView throws when no view with the id exists in source, so every listed view must
   * be in the inflated layout; the text argument only names the field or method in that error.
   * castView then casts the view to the field's declared type, so a layout that uses a different
   * widget type fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final GymAdjustWarWpFragment target, Object source) {
    target.tvWarWpTitle = finder.castView((View) finder.findRequiredView(source, 2131560126, "field 'tvWarWpTitle'"), 2131560126, "field 'tvWarWpTitle'");
    target.tvWarWpCount = finder.castView((View) finder.findRequiredView(source, 2131560127, "field 'tvWarWpCount'"), 2131560127, "field 'tvWarWpCount'");
    target.btnWarWpQuestion = finder.castView((View) finder.findRequiredView(source, 2131560128, "field 'btnWarWpQuestion'"), 2131560128, "field 'btnWarWpQuestion'");
    target.btnAdjust = finder.castView((View) finder.findRequiredView(source, 2131560129, "field 'btnAdjust'"), 2131560129, "field 'btnAdjust'");
    target.ivEmptyOne = finder.castView((View) finder.findRequiredView(source, 2131560131, "field 'ivEmptyOne'"), 2131560131, "field 'ivEmptyOne'");
    target.gymWpViewOne = finder.castView((View) finder.findRequiredView(source, 2131560132, "field 'gymWpViewOne'"), 2131560132, "field 'gymWpViewOne'");
    target.ivEmptyTwo = finder.castView((View) finder.findRequiredView(source, 2131560134, "field 'ivEmptyTwo'"), 2131560134, "field 'ivEmptyTwo'");
    target.gymWpViewTwo = finder.castView((View) finder.findRequiredView(source, 2131560135, "field 'gymWpViewTwo'"), 2131560135, "field 'gymWpViewTwo'");
    target.ivEmptyThree = finder.castView((View) finder.findRequiredView(source, 2131560137, "field 'ivEmptyThree'"), 2131560137, "field 'ivEmptyThree'");
    target.gymWpViewThree = finder.castView((View) finder.findRequiredView(source, 2131560138, "field 'gymWpViewThree'"), 2131560138, "field 'gymWpViewThree'");
    target.ivEmptyFour = finder.castView((View) finder.findRequiredView(source, 2131560140, "field 'ivEmptyFour'"), 2131560140, "field 'ivEmptyFour'");
    target.gymWpViewFour = finder.castView((View) finder.findRequiredView(source, 2131560141, "field 'gymWpViewFour'"), 2131560141, "field 'gymWpViewFour'");
    target.blockadeMainSwipe = finder.castView((View) finder.findRequiredView(source, 2131558859, "field 'blockadeMainSwipe'"), 2131558859, "field 'blockadeMainSwipe'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, 2131558699, "field 'scrollView'"), 2131558699, "field 'scrollView'");
    target.warWpGridView = finder.castView((View) finder.findRequiredView(source, 2131558701, "field 'warWpGridView'"), 2131558701, "field 'warWpGridView'");
    target.llEmptyView = finder.castView((View) finder.findRequiredView(source, 2131558702, "field 'llEmptyView'"), 2131558702, "field 'llEmptyView'");
    target.animGymWpView = finder.castView((View) finder.findRequiredView(source, 2131558703, "field 'animGymWpView'"), 2131558703, "field 'animGymWpView'");
    target.tvTip = finder.castView((View) finder.findRequiredView(source, 2131559111, "field 'tvTip'"), 2131559111, "field 'tvTip'");
    // These four ids equal the four cases of the fragment's onClick switch; each view gets its own
    // listener object built from this binder and the target.
    View view;
    view = finder.findRequiredView(source, 2131560130, "method 'onClick'");
    view.setOnClickListener(new SlotOneClickListener(this, target));
    view = finder.findRequiredView(source, 2131560133, "method 'onClick'");
    view.setOnClickListener(new SlotTwoClickListener(this, target));
    view = finder.findRequiredView(source, 2131560136, "method 'onClick'");
    view.setOnClickListener(new SlotThreeClickListener(this, target));
    view = finder.findRequiredView(source, 2131560139, "method 'onClick'");
    view.setOnClickListener(new SlotFourClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(GymAdjustWarWpFragment target) {
    target.tvWarWpTitle = null;
    target.tvWarWpCount = null;
    target.btnWarWpQuestion = null;
    target.btnAdjust = null;
    target.ivEmptyOne = null;
    target.gymWpViewOne = null;
    target.ivEmptyTwo = null;
    target.gymWpViewTwo = null;
    target.ivEmptyThree = null;
    target.gymWpViewThree = null;
    target.ivEmptyFour = null;
    target.gymWpViewFour = null;
    target.blockadeMainSwipe = null;
    target.scrollView = null;
    target.warWpGridView = null;
    target.llEmptyView = null;
    target.animGymWpView = null;
    target.tvTip = null;
  }
}
