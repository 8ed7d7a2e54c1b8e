/*
 * Click handler that makes the big-image fragment retry loading its image.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
	final ShowBigImageFragment fragment;
	ReloadClickListener(ShowBigImageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.reload();
	}
}
