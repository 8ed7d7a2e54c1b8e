/*
 * Wires the views of an inflated PK result layout into the matching fields of a PKResultFragment,
 * and clears them again. bind looks up each view by its resource id in the given source, casts it
 * to the field's declared type and stores it directly in the fragment's package-private fields,
 * which is why this class sits in the same package. unbind sets exactly the same fields back to
 * null, in the same order. bind must run after the layout exists and before the fragment touches
 * any of these fields.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyvorio.wb.student.R;

/**
 * ButterKnife view binder for {@link PKResultFragment}.
 */
public class PKResultFragment$$ViewBinder<T extends PKResultFragment> implements ViewBinder<T> {
    /**
     * Assigns the fields one at a time from top to bottom, so if a lookup throws, the fields above
     * it are already set and those below keep their old values. The source object is passed
     * unchanged to every Finder call, and the Finder decides how to search it.
     */
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // castView converts the found View to the field's type, ImageView here. The quoted "field
        // 'mMyIcon'" text only labels which field an error refers to. Adding a field means adding
        // a line here with the same id, name and label, plus a matching null assignment in unbind.
        target.mMyIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_my_icon, "field 'mMyIcon'"), R.id.iv_my_icon, "field 'mMyIcon'");
        target.mMyIconShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_my_icon_share, "field 'mMyIconShare'"), R.id.iv_my_icon_share, "field 'mMyIconShare'");
        target.mMyNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_name, "field 'mMyNameTxt'"), R.id.tv_my_name, "field 'mMyNameTxt'");
        target.mMyNameTxtShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_name_share, "field 'mMyNameTxtShare'"), R.id.tv_my_name_share, "field 'mMyNameTxtShare'");
        target.mMyRankShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_rank_share, "field 'mMyRankShare'"), R.id.tv_my_rank_share, "field 'mMyRankShare'");
        target.mMyPkResult = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_pk_result, "field 'mMyPkResult'"), R.id.tv_my_pk_result, "field 'mMyPkResult'");
        target.mMyRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_rate, "field 'mMyRate'"), R.id.tv_my_rate, "field 'mMyRate'");
        target.mMyTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_time, "field 'mMyTime'"), R.id.tv_my_time, "field 'mMyTime'");
        target.mMyRateIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_my_rate_icon, "field 'mMyRateIcon'"), R.id.iv_my_rate_icon, "field 'mMyRateIcon'");
        target.mOtherRateIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_other_rate_icon, "field 'mOtherRateIcon'"), R.id.iv_other_rate_icon, "field 'mOtherRateIcon'");
        target.mMyUseTimeIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_my_usetime_icon, "field 'mMyUseTimeIcon'"), R.id.iv_my_usetime_icon, "field 'mMyUseTimeIcon'");
        target.mOtherUseTimeIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_other_usetime_icon, "field 'mOtherUseTimeIcon'"), R.id.iv_other_usetime_icon, "field 'mOtherUseTimeIcon'");
        target.mMyRank = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_rank, "field 'mMyRank'"), R.id.tv_my_rank, "field 'mMyRank'");
        target.mMyRankChange = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_rank_change, "field 'mMyRankChange'"), R.id.tv_my_rank_change, "field 'mMyRankChange'");
        target.mMyRankChangeShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_rank_change_share, "field 'mMyRankChangeShare'"), R.id.tv_my_rank_change_share, "field 'mMyRankChangeShare'");
        target.mMyWin = finder.castView((View) finder.findRequiredView(source, R.id.iv_my_win, "field 'mMyWin'"), R.id.iv_my_win, "field 'mMyWin'");
        target.mMyWinShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_my_win_share, "field 'mMyWinShare'"), R.id.iv_my_win_share, "field 'mMyWinShare'");
        // mPkClassmate is declared as a plain View, so the found view is assigned without a cast;
        // the same holds for mTellClassMate, mShare and mGoOnBtn below. The fragment uses these
        // four only for visibility or click listeners, so any widget type works behind their ids.
        target.mPkClassmate = finder.findRequiredView(source, R.id.rl_pk_classmate, "field 'mPkClassmate'");
        // The view under this id must be a RelativeLayout; otherwise castView fails and binding
        // stops at this field.
        target.contentLayout = finder.castView((View) finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'"), R.id.contentLayout, "field 'contentLayout'");
        target.mOtherIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_other_icon, "field 'mOtherIcon'"), R.id.iv_other_icon, "field 'mOtherIcon'");
        target.mOtherIconShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_other_icon_share, "field 'mOtherIconShare'"), R.id.iv_other_icon_share, "field 'mOtherIconShare'");
        target.mOtherNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_name, "field 'mOtherNameTxt'"), R.id.tv_other_name, "field 'mOtherNameTxt'");
        target.mOtherNameTxtShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_name_share, "field 'mOtherNameTxtShare'"), R.id.tv_other_name_share, "field 'mOtherNameTxtShare'");
        target.mOtherRankShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_rank_share, "field 'mOtherRankShare'"), R.id.tv_other_rank_share, "field 'mOtherRankShare'");
        target.mOtherPkResult = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_pk_result, "field 'mOtherPkResult'"), R.id.tv_other_pk_result, "field 'mOtherPkResult'");
        target.mOtherRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_rate, "field 'mOtherRate'"), R.id.tv_other_rate, "field 'mOtherRate'");
        target.mOtherTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_time, "field 'mOtherTime'"), R.id.tv_other_time, "field 'mOtherTime'");
        target.mOtherWin = finder.castView((View) finder.findRequiredView(source, R.id.iv_other_win, "field 'mOtherWin'"), R.id.iv_other_win, "field 'mOtherWin'");
        target.mOtherWinShare = finder.castView((View) finder.findRequiredView(source, R.id.iv_other_win_share, "field 'mOtherWinShare'"), R.id.iv_other_win_share, "field 'mOtherWinShare'");
        target.mPkResultHintPanel = finder.castView((View) finder.findRequiredView(source, R.id.rl_result, "field 'mPkResultHintPanel'"), R.id.rl_result, "field 'mPkResultHintPanel'");
        target.mPkResultDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_result, "field 'mPkResultDes'"), R.id.tv_result, "field 'mPkResultDes'");
        // The view is cast to the custom SnowFall widget, whose start and stop methods the
        // fragment calls, so the layout has to declare that widget type under this id.
        target.mSnowfall = finder.castView((View) finder.findRequiredView(source, R.id.snowfall, "field 'mSnowfall'"), R.id.snowfall, "field 'mSnowfall'");
        target.mTellClassMate = finder.findRequiredView(source, R.id.rl_tell_classmate, "field 'mTellClassMate'");
        target.mShare = finder.findRequiredView(source, R.id.rl_comback_share, "field 'mShare'");
        target.mAddScoreTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_score, "field 'mAddScoreTxt'"), R.id.tv_add_score, "field 'mAddScoreTxt'");
        // layoutScoreContent is the container the fragment searches with findViewById for the
        // score comparison views, so those inner views are not bound here; only this parent must
        // exist.
        target.layoutScoreContent = finder.castView((View) finder.findRequiredView(source, R.id.layout_score_content, "field 'layoutScoreContent'"), R.id.layout_score_content, "field 'layoutScoreContent'");
        target.mGoOnBtn = finder.findRequiredView(source, R.id.rl_go_on, "field 'mGoOnBtn'");
        target.mIconWinner = finder.castView((View) finder.findRequiredView(source, R.id.iv_result_winner, "field 'mIconWinner'"), R.id.iv_result_winner, "field 'mIconWinner'");
        target.mIconLoser = finder.castView((View) finder.findRequiredView(source, R.id.iv_result_loser, "field 'mIconLoser'"), R.id.iv_result_loser, "field 'mIconLoser'");
        target.mResultContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_result_content, "field 'mResultContent'"), R.id.tv_result_content, "field 'mResultContent'");
        target.mResultDesTop = finder.castView((View) finder.findRequiredView(source, R.id.tv_result_des_top, "field 'mResultDesTop'"), R.id.tv_result_des_top, "field 'mResultDesTop'");
        target.mResultDesOtherName = finder.castView((View) finder.findRequiredView(source, R.id.tv_result_des_school_name, "field 'mResultDesOtherName'"), R.id.tv_result_des_school_name, "field 'mResultDesOtherName'");
        // This lookup passes a literal id rather than an R.id constant, and gives the same literal
        // to both findRequiredView and castView so both checks and any error message refer to one
        // id. The view found there must be an ImageView, and the next binding follows the same
        // pattern for mOtherScoreIcon.
        target.mMyScoreIcon = finder.castView((View) finder.findRequiredView(source, 2131428191, "field 'mMyScoreIcon'"), 2131428191, "field 'mMyScoreIcon'");
        target.mOtherScoreIcon = finder.castView((View) finder.findRequiredView(source, 2131428200, "field 'mOtherScoreIcon'"), 2131428200, "field 'mOtherScoreIcon'");
        target.mOtherScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_score, "field 'mOtherScore'"), R.id.tv_other_score, "field 'mOtherScore'");
    }

    /**
     * Drops the fragment's references to the bound views. It touches only fields and performs no
     * lookups, so it also works after a bind that stopped partway. Each field that bind assigns is
     * nulled here, and a field added to bind must also be added to this list.
     */
    public void unbind(T target) {
        target.mMyIcon = null;
        target.mMyIconShare = null;
        target.mMyNameTxt = null;
        target.mMyNameTxtShare = null;
        target.mMyRankShare = null;
        target.mMyPkResult = null;
        target.mMyRate = null;
        target.mMyTime = null;
        target.mMyRateIcon = null;
        target.mOtherRateIcon = null;
        target.mMyUseTimeIcon = null;
        target.mOtherUseTimeIcon = null;
        target.mMyRank = null;
        target.mMyRankChange = null;
        target.mMyRankChangeShare = null;
        target.mMyWin = null;
        target.mMyWinShare = null;
        target.mPkClassmate = null;
        target.contentLayout = null;
        target.mOtherIcon = null;
        target.mOtherIconShare = null;
        target.mOtherNameTxt = null;
        target.mOtherNameTxtShare = null;
        target.mOtherRankShare = null;
        target.mOtherPkResult = null;
        target.mOtherRate = null;
        target.mOtherTime = null;
        target.mOtherWin = null;
        target.mOtherWinShare = null;
        target.mPkResultHintPanel = null;
        target.mPkResultDes = null;
        target.mSnowfall = null;
        target.mTellClassMate = null;
        target.mShare = null;
        target.mAddScoreTxt = null;
        target.layoutScoreContent = null;
        target.mGoOnBtn = null;
        target.mIconWinner = null;
        target.mIconLoser = null;
        target.mResultContent = null;
        target.mResultDesTop = null;
        target.mResultDesOtherName = null;
        target.mMyScoreIcon = null;
        target.mOtherScoreIcon = null;
        target.mOtherScore = null;
    }
}
