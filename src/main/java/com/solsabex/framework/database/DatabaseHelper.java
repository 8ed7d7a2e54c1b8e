/*
 * Opens one SQLite file and works through the SQLiteOpenHelper callbacks. It runs each added
 * table's create SQL when the file is new, and each table's upgrade step when the version rises.
 * Tables are visited in the order they were added.
 */
package com.solsabex.framework.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the database file and creates or upgrades each table added to it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Tables must be added before the database is first opened, since onCreate and onUpgrade see
     * only the tables already in this list.
     */
    private final List<BaseTable> tables = new ArrayList<BaseTable>();

    public DatabaseHelper(Context context, String name, int version) {
        // A null cursor factory gives the default cursors.
        super(context, name, null, version);
    }

    void addTable(BaseTable table) {
        tables.add(table);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (BaseTable table : tables) {
            db.execSQL(table.getCreateSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (BaseTable table : tables) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Empties every table; the tables themselves stay.
     */
    public void deleteAll() {
        for (BaseTable table : tables) {
            table.delete(null, null);
        }
    }
}
