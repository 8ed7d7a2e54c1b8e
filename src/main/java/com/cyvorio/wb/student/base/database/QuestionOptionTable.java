/*
 * Maps question options between QuestionItem objects and QUESTION_OPTION_TABLE rows, each row
 * holding an option code, its value and the owning question ID. The generic toContentValues and
 * readItem hooks cast and forward to the typed toValues and readFromCursor, which must keep the
 * same column-to-field pairing.
 */
package com.cyvorio.wb.student.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.BaseTable;
import com.cyvorio.wb.student.base.db.model.QuestionItem;

/**
 * 试题选项表
 * 
 */
public class QuestionOptionTable extends BaseTable {

	public QuestionOptionTable(SQLiteOpenHelper sqLiteOpenHelper) {
		super("QUESTION_OPTION_TABLE", sqLiteOpenHelper);
	}

	@Override
	public String getCreateSql() {
		return "CREATE TABLE IF NOT EXISTS QUESTION_OPTION_TABLE(_id integer primary key ,code varchar,value varchar,question_id varchar)";
	}

	public ContentValues toValues(QuestionItem item) {
		ContentValues values = new ContentValues();
		values.put("code", item.optionId);
		values.put("value", item.value);
		values.put("question_id", item.questionId);
		return values;
	}

	@Override
	public ContentValues toContentValues(Object obj) {
		return toValues((QuestionItem) obj);
	}

	@Override
	public Object readItem(Cursor cursor) {
		return readFromCursor(cursor);
	}

	public QuestionItem readFromCursor(Cursor cursor) {
		QuestionItem item = new QuestionItem();
		// The code column is read back into optionId, the same field toValues writes it from.
		item.optionId = cursor.getString(cursor.getColumnIndexOrThrow("code"));
		item.value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
		item.questionId = cursor.getString(cursor.getColumnIndexOrThrow("question_id"));
		return item;
	}

}
