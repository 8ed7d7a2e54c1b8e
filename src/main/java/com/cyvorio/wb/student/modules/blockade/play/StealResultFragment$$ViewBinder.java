/*
 * Connects each view field of a StealResultFragment to a view found in a source through
 * ButterKnife's Finder, and clears the same fields again on unbind. bind looks up each view by a
 * numeric id with findRequiredView, which throws with the quoted field description when no such
 * view exists. castView then converts the view to the field's declared type; mShare and mGoOnBtn
 * are plain View fields and take the found view without a cast. unbind nulls each field that bind
 * set, so the fragment keeps no view references once its views are released.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for StealResultFragment; it has no fields of its own, so one
 * instance can bind or unbind any number of targets.
 */
public class StealResultFragment$$ViewBinder implements ViewBinder<StealResultFragment> {
  @Override
  public void bind(Finder finder, final StealResultFragment target, Object source) {
    // One local variable is reused for every lookup, and each id is passed again to castView so a
    // type-mismatch error names the same id and field as the lookup did.
    View view;
    // Fields are bound strictly in this order; if a required view is missing, the exception stops
    // binding at that point, leaving earlier fields set and later ones untouched.
    view = finder.findRequiredView(source, 2131428182, "field 'mMyIcon'");
    target.mMyIcon = finder.castView(view, 2131428182, "field 'mMyIcon'");
    view = finder.findRequiredView(source, 2131428209, "field 'mMyIconShare'");
    target.mMyIconShare = finder.castView(view, 2131428209, "field 'mMyIconShare'");
    view = finder.findRequiredView(source, 2131428184, "field 'mMyNameTxt'");
    target.mMyNameTxt = finder.castView(view, 2131428184, "field 'mMyNameTxt'");
    view = finder.findRequiredView(source, 2131428214, "field 'mMyNameTxtShare'");
    target.mMyNameTxtShare = finder.castView(view, 2131428214, "field 'mMyNameTxtShare'");
    view = finder.findRequiredView(source, 2131428186, "field 'mMyRate'");
    target.mMyRate = finder.castView(view, 2131428186, "field 'mMyRate'");
    view = finder.findRequiredView(source, 2131428188, "field 'mMyTime'");
    target.mMyTime = finder.castView(view, 2131428188, "field 'mMyTime'");
    view = finder.findRequiredView(source, 2131428187, "field 'mMyRateIcon'");
    target.mMyRateIcon = finder.castView(view, 2131428187, "field 'mMyRateIcon'");
    view = finder.findRequiredView(source, 2131428196, "field 'mOtherRateIcon'");
    target.mOtherRateIcon = finder.castView(view, 2131428196, "field 'mOtherRateIcon'");
    view = finder.findRequiredView(source, 2131428189, "field 'mMyUseTimeIcon'");
    target.mMyUseTimeIcon = finder.castView(view, 2131428189, "field 'mMyUseTimeIcon'");
    view = finder.findRequiredView(source, 2131428198, "field 'mOtherUseTimeIcon'");
    target.mOtherUseTimeIcon = finder.castView(view, 2131428198, "field 'mOtherUseTimeIcon'");
    view = finder.findRequiredView(source, 2131428183, "field 'mMyWin'");
    target.mMyWin = finder.castView(view, 2131428183, "field 'mMyWin'");
    view = finder.findRequiredView(source, 2131428210, "field 'mMyWinShare'");
    target.mMyWinShare = finder.castView(view, 2131428210, "field 'mMyWinShare'");
    view = finder.findRequiredView(source, 2131428203, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, 2131428203, "field 'contentLayout'");
    view = finder.findRequiredView(source, 2131428192, "field 'mOtherIcon'");
    target.mOtherIcon = finder.castView(view, 2131428192, "field 'mOtherIcon'");
    view = finder.findRequiredView(source, 2131428211, "field 'mOtherIconShare'");
    target.mOtherIconShare = finder.castView(view, 2131428211, "field 'mOtherIconShare'");
    view = finder.findRequiredView(source, 2131428194, "field 'mOtherNameTxt'");
    target.mOtherNameTxt = finder.castView(view, 2131428194, "field 'mOtherNameTxt'");
    view = finder.findRequiredView(source, 2131428215, "field 'mOtherNameTxtShare'");
    target.mOtherNameTxtShare = finder.castView(view, 2131428215, "field 'mOtherNameTxtShare'");
    view = finder.findRequiredView(source, 2131428197, "field 'mOtherRate'");
    target.mOtherRate = finder.castView(view, 2131428197, "field 'mOtherRate'");
    view = finder.findRequiredView(source, 2131428199, "field 'mOtherTime'");
    target.mOtherTime = finder.castView(view, 2131428199, "field 'mOtherTime'");
    view = finder.findRequiredView(source, 2131428193, "field 'mOtherWin'");
    target.mOtherWin = finder.castView(view, 2131428193, "field 'mOtherWin'");
    view = finder.findRequiredView(source, 2131428212, "field 'mOtherWinShare'");
    target.mOtherWinShare = finder.castView(view, 2131428212, "field 'mOtherWinShare'");
    view = finder.findRequiredView(source, 2131428164, "field 'mPkResultDes'");
    target.mPkResultDes = finder.castView(view, 2131428164, "field 'mPkResultDes'");
    view = finder.findRequiredView(source, 2131428162, "field 'mSnowfall'");
    target.mSnowfall = finder.castView(view, 2131428162, "field 'mSnowfall'");
    // mShare is declared as a plain View, so no cast is needed and any view type found under this
    // id is accepted.
    view = finder.findRequiredView(source, 2131428173, "field 'mShare'");
    target.mShare = view;
    view = finder.findRequiredView(source, 2131428190, "field 'mAddScoreTxt'");
    target.mAddScoreTxt = finder.castView(view, 2131428190, "field 'mAddScoreTxt'");
    // mGoOnBtn is also a plain View and is assigned directly; the fragment attaches the same click
    // listener to it and to mShare.
    view = finder.findRequiredView(source, 2131428170, "field 'mGoOnBtn'");
    target.mGoOnBtn = view;
    view = finder.findRequiredView(source, 2131428161, "field 'mIconWinner'");
    target.mIconWinner = finder.castView(view, 2131428161, "field 'mIconWinner'");
    view = finder.findRequiredView(source, 2131428160, "field 'mIconLoser'");
    target.mIconLoser = finder.castView(view, 2131428160, "field 'mIconLoser'");
    view = finder.findRequiredView(source, 2131428169, "field 'mResultContent'");
    target.mResultContent = finder.castView(view, 2131428169, "field 'mResultContent'");
    view = finder.findRequiredView(source, 2131428191, "field 'mMyScoreIcon'");
    target.mMyScoreIcon = finder.castView(view, 2131428191, "field 'mMyScoreIcon'");
    view = finder.findRequiredView(source, 2131428200, "field 'mOtherScoreIcon'");
    target.mOtherScoreIcon = finder.castView(view, 2131428200, "field 'mOtherScoreIcon'");
    view = finder.findRequiredView(source, 2131428201, "field 'mOtherScore'");
    target.mOtherScore = finder.castView(view, 2131428201, "field 'mOtherScore'");
    // The coin fields of the share card are bound like the rest; the fragment writes their text in
    // onCreateViewImpl, so a layout without them fails here before that code runs.
    view = finder.findRequiredView(source, 2131428458, "field 'mCoinShare'");
    target.mCoinShare = finder.castView(view, 2131428458, "field 'mCoinShare'");
    view = finder.findRequiredView(source, 2131428459, "field 'mOtherCoinShare'");
    target.mOtherCoinShare = finder.castView(view, 2131428459, "field 'mOtherCoinShare'");
    view = finder.findRequiredView(source, 2131428457, "field 'mMycoinChangeShare'");
    target.mMycoinChangeShare = finder.castView(view, 2131428457, "field 'mMycoinChangeShare'");
    // mShareTitle is bound last; the fragment writes the praise text into it only when the result
    // is a win.
    view = finder.findRequiredView(source, 2131428205, "field 'mShareTitle'");
    target.mShareTitle = finder.castView(view, 2131428205, "field 'mShareTitle'");
  }

