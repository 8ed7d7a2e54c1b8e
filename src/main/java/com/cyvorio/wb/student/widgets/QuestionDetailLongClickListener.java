/*
 * Returning true marks every long click on the QuestionDetailWebView as handled, so nothing else
 * acts on it.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

class QuestionDetailLongClickListener
  implements View.OnLongClickListener
{
	final QuestionDetailWebView owner;

	QuestionDetailLongClickListener(QuestionDetailWebView webView)
	{
		this.owner = webView;
	}

	@Override
	public boolean onLongClick(View view)
	{
		return true;
	}
}
