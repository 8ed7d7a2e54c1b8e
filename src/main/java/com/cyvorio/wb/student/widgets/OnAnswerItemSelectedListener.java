/*
 * Callback that receives a selected question's number and its item.
 */
package com.cyvorio.wb.student.widgets;

import com.cyvorio.wb.student.base.bean.QuestionItem;

public interface OnAnswerItemSelectedListener {

	void onItemSelected(int position, QuestionItem question);
}
