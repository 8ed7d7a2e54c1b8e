/*
 * Fills an answer-sheet grid in which each cell shows a question number and a coloured circle
 * chosen from the question's state. The mode comes from the owning AnswerSheetView's answerType.
 * Each cell is inflated once and then reused through a holder stored as the view's tag.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.QuestionItem;

class AnswerSheetAdapter extends BaseListAdapter
{
	final AnswerSheetView sheetView;
	private int startNumber;
	/**
	 * Captured from a freshly inflated cell, so the gray branches below can be undone when a cell
	 * is reused.
	 */
	private ColorStateList defaultTextColors;

	public AnswerSheetAdapter(AnswerSheetView sheetView, Context context, int startNumber)
	{
		super(context);
		this.sheetView = sheetView;
		this.startNumber = startNumber;
	}

	public int getStartNumber()
	{
		return this.startNumber;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AnswerSheetViewHolder holder;
		if (convertView == null)
		{
			convertView = View.inflate(this.context, R.layout.answer_sheet_item, null);
			holder = new AnswerSheetViewHolder(this);
			holder.numberText = ((TextView)convertView.findViewById(R.id.answer_sheet_item_number));
			this.defaultTextColors = holder.numberText.getTextColors();
			holder.statusImage = ((ImageView)convertView.findViewById(R.id.answer_sheet_item_audio));
			convertView.setTag(holder);
		}
		else
		{
			holder = (AnswerSheetViewHolder)convertView.getTag();
		}
		QuestionItem item = (QuestionItem)getItem(position);
		// Resets the colour first, because several branches turn the text gray and a reused cell
		// would otherwise stay gray.
		holder.numberText.setTextColor(this.defaultTextColors);
		// Only answerType 1 and 2 set text or background; any other value leaves a reused cell as
		// it was.
		if (this.sheetView.answerType == 1)
		{
			holder.numberText.setText("" + item.sequenceNo);
			// 0 is View.VISIBLE and 8 is View.GONE.
			holder.statusImage.setVisibility(item.hasAudio() ? 0 : 8);
			// Question type 8 has only two looks: correctScore -1 is gray, and every other score
			// is blue.
			if (item.questionType == 8)
			{
				if (item.correctScore != -1)
					holder.numberText.setBackgroundResource(R.drawable.shape_circle_icon_question_blue);
				else
				{
					holder.numberText.setTextColor(this.sheetView.getResources().getColor(R.color.color_gray_uncorrect));
					holder.numberText.setBackgroundResource(R.drawable.shape_circle_icon_question_gray);
				}
			}
			else
				switch (item.correctScore)
				{
				case -1:
					holder.numberText.setTextColor(this.sheetView.getResources().getColor(R.color.color_gray_uncorrect));
					holder.numberText.setBackgroundResource(R.drawable.shape_circle_icon_question_gray);
					break;
				case 0:
					holder.numberText.setBackgroundResource(R.drawable.shape_circle_icon_question_red);
					break;
				case 1:
					holder.numberText.setBackgroundResource(R.drawable.shape_circle_icon_question_yellow);
					break;
				case 2:
					holder.numberText.setBackgroundResource(R.drawable.shape_circle_icon_question_blue);
					break;
				default:
					break;
				}
		}
		else if (this.sheetView.answerType == 2)
		{
			// Numbers come from the position rather than sequenceNo, e.g. startNumber 11 at
			// position 3 shows 14.
			holder.numberText.setText("" + (this.startNumber + position));
			if (item.checked)
				holder.numberText.setBackgroundResource(R.drawable.shape_circle_icon_question_done);
			else
			{
				holder.numberText.setTextColor(this.sheetView.getResources().getColor(R.color.color_gray_uncorrect));
				holder.numberText.setBackgroundResource(R.drawable.shape_circle_icon_question_un_do);
			}
		}
		return convertView;
	}
}
