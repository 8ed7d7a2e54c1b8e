/*
 * Converts HurdleItem fields to HURDLE_TABLE columns and back, and treats subject as the key when
 * saving. saveOrUpdate reads with findBySubject and then either inserts or goes through
 * updateHurdle. onUpgrade repeats the CREATE statement so that databases older than version 8 gain
 * this table. That copy has to stay identical to getCreateSql.
 */
package com.cyvorio.wb.student.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.BaseTable;
import com.cyvorio.wb.student.base.db.model.HurdleItem;

import java.util.List;

public class HurdleTable extends BaseTable {

	public HurdleTable(SQLiteOpenHelper helper) {
		super("HURDLE_TABLE", helper);
	}

    @Override
    public String getCreateSql() {
        // 创建表
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS HURDLE_TABLE(" +
                "_id integer primary key ," +
                "subject varchar," +
                "hurdleID varchar," +
                "defaultHurdleID varchar," +
                "hurdleName varchar," +
                "gradePart integer," +
                "level integer" +
                " )";

        return CREATE_TABLE;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // The table is created whole rather than altered column by column; IF NOT EXISTS makes the
        // statement a no-op where the table already exists.
        if (oldVersion < 8) {
            String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS HURDLE_TABLE(" +
                    "_id integer primary key ," +
                    "subject varchar," +
                    "hurdleID varchar," +
                    "defaultHurdleID varchar," +
                    "hurdleName varchar," +
                    "gradePart integer," +
                    "level integer" +
                    " );";
            db.execSQL(CREATE_TABLE);
        }
    }

    @Override
    public ContentValues toContentValues(Object item) {
        // The cast means a non-HurdleItem throws ClassCastException.
        return toContentValues((HurdleItem) item);
    }

    @Override
    public Object readItem(Cursor cursor) {
        return fromCursor(cursor);
    }

    public HurdleItem fromCursor(Cursor cursor) {
		// The cursor must hold all six data columns. gradePart and level are boxed into Integer
		// here and unboxed when assigned to the int fields.
		String subject = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
		String hurdleId = cursor.getString(cursor.getColumnIndexOrThrow("hurdleID"));
		String hurdlename = cursor.getString(cursor.getColumnIndexOrThrow("hurdleName"));
		String defaultHurdleId = cursor.getString(cursor.getColumnIndexOrThrow("defaultHurdleID"));
		Integer gradePart = cursor.getInt(cursor.getColumnIndexOrThrow("gradePart"));
		Integer level = cursor.getInt(cursor.getColumnIndexOrThrow("level"));

		HurdleItem hurdleItem = new HurdleItem();
		hurdleItem.hurdleId = hurdleId;
		hurdleItem.subject = subject;
		hurdleItem.gradePart = gradePart;
		hurdleItem.defaultHurdleId = defaultHurdleId;
		hurdleItem.hurdleName = hurdlename;
		hurdleItem.level = level;

		return hurdleItem;
	}

	/**
	 * _id is left for SQLite to assign. The column names must match fromCursor and the schema,
	 * including the capitalized hurdleID and defaultHurdleID.
	 */
	public ContentValues toContentValues(HurdleItem hurdleItem) {
		ContentValues cv = new ContentValues();
		cv.put("subject", hurdleItem.subject);
		cv.put("hurdleID", hurdleItem.hurdleId);
		cv.put("defaultHurdleID", hurdleItem.defaultHurdleId);
		cv.put("gradePart", hurdleItem.gradePart);
		cv.put("hurdleName", hurdleItem.hurdleName);
		cv.put("level", hurdleItem.level);

		return cv;
	}

	public void saveOrUpdate(HurdleItem hurdleItem) {
		if (hurdleItem != null) {
			// A null subject makes findBySubject return null, so such an item is always inserted.
			HurdleItem hItem = findBySubject(hurdleItem.subject);
			if(hItem == null){
				insert(hurdleItem);
			}else{
				updateHurdle(hurdleItem);
			}
		}
	}


	public void updateHurdle(HurdleItem hurdleItem){
	    if(hurdleItem != null){
	        String where = "subject = ? ";
	        // Prefixing "" turns a null subject into the text "null" for the where argument.
	        String [] params = new String[]{""+ hurdleItem.subject};
	        // Every row with this subject is rewritten with the item's values.
	        update(hurdleItem, where, params);
	    }
	}

	public HurdleItem findBySubject(String subject) {
		HurdleItem hurdleItem = null;
		if (subject != null) {
			String where = "subject = ?" ;
			String[] whereArgs = new String[]{subject};
			// Reads every matching row and keeps the first; a null or empty result leaves null.
			List list = query(where, whereArgs,null);
			if(list !=null && list.size() > 0){
				hurdleItem = (HurdleItem) list.get(0);
			}
		}
		return hurdleItem;
	}
}
