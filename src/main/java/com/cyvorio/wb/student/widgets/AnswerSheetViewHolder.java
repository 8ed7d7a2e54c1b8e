/*
 * Holds the number text and status image of one answer-sheet cell, so AnswerSheetAdapter can
 * rebind it without looking them up again.
 */
package com.cyvorio.wb.student.widgets;

import android.widget.ImageView;
import android.widget.TextView;

class AnswerSheetViewHolder
{
	final AnswerSheetAdapter adapter;
	public TextView numberText;
	public ImageView statusImage;

	AnswerSheetViewHolder(AnswerSheetAdapter adapter)
	{
		this.adapter = adapter;
	}
}
