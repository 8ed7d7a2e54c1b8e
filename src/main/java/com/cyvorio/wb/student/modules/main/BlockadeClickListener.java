/*
 * Routes clicks on the blockade header views through the owning fragment's showFragment. The
 * level-rule view opens LevelRuleFragment, and the rank view opens RankFragment and logs a ranking
 * event.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.LevelRuleFragment;
import com.cyvorio.wb.student.modules.blockade.rank.RankFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class BlockadeClickListener implements OnClickListener {

	final MainBlockadeFragment fragment;
	
	BlockadeClickListener(MainBlockadeFragment pFragment) {
		this.fragment = pFragment;
	}
	
	@Override
	public void onClick(final View view) {
		// A view id that matches neither case does nothing.
		switch (view.getId()) {
		case R.id.main_blockade_level_rule:
			// The local variable named fragment shadows the field, so the owner is reached through
			// this.fragment.
			final LevelRuleFragment fragment = (LevelRuleFragment) LevelRuleFragment
					.newFragment(this.fragment.getActivity(), LevelRuleFragment.class, null);
			this.fragment.showFragment(fragment);
			break;
		case R.id.main_blockade_rank:
			RankFragment rankFragment = (RankFragment) RankFragment
					.newFragment(this.fragment.getActivity(), RankFragment.class, null);
			this.fragment.showFragment(rankFragment);
			EventLogger.logEvent("b_ranking", null);
			break;
		}
	}
}
