/*
 * Tab click that asks the fragment to load data with the fixed arguments 1 and 2.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;

class RankTabClickListener implements View.OnClickListener{
	final SelfTrainingRankFragment fragment;
	RankTabClickListener(SelfTrainingRankFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.loadData(1, 2);
	}

}
