/*
 * Forwards a tap on an answer-sheet cell to the sheet's listener. It adds the adapter's start
 * number to the adapter-local position to get a global question number.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.bean.QuestionItem;

class AnswerSheetItemClickListener implements AdapterView.OnItemClickListener {
	final AnswerSheetView sheet;
	final AnswerSheetAdapter adapter;

	AnswerSheetItemClickListener(AnswerSheetView sheetView,
			AnswerSheetAdapter sheetAdapter) {
		sheet = sheetView;
		adapter = sheetAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		QuestionItem item = (QuestionItem) adapter.getItem(position);
		if (sheet.listener != null) {
			int startNumber = adapter.getStartNumber();
			// Example: start number 20 and a tap at position 3 report question 23.
			sheet.listener.onItemSelected(startNumber + position, item);
		}
	}
}
