/*
 * Defines the app's SQLite database: the file name, schema version 8 and the tables registered
 * with the helper. Each table's onUpgrade compares the stored old version with thresholds up to 8.
 * Raising the number here therefore changes a table only where its onUpgrade has a matching step.
 */
package com.cyvorio.wb.student.base.db;

import com.solsabex.framework.database.BaseDatabase;
import com.solsabex.framework.database.DatabaseHelper;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.base.database.HomeworkTable;
import com.cyvorio.wb.student.base.database.HurdleTable;
import com.cyvorio.wb.student.base.database.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.QuestionImageTable;
import com.cyvorio.wb.student.base.database.QuestionOptionTable;
import com.cyvorio.wb.student.base.database.QuestionTable;
import com.cyvorio.wb.student.base.database.UserTable;

/**
 * Database file "cyvorio.db". Each registered table supplies its own create SQL and upgrade steps.
 */
public class AppDatabase extends BaseDatabase {

    public AppDatabase() {
        // 8 is the version handed to the helper, and HurdleTable creates its table for any older
        // version.
        super(BaseApp.getAppContext(), "cyvorio.db", 8);
    }

    @Override
    public void registerTables(DatabaseHelper helper) {
        addTable(UserTable.class, new UserTable(helper));
        addTable(HomeClassTable.class, new HomeClassTable(helper));
        addTable(HomeworkTable.class, new HomeworkTable(helper));
        addTable(QuestionTable.class, new QuestionTable(helper));
        addTable(QuestionImageTable.class, new QuestionImageTable(helper));
        addTable(QuestionOptionTable.class, new QuestionOptionTable(helper));
        addTable(QuestionAnswerTable.class, new QuestionAnswerTable(helper));
        addTable(HurdleTable.class, new HurdleTable(helper));
    }
}
