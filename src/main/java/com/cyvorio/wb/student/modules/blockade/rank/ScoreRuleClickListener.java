/*
 * Opens the score-rules web page: builds its URL from the API base URL, wraps it with a title in a
 * Bundle, creates a LevelRuleFragment with that Bundle as its arguments, then shows it and logs
 * the click.
 */
package com.cyvorio.wb.student.modules.blockade.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.LevelRuleFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;

/**
 * 排行榜，积分规则的点击事件
 */
class ScoreRuleClickListener implements View.OnClickListener {
    final RankFragment fragment;

    ScoreRuleClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.getBaseUrl() + "hurdle/scoreRules.html";
        Bundle bundle = new Bundle();
        // Fragment.instantiate attaches this Bundle as the new fragment's arguments under these
        // two keys.
        bundle.putString("title", "积分规则");
        bundle.putString("weburl", url);
        LevelRuleFragment f = (LevelRuleFragment) Fragment.instantiate(
                fragment.getActivity(), LevelRuleFragment.class.getName(),
                bundle);
        fragment.showFragment(f);
        EventLogger.logEvent("b_score_intro", null);
    }
}
