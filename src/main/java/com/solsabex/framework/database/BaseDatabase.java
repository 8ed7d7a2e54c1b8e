package com.solsabex.framework.database;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A database file with its tables. Subclasses add their tables in registerTables, which runs when
 * the database is constructed.
 */
public abstract class BaseDatabase {

    private final DatabaseHelper databaseHelper;

    private final Map<Class, BaseTable> tables = new HashMap<Class, BaseTable>();

    public BaseDatabase(Context context, String name, int version) {
        databaseHelper = new DatabaseHelper(context, name, version);
        registerTables(databaseHelper);
    }

    public abstract void registerTables(DatabaseHelper helper);

    public void addTable(Class cls, BaseTable table) {
        tables.put(cls, table);
        databaseHelper.addTable(table);
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public Map<Class, BaseTable> getTables() {
        return tables;
    }
}
