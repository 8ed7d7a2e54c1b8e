/*
 * On any click, builds a JoinClassFragment from the owner's activity and hands it to the owner's
 * showFragment.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvorio.wb.student.modules.profile.JoinClassFragment;

class MainHomeworkJoinClickListener implements OnClickListener {

	final MainHomeworkFragment fragment;
	
	MainHomeworkJoinClickListener(final MainHomeworkFragment pFragment) {
		fragment = pFragment;
	}
	
	@Override
	public void onClick(final View view) {
		// The local variable named fragment shadows the field, so the owner is reached through
		// this.fragment.
		final JoinClassFragment fragment = (JoinClassFragment) JoinClassFragment
				.instantiate(this.fragment.getActivity(), JoinClassFragment.class
						.getName());
		this.fragment.showFragment(fragment);
	}

}
