package com.cyvorio.wb.student.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.BaseTable;
import com.cyvorio.wb.student.base.db.model.SimpleItem;

import java.util.List;

/**
 * 图片对照表
 * 
 */
public class QuestionImageTable extends BaseTable {


	public QuestionImageTable(SQLiteOpenHelper sqLiteOpenHelper) {
		super("QUESTION_IMAGE_TABLE", sqLiteOpenHelper);
	}

	@Override
	public String getCreateSql() {
		// The upload column defaults to 0 only for rows inserted without it; toValues always sets
		// it from uploaded.
		return "CREATE TABLE IF NOT EXISTS QUESTION_IMAGE_TABLE(_id integer primary key ,path varchar,url varchar,sort INTEGER,upload INTEGER default 0,question_id varchar,homework_id varchar)";
	}

	/**
	 * Each column has its SimpleItem field; sort is filled from index and upload from the uploaded
	 * flag. readFromCursor must keep the same pairing.
	 */
	public ContentValues toValues(SimpleItem item) {
		ContentValues values = new ContentValues();
		values.put("path", item.path);// 本地路径
		values.put("url", item.url);// 服务器路径
		values.put("sort", item.index);// 排序
		values.put("upload", item.uploaded);// 是否上传
		values.put("question_id", item.questionId);// 当前的试题ID
		values.put("homework_id", item.homeworkId);// 当前的作业ID
		return values;
	}

	@Override
	public ContentValues toContentValues(Object obj) {
		return toValues((SimpleItem) obj);
	}

	@Override
	public Object readItem(Cursor cursor) {
		return readFromCursor(cursor);
	}

	/**
	 * 按作业ID查询图片对照记录的数目
	 * 
	 */
	public int countByHomework(String homeId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		return getCount(buffer.toString(), new String[] { homeId });
	}

	/**
	 * 按作业ID和试题ID删除图片对照历史
	 * 
	 */
	public void deleteByHomeworkAndQuestion(String homeId, String questionId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		buffer.append(" AND question_id=?");
		delete(buffer.toString(), new String[] { homeId, questionId });
	}

	/**
	 * 按作业ID和试题ID查询图片对照历史
	 * 
	 */
	public List queryByHomeworkAndQuestion(String homeId, String questionId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		buffer.append(" AND question_id=?");
		// Rows come back ordered by sort ascending.
		return query(buffer.toString(), new String[] { homeId, questionId }, "sort asc");
	}

	/**
	 * 按作业ID、试题ID和排序更新图片对照记录
	 * 
	 */
	public void updateImage(SimpleItem item) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		buffer.append(" AND question_id=?");
		// index is appended as an integer literal, so only the two IDs are bound. Keep the argument
		// order homework ID then question ID to match the placeholders.
		buffer.append(" AND sort=").append(item.index);
		if (update(item, buffer.toString(), new String[] { item.homeworkId, item.questionId }) == 0) insert(item);
	}

	public SimpleItem readFromCursor(Cursor cursor) {
		SimpleItem item = new SimpleItem();
		item.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
		item.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
		item.index = cursor.getInt(cursor.getColumnIndexOrThrow("sort"));
		item.uploaded = cursor.getInt(cursor.getColumnIndexOrThrow("upload"));
		item.questionId = cursor.getString(cursor.getColumnIndexOrThrow("question_id"));
		item.homeworkId = cursor.getString(cursor.getColumnIndexOrThrow("homework_id"));
		return item;
	}
}
