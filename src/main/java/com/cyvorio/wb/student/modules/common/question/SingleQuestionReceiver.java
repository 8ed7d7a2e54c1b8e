/*
 * Handles two broadcasts for one single-question page. In the two error-note redo modes, a redo
 * broadcast shows the error-note bar when its index matches this question. A refresh broadcast
 * carrying this question's id rebuilds the page through refreshView.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvorio.wb.student.modules.dowork.AnswerMode;

class SingleQuestionReceiver extends BroadcastReceiver
{
	final SingleQuestionFragment fragment;
	
	SingleQuestionReceiver(SingleQuestionFragment singleQuestionFragment)
	{
		fragment = singleQuestionFragment;
	}

	@Override
	public void onReceive(Context mContext, Intent mIntent)
	{
		String action = mIntent.getAction();
		if (action.equals("com.cyvorio.wb.student.ACTION_REDO_REMOVE_ERROR_QUESTION"))
			if (fragment.homeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode() || fragment.homeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode())
			{
				// A missing index defaults to 0, so it matches only the page whose question index
				// is 0.
				int index = mIntent.getIntExtra("REDO_QUESTION_INDEX", 0);
				if (index == fragment.getQuestionIndex())
					fragment.errorNoteLayout.setVisibility(View.VISIBLE);
			}
		Bundle arguments = mIntent.getExtras();
		String questionId = arguments != null ? arguments.getString("questionID") : null;
		// questionId is compared case-insensitively with the question's id, and nothing is
		// refreshed while the web view is still null.
		if (action.equals("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS"))
			if (questionId.equalsIgnoreCase(fragment.question.questionId) && fragment.webView != null)
				fragment.refreshView();
	}
}
