/*
 * A tap starts request 10 on the single question page. That page's onProcess builds the request.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.view.View;

class RemoveErrorClickListener implements android.view.View.OnClickListener
{
	final SingleQuestionFragment fragment;
	
	RemoveErrorClickListener(SingleQuestionFragment singleQuestionFragment)
	{
		fragment = singleQuestionFragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.loadData(10, 2, new Object[0]);
	}
}
