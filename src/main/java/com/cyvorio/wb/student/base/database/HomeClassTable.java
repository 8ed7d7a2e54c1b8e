/*
 * Maps ClassInfo objects to rows of HOME_CLASS_TABLE and back, and offers lookups and bulk changes
 * keyed on the class id or group id. getCreateSql gives the schema for new databases, and
 * onUpgrade adds the later columns to older ones. toContentValues and fromCursor must use the same
 * column names as that schema. The class-id and group-id finders read the HomeClassTable
 * registered with ServiceManager, while getClassName, deleteClass and replaceAll act on this
 * instance. The two changing methods call notifyDataChanged after writing.
 */
package com.cyvorio.wb.student.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.BaseTable;
import com.solsabex.framework.service.ServiceManager;
import com.cyvorio.wb.student.base.db.model.ClassInfo;

import java.util.List;

public class HomeClassTable extends BaseTable {

    public HomeClassTable(SQLiteOpenHelper helper) {
        // The table name passed here must match the name used in getCreateSql.
        super("HOME_CLASS_TABLE", helper);
    }

    @Override
    public String getCreateSql() {
        // 创建表
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS HOME_CLASS_TABLE(" +
                "_id integer primary key ," +
                "classid varchar," +
                "classcode varchar," +
                "classimage varchar," +
                "userid varchar," +
                "groupid varchar," +
                "teachername varchar," +
                "classname varchar," +
                "grade INTEGER," +
                "subjectcode INTEGER," +
                "undocount INTEGER," +
                "wrongtopiccount INTEGER" +
                ")";
        return CREATE_TABLE;
    }

    /**
     * Adds only the columns missing at the old version. From 1 it adds grade, and from 1 to 4 it
     * adds classimage, userid and groupid. Other old versions add nothing here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        if (oldVersion == 1) {
            addColumn(db, "grade", "INTEGER");
        }
        if (oldVersion <= 4) {
            addColumn(db, "classimage", "varchar");
            addColumn(db, "userid", "varchar");
            addColumn(db, "groupid", "varchar");
        }
    }

    /**
     * _id is not put, so SQLite assigns the INTEGER PRIMARY KEY on insert; every other column of
     * the schema gets a value from the matching ClassInfo field.
     */
    public ContentValues toContentValues(ClassInfo classInfo) {
        ContentValues cv = new ContentValues();
        cv.put("classid", classInfo.classId);
        cv.put("classname", classInfo.className);
        cv.put("classimage", classInfo.classImage);
        cv.put("userid", classInfo.userId);
        cv.put("groupid", classInfo.groupId);
        cv.put("classcode", classInfo.classCode);
        cv.put("teachername", classInfo.teacherName);
        cv.put("grade", classInfo.grade);
        cv.put("subjectcode", classInfo.subjectCode);
        cv.put("undocount", classInfo.undoCount);
        cv.put("wrongtopiccount", classInfo.wrongTopicCount);
        return cv;
    }

    @Override
    public ContentValues toContentValues(Object item) {
        // The cast means any item that is not a ClassInfo throws ClassCastException.
        return toContentValues((ClassInfo) item);
    }

    @Override
    public Object readItem(Cursor cursor) {
        return fromCursor(cursor);
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the cursor
     * must carry all eleven data columns; _id is never read.
     */
    public ClassInfo fromCursor(Cursor cursor) {
        ClassInfo classInfo = new ClassInfo();
        classInfo.classId = cursor.getString(cursor.getColumnIndexOrThrow("classid"));
        classInfo.className = cursor.getString(cursor.getColumnIndexOrThrow("classname"));
        classInfo.classCode = cursor.getString(cursor.getColumnIndexOrThrow("classcode"));
        classInfo.classImage = cursor.getString(cursor.getColumnIndexOrThrow("classimage"));
        classInfo.userId = cursor.getString(cursor.getColumnIndexOrThrow("userid"));
        classInfo.groupId = cursor.getString(cursor.getColumnIndexOrThrow("groupid"));
        classInfo.teacherName = cursor.getString(cursor.getColumnIndexOrThrow("teachername"));
        classInfo.grade = cursor.getInt(cursor.getColumnIndexOrThrow("grade"));
        classInfo.subjectCode = cursor.getInt(cursor.getColumnIndexOrThrow("subjectcode"));
        classInfo.undoCount = cursor.getInt(cursor.getColumnIndexOrThrow("undocount"));
        classInfo.wrongTopicCount = cursor.getInt(cursor.getColumnIndexOrThrow("wrongtopiccount"));
        return classInfo;
    }

    /**
     * 删除某个班级
     */
    public void deleteClass(ClassInfo classInfo) {
        // A null argument does nothing; otherwise every row with that classid is removed, and
        // listeners are notified even if no row matched.
        if (classInfo != null) {
            String where = "classid = ? ";
            delete(where, new String[]{classInfo.classId});
            notifyDataChanged();
        }
    }

    /**
     * 根据班级 id 找到 userId
     */
    public String findUserIdByClassId(String classId) {
        // The lookup goes through the HomeClassTable registered with ServiceManager, not this
        // object, so the result comes from that instance; the cast fails if the registration holds
        // another type.
        HomeClassTable cTable = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);

        String where = "classid = ? ";
        ClassInfo classInfo = (ClassInfo) cTable.queryFirst(where,
                new String[]{classId}, null);
        // With no matching row the result is an empty string rather than null.
        return classInfo == null ? "" : classInfo.userId;
    }

    /**
     * 根据班级 id 找到班级名称
     */
    public String getClassName(String classId) {
        String where = "classid = ? ";
        ClassInfo classInfo = (ClassInfo) queryFirst(where, new String[]{classId}, null);
        // Uses the same empty-string result as findUserIdByClassId when no class has this id, but
        // queries this instance directly.
        return classInfo == null ? "" : classInfo.className;
    }

    /**
     * 用groupId查询 classinfo
     */
    public ClassInfo findClassByGroupId(String groupId) {
        HomeClassTable cTable = (HomeClassTable) ServiceManager.getInstance().getService(HomeClassTable.class);

        String where = "groupid = ? ";
        // Returns null when no row has this groupid; as above, the query goes through the
        // registered instance.
        return (ClassInfo) cTable.queryFirst(where, new String[]{groupId}, null);
    }

    /**
     * 删除所有，然后重新添加
     */
    public void replaceAll(List list) {
        // A null list leaves the table untouched, whereas an empty list clears it.
        if (list != null) {
            // A null where clause and null args delete every row before the inserts.
            delete(null, null);
            for (int i = 0; i < list.size(); i++) {
                ClassInfo classInfo = (ClassInfo) list.get(i);
                // Null entries are skipped; the list must otherwise hold only ClassInfo objects,
                // or the cast throws.
                if (classInfo != null) {
                    insert(classInfo);
                }
            }
            // One notification is sent after the whole batch, not one per insert.
            notifyDataChanged();
        }
    }

}
