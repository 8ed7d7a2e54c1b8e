package com.solsabex.framework.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.solsabex.framework.utils.BaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of a database. A subclass gives the create SQL, the upgrade steps and the mapping
 * between its model and the table's columns; reads and writes take their values as arguments.
 */
public abstract class BaseTable {

    private static final String NOTIFY_URI_PREFIX = "content://com.solsabex.framework.database/";

    private final String tableName;

    private final SQLiteOpenHelper helper;

    public BaseTable(String tableName, SQLiteOpenHelper helper) {
        this.tableName = tableName;
        this.helper = helper;
    }

    /**
     * The URI observers of a table register with; notifyDataChanged notifies it.
     */
    public static Uri getNotifyUri(String tableName) {
        return Uri.parse(NOTIFY_URI_PREFIX + tableName);
    }

    public abstract String getCreateSql();

    /**
     * Called for every table when the database version rises; the default changes nothing.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public abstract ContentValues toContentValues(Object item);

    public abstract Object readItem(Cursor cursor);

    public long insert(Object item) {
        return helper.getWritableDatabase().insert(tableName, null, toContentValues(item));
    }

    /**
     * Returns the number of rows changed.
     */
    public int update(Object item, String where, String[] whereArgs) {
        return helper.getWritableDatabase().update(tableName, toContentValues(item), where, whereArgs);
    }

    /**
     * A null where removes every row. Returns the number of rows removed.
     */
    public int delete(String where, String[] whereArgs) {
        return helper.getWritableDatabase().delete(tableName, where, whereArgs);
    }

    public List query(String where, String[] whereArgs, String orderBy) {
        Cursor cursor = helper.getReadableDatabase().query(tableName, null, where, whereArgs, null, null,
                orderBy);
        return readAll(cursor);
    }

    public List queryAll() {
        return query(null, null, null);
    }

    /**
     * The first matching row, or null when none matches.
     */
    public Object queryFirst(String where, String[] whereArgs, String orderBy) {
        Cursor cursor = helper.getReadableDatabase().query(tableName, null, where, whereArgs, null, null,
                orderBy, "1");
        try {
            return cursor.moveToFirst() ? readItem(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public List rawQuery(String sql) {
        return readAll(helper.getReadableDatabase().rawQuery(sql, null));
    }

    public int getCount(String where, String[] whereArgs) {
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), tableName, where, whereArgs);
    }

    /**
     * Adds the column unless the table has it already.
     */
    public void addColumn(SQLiteDatabase db, String column, String type) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return;
                }
            }
        } finally {
            cursor.close();
        }
        db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column + " " + type);
    }

    /**
     * Tells the observers registered on getNotifyUri(tableName) that the rows changed.
     */
    public void notifyDataChanged() {
        BaseApp.getAppContext().getContentResolver().notifyChange(getNotifyUri(tableName), null);
    }

    private List readAll(Cursor cursor) {
        List list = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                list.add(readItem(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
