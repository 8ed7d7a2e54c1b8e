/*
 * Attaches the seven views of ContributesFromFriendsFragment to its fields by resource id, and
 * detaches them again. bind looks each view up in source, failing when one is absent, and casts it
 * to the field's type. unbind sets the same seven fields back to null, so the fragment must not
 * use them after unbinding.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class ContributesFromFriendsFragment$$ViewBinder implements ButterKnife.ViewBinder<ContributesFromFriendsFragment> {
  /**
   * Each quoted field description is used only in the error raised when a view is missing or has
   * the wrong type.
   */
  @Override public void bind(final Finder finder, final ContributesFromFriendsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131427468, "field 'tvMyCoinContributeCount'");
    target.tvMyCoinContributeCount = finder.castView(view, 2131427468, "field 'tvMyCoinContributeCount'");
    view = finder.findRequiredView(source, 2131427469, "field 'tvMyCoinCanGet'");
    target.tvMyCoinCanGet = finder.castView(view, 2131427469, "field 'tvMyCoinCanGet'");
    view = finder.findRequiredView(source, 2131427466, "field 'llCoinTips'");
    target.llCoinTips = finder.castView(view, 2131427466, "field 'llCoinTips'");
    view = finder.findRequiredView(source, 2131427470, "field 'tvGetContribute'");
    target.tvGetContribute = finder.castView(view, 2131427470, "field 'tvGetContribute'");
    view = finder.findRequiredView(source, 2131427471, "field 'lvYesterdayDetail'");
    target.lvYesterdayDetail = finder.castView(view, 2131427471, "field 'lvYesterdayDetail'");
    view = finder.findRequiredView(source, 2131427472, "field 'llYesterdayDetailEmpty'");
    // This field is a plain View, so no cast is needed.
    target.llYesterdayDetailEmpty = view;
    view = finder.findRequiredView(source, 2131427473, "field 'tvInviteFriend'");
    target.tvInviteFriend = finder.castView(view, 2131427473, "field 'tvInviteFriend'");
  }

  @Override public void unbind(ContributesFromFriendsFragment target) {
    target.tvMyCoinContributeCount = null;
    target.tvMyCoinCanGet = null;
    target.llCoinTips = null;
    target.tvGetContribute = null;
    target.lvYesterdayDetail = null;
    target.llYesterdayDetailEmpty = null;
    target.tvInviteFriend = null;
  }
}
