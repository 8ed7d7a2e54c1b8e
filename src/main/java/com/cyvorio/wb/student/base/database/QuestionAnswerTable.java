/*
 * Persists QuestionAnswer records in QUESTION_ANSWER_TABLE, keyed by the homework id and question
 * id pair when written through saveOrUpdate. The two StringBuffer fields are stored as plain text
 * and rebuilt into the item's own buffers on read. saveOrUpdate checks findAnswer first and then
 * calls insert or updateAnswer, and both lookups use the same two-column where clause.
 */
package com.cyvorio.wb.student.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.BaseTable;
import com.cyvorio.wb.student.base.db.model.QuestionAnswer;

public class QuestionAnswerTable extends BaseTable {
    public QuestionAnswerTable(SQLiteOpenHelper helper) {
        super("QUESTION_ANSWER_TABLE", helper);
    }

    @Override
    public String getCreateSql() {
        // 创建表
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS QUESTION_ANSWER_TABLE(" +
                "_id integer primary key ," +
                "homework_id varchar," +
                "question_id varchar," +
                "question_type INTEGER," +
                "behaviour varchar," +
                "saveanswer varchar," +
                "answer varchar" +
                ")";
        return CREATE_TABLE;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Databases older than version 4 get these two columns; TEXT here and varchar in the
        // create SQL both give text affinity in SQLite.
        if (oldVersion < 4) {
            addColumn(db, "behaviour", "TEXT");
            addColumn(db, "saveanswer", "TEXT");
        }
    }

    public ContentValues toContentValues(QuestionAnswer questionAnswer) {
        ContentValues cv = new ContentValues();
        cv.put("homework_id", questionAnswer.homeworkId);
        cv.put("question_id", questionAnswer.questionId);
        cv.put("question_type", questionAnswer.questionType);
        cv.put("answer", questionAnswer.answer);
        // toString is called on both buffers, so they must be non-null; QuestionAnswer starts them
        // empty, which stores "" for an item with nothing recorded.
        cv.put("behaviour", questionAnswer.behaviour.toString());
        cv.put("saveanswer", questionAnswer.saveAnswer.toString());
        return cv;
    }

    @Override
    public ContentValues toContentValues(Object item) {
        return toContentValues((QuestionAnswer) item);
    }

    @Override
    public Object readItem(Cursor cursor) {
        return fromCursor(cursor);
    }

    public QuestionAnswer fromCursor(Cursor cursor) {
        QuestionAnswer answer = new QuestionAnswer();
        answer.homeworkId = cursor.getString(cursor.getColumnIndexOrThrow("homework_id"));
        answer.questionId = cursor.getString(cursor.getColumnIndexOrThrow("question_id"));
        answer.questionType = cursor.getInt(cursor.getColumnIndexOrThrow("question_type"));
        answer.answer = cursor.getString(cursor.getColumnIndexOrThrow("answer"));
        String behaviour = cursor.getString(cursor.getColumnIndexOrThrow("behaviour"));
        // Appends to the buffer the new QuestionAnswer already holds; a NULL column, as in rows
        // written before the upgrade, leaves it empty.
        if (behaviour != null) answer.behaviour.append(behaviour);
        String saveAnswer = cursor.getString(cursor.getColumnIndexOrThrow("saveanswer"));
        if (saveAnswer != null) answer.saveAnswer.append(saveAnswer);

        return answer;
    }

    public void updateAnswer(QuestionAnswer answer) {
        String where = "homework_id = ? AND question_id = ?";
        // String.valueOf turns null ids into the text "null"; every row for this pair is
        // rewritten.
        update(answer, where, new String[]{String.valueOf(answer.homeworkId), String.valueOf(answer.questionId)});
    }

    public void deleteByHomeworkId(String homeworkId) {
        String where = "homework_id = ?";
        // Removes every stored answer of the homework at once.
        delete(where, new String[]{String.valueOf(homeworkId)});
    }

    public QuestionAnswer findAnswer(String homeworkId, String questionId) {
        String where = "homework_id = ? AND question_id = ?";
        return (QuestionAnswer) queryFirst(where, new String[]{String.valueOf(homeworkId), String.valueOf(questionId)}, null);
    }

    public void saveOrUpdate(QuestionAnswer answer) {
        // The answer must be non-null, since its ids are read before any check.
        QuestionAnswer dbAnswer = findAnswer(answer.homeworkId, answer.questionId);
        if (dbAnswer == null) {
            insert(answer);
        } else {
            updateAnswer(answer);
        }
    }
}
