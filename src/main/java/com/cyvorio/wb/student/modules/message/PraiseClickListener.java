/*
 * Handles a tap on a rank row's praise area.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.message.model.RankItem;

class PraiseClickListener implements View.OnClickListener{
	final RankAdapter adapter;
	final RankItem item;
	PraiseClickListener(RankAdapter adapter, RankItem item){
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (!item.praised) {
			// Blocks praising oneself by comparing the row's studentId with the current user's
			// nickname; an item already praised only gets a notice.
			if (item.studentId.equals(CommonUtils.getCurrentUser().nickname)) {
				ToastUtils.show(adapter.fragment.getActivity(), "不能给自己点赞!");
			} else {
				adapter.praise(item);
			}
		} else {
			ToastUtils.show(adapter.fragment.getActivity(), "你已经为该同学点过赞了!");
		}
	}

}