  @Override
  public void unbind(StealResultFragment target) {
    target.mMyIcon = null;
    target.mMyIconShare = null;
    target.mMyNameTxt = null;
    target.mMyNameTxtShare = null;
    target.mMyRate = null;
    target.mMyTime = null;
    target.mMyRateIcon = null;
    target.mOtherRateIcon = null;
    target.mMyUseTimeIcon = null;
    target.mOtherUseTimeIcon = null;
    target.mMyWin = null;
    target.mMyWinShare = null;
    target.contentLayout = null;
    target.mOtherIcon = null;
    target.mOtherIconShare = null;
    target.mOtherNameTxt = null;
    target.mOtherNameTxtShare = null;
    target.mOtherRate = null;
    target.mOtherTime = null;
    target.mOtherWin = null;
    target.mOtherWinShare = null;
    target.mPkResultDes = null;
    target.mSnowfall = null;
    // mShare and mGoOnBtn are cleared like the cast fields even though bind assigned them without
    // castView.
    target.mShare = null;
    target.mAddScoreTxt = null;
    target.mGoOnBtn = null;
    target.mIconWinner = null;
    target.mIconLoser = null;
    target.mResultContent = null;
    target.mMyScoreIcon = null;
    target.mOtherScoreIcon = null;
    target.mOtherScore = null;
    target.mCoinShare = null;
    target.mOtherCoinShare = null;
    target.mMycoinChangeShare = null;
    target.mShareTitle = null;
  }
}
