/*
 * Handles two broadcasts for a multi-question page. A delete removes the option at the pending
 * index and rebuilds the content and pages. A refresh that carries this question's id re-runs
 * initViews.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class MultiQuestionReceiver extends BroadcastReceiver
{
	final MultiQuestionFragment fragment;
	
	MultiQuestionReceiver(MultiQuestionFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context mContext, Intent mIntent)
	{
		String action = mIntent.getAction();
		// The size check skips the delete when the index is past the end, for example 3 options
		// with index 3.
		if (action.equals("com.cyvorio.wb.student.ACTION_MULTIQUESTION_DELETE") && fragment.question.options.size() > fragment.pendingIndex)
		{
			fragment.question.options.remove(fragment.pendingIndex);
			fragment.questions = fragment.filterQuestions();
			fragment.evalScript(fragment.webView, fragment.question.questionContent, "暂无题干");
			fragment.buildPages();
			// buildPages runs first so that this index applies to the rebuilt page set.
			fragment.pager.setCurrentItem(fragment.pendingIndex);
		}
		Bundle arguments = mIntent.getExtras();
		String questionId = arguments != null ? arguments.getString("questionID") : null;
		if (action.equals("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS") && questionId.equalsIgnoreCase(fragment.question.questionId) && fragment.webView != null)
			fragment.initViews();
	}
}
