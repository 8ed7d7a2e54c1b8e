/*
 * Persists the user's profile, including the token, in USER_TABLE, one row per USERID as written
 * by saveUser. saveUser first tries an update keyed on USERID and inserts only when that changes
 * no row, while readFromCursor rebuilds a UserItem from a row. The generic toContentValues and
 * readItem hooks forward to these typed methods.
 */
package com.cyvorio.wb.student.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.BaseTable;
import com.cyvorio.wb.student.base.db.model.UserItem;

/**
 * 用户表
 * 
 */
public class UserTable extends BaseTable {
	public UserTable(SQLiteOpenHelper sqLiteOpenHelper) {
		super("USER_TABLE", sqLiteOpenHelper);
	}

	@Override
	public String getCreateSql() {
		return "CREATE TABLE IF NOT EXISTS USER_TABLE(_id integer primary key ,USERID varchar,LOGINNAME varchar,STUDENTID varchar,TOKEN varchar,USERNAME varchar,SCHOOL varchar,HEADPHOTO varchar,GRADE integer,BIRTHDAY varchar,SEX varchar)";
	}

	public ContentValues toValues(UserItem user) {
		ContentValues values = new ContentValues();
		values.put("USERID", user.userId);
		// The STUDENTID column holds nickname and GRADE holds age; readFromCursor reads them back
		// into the same fields, so the two methods must change together.
		values.put("STUDENTID", user.nickname);
		values.put("LOGINNAME", user.loginName);
		values.put("USERNAME", user.userName);
		values.put("SCHOOL", user.school);
		values.put("TOKEN", user.token);
		values.put("HEADPHOTO", user.headPhoto);
		values.put("BIRTHDAY", user.birthday);
		values.put("SEX", user.sex);
		values.put("GRADE", user.age);
		return values;
	}

	@Override
	public ContentValues toContentValues(Object obj) {
		return toValues((UserItem) obj);
	}

	@Override
	public Object readItem(Cursor cursor) {
		return readFromCursor(cursor);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer, int newVer) {
		super.onUpgrade(sqLiteDatabase, oldVer, newVer);
		// Only an upgrade from version 1 adds GRADE; tables created from getCreateSql already
		// include it.
		if (oldVer == 1) {
			addColumn(sqLiteDatabase, "GRADE", "INTEGER");
		}
	}

	/**
	 * 保存用户：已有该 USERID 的记录则更新，否则插入
	 */
	public void saveUser(UserItem user) {
		// update returns the count of rows changed; zero means no row has this USERID, so the user
		// is inserted, while several rows with the same USERID would all be updated.
		if (update(user, "USERID = ?", new String[]{user.userId}) <= 0) {
			insert(user);
		}
	}

	/**
	 * 从数据库中读取user对象
	 */
	public UserItem readFromCursor(Cursor cursor) {
		String userId = cursor.getString(cursor.getColumnIndexOrThrow("USERID"));
		String studentId = cursor.getString(cursor.getColumnIndexOrThrow("STUDENTID"));
		String userName = cursor.getString(cursor.getColumnIndexOrThrow("USERNAME"));
		String loginName = cursor.getString(cursor.getColumnIndexOrThrow("LOGINNAME"));
		String school = cursor.getString(cursor.getColumnIndexOrThrow("SCHOOL"));
		String token = cursor.getString(cursor.getColumnIndexOrThrow("TOKEN"));
		String headPhoto = cursor.getString(cursor.getColumnIndexOrThrow("HEADPHOTO"));
		// BIRTHDAY uses getColumnIndex, which returns -1 for a missing column rather than throwing
		// as the other lookups do.
		String birthday = cursor.getString(cursor.getColumnIndex("BIRTHDAY"));
		String sex = cursor.getString(cursor.getColumnIndexOrThrow("SEX"));
		int grade = cursor.getInt(cursor.getColumnIndexOrThrow("GRADE"));
		UserItem user = new UserItem();
		user.userId = userId;
		user.nickname = studentId;
		user.loginName = loginName;
		user.userName = userName;
		user.school = school;
		user.token = token;
		user.headPhoto = headPhoto;
		user.birthday = birthday;
		user.sex = sex;
		user.age = grade;
		return user;
	}
}
