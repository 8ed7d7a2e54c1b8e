/*
 * Stores HomeworkItem records in HOME_WORK_TABLE and reads them back, with paging by class and a
 * merge that folds incoming homework into the local rows. toContentValues and fromCursor translate
 * between fields and columns by the same names, and the Object overloads override BaseTable and
 * cast to HomeworkItem. mergeAll calls findByHomeworkId, then either insert or updateHomework.
 * homework_id serves as the record key, so rows are matched by that column rather than by _id.
 */
package com.cyvorio.wb.student.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.BaseTable;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;

import java.util.List;

public class HomeworkTable extends BaseTable {
    public HomeworkTable(SQLiteOpenHelper helper) {
        super("HOME_WORK_TABLE", helper);
    }

    @Override
    public String getCreateSql() {
        // 创建表
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS HOME_WORK_TABLE(" +
                "_id integer primary key ," +
                "homework_id varchar," +
                "question_count INTEGER," +
                "add_time INTEGER," +
                "end_time INTEGER," +
                "section_list varchar," +
                "question_type varchar," +
                "right_rate REAL," +
                "class_right_rate REAL," +
                "correct_num INTEGER," +
                "uncorrect_num INTEGER," +
                "is_do INTEGER," +
                "positive_num INTEGER," +
                "negative_num INTEGER," +
                "remain_time INTEGER," +
                "use_time INTEGER," +
                "competetion_id varchar," +
                "time_limit INTEGER," +
                "class_id varchar" +
                ")";
        return CREATE_TABLE;
    }

    public List findByClassId(String classId, int offset, int limit) {
        // classId goes through sqlEscapeString, which quotes it and doubles inner quotes, and a
        // null id becomes the text 'null' via String.valueOf. limit and offset are plain ints
        // appended as they are: offset 20 with limit 10 returns matches 21 to 30. No ORDER BY is
        // given, so paging follows whatever order SQLite yields.
        String sql = "select * from HOME_WORK_TABLE where class_id = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(classId))
                + " Limit " + limit + " Offset " + offset;
        return rawQuery(sql);
    }

    /**
     * Databases at version 5 or lower get remain_time, competetion_id and time_limit. Version 6
     * or lower gets use_time. The column stays spelled competetion_id so it matches existing
     * databases.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        if (oldVersion <= 5) {
            addColumn(db, "remain_time", "INTEGER");
            addColumn(db, "competetion_id", "varchar");
            addColumn(db, "time_limit", "INTEGER");
        }
        if (oldVersion <= 6) {
            addColumn(db, "use_time", "INTEGER");
        }
    }

    /**
     * Only these columns are written. Fields not listed here, such as title and subject,
     * are not stored by this method.
     */
    public ContentValues toContentValues(HomeworkItem homeworkItem) {
        // _id is left out so SQLite assigns it; the double rates go into REAL columns and the long
        // times into INTEGER columns.
        ContentValues cv = new ContentValues();
        cv.put("homework_id", homeworkItem.homeworkId);
        cv.put("question_count", homeworkItem.questionCount);
        cv.put("add_time", homeworkItem.addTime);
        cv.put("end_time", homeworkItem.endTime);
        cv.put("section_list", homeworkItem.sectionList);
        cv.put("question_type", homeworkItem.questionType);
        cv.put("right_rate", homeworkItem.rightRate);
        cv.put("class_right_rate", homeworkItem.classRightRate);
        cv.put("correct_num", homeworkItem.correctNum);
        cv.put("uncorrect_num", homeworkItem.uncorrectNum);
        cv.put("is_do", homeworkItem.isDo);
        cv.put("positive_num", homeworkItem.positiveNum);
        cv.put("negative_num", homeworkItem.negativeNum);
        cv.put("class_id", homeworkItem.classId);
        cv.put("remain_time", homeworkItem.remainTime);
        cv.put("use_time", homeworkItem.useTime);
        cv.put("competetion_id", homeworkItem.competitionId);
        cv.put("time_limit", homeworkItem.timeLimit);
        return cv;
    }

    @Override
    public ContentValues toContentValues(Object item) {
        // The cast means a non-HomeworkItem throws ClassCastException.
        return toContentValues((HomeworkItem) item);
    }

    @Override
    public Object readItem(Cursor cursor) {
        return fromCursor(cursor);
    }

    /**
     * Every listed column must be in the cursor or getColumnIndexOrThrow throws. The two rate
     * columns are read with getFloat, so a stored double comes back at float precision before
     * widening into the double fields.
     */
    public HomeworkItem fromCursor(Cursor cursor) {
        HomeworkItem homeworkItem = new HomeworkItem();
        homeworkItem.homeworkId = cursor.getString(cursor.getColumnIndexOrThrow("homework_id"));
        homeworkItem.questionCount = cursor.getInt(cursor.getColumnIndexOrThrow("question_count"));
        homeworkItem.addTime = cursor.getLong(cursor.getColumnIndexOrThrow("add_time"));
        homeworkItem.endTime = cursor.getLong(cursor.getColumnIndexOrThrow("end_time"));
        homeworkItem.sectionList = cursor.getString(cursor.getColumnIndexOrThrow("section_list"));
        homeworkItem.questionType = cursor.getString(cursor.getColumnIndexOrThrow("question_type"));
        homeworkItem.rightRate = cursor.getFloat(cursor.getColumnIndexOrThrow("right_rate"));
        homeworkItem.classRightRate = cursor.getFloat(cursor.getColumnIndexOrThrow("class_right_rate"));
        homeworkItem.correctNum = cursor.getInt(cursor.getColumnIndexOrThrow("correct_num"));
        homeworkItem.uncorrectNum = cursor.getInt(cursor.getColumnIndexOrThrow("uncorrect_num"));
        homeworkItem.isDo = cursor.getInt(cursor.getColumnIndexOrThrow("is_do"));
        homeworkItem.positiveNum = cursor.getInt(cursor.getColumnIndexOrThrow("positive_num"));
        homeworkItem.negativeNum = cursor.getInt(cursor.getColumnIndexOrThrow("negative_num"));
        homeworkItem.remainTime = cursor.getInt(cursor.getColumnIndexOrThrow("remain_time"));
        homeworkItem.useTime = cursor.getInt(cursor.getColumnIndexOrThrow("use_time"));
        homeworkItem.classId = cursor.getString(cursor.getColumnIndexOrThrow("class_id"));
        homeworkItem.competitionId = cursor.getString(cursor.getColumnIndexOrThrow("competetion_id"));
        homeworkItem.timeLimit = cursor.getInt(cursor.getColumnIndexOrThrow("time_limit"));
        return homeworkItem;
    }

    public void updateHomework(HomeworkItem homeworkItem){
        String where = "homework_id = ?";
        // String.valueOf turns a null id into the text "null" for the where argument. Every column
        // from toContentValues is rewritten, not only the changed ones.
        update(homeworkItem, where, new String[]{String.valueOf(homeworkItem.homeworkId)});
    }

    public HomeworkItem findByHomeworkId(String homeworkId) {
        String where = "homework_id = ?";
        // Returns null when no row has this homework_id, which mergeAll relies on to choose
        // between insert and update.
        return (HomeworkItem) queryFirst(where, new String[]{String.valueOf(homeworkId)}, null);
    }

    public void mergeAll(List itemList) {
        // The list must be non-null and hold only HomeworkItem objects; the unchecked cast fails
        // at the first other element.
        for (HomeworkItem item : (List<HomeworkItem>) itemList) {
            // If an id appears twice in one list, the first copy is inserted and the later copy
            // finds that row and updates it.
            HomeworkItem old = findByHomeworkId(item.homeworkId);
            if (old == null) {
                insert(item);
            } else {
                // 保留本地记录的已用时间
                item.useTime = old.useTime;
                // Apart from useTime, every stored column, remain_time included, takes the
                // incoming value.
                updateHomework(item);
            }
        }
    }
}
