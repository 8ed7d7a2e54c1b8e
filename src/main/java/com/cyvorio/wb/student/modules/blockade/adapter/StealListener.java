/*
 * Callback fired with the row's friend when its steal button is tapped.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import com.cyvorio.wb.student.modules.blockade.model.RankedFriend;

public interface StealListener {
	void onStealClicked(RankedFriend item);
}
