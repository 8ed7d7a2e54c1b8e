/*
 * Stores exercise questions in QUESTION_TABLE, looked up by the pair of question ID and homework
 * ID, and converts each row to and from an ExerciseInfo. Writes go through saveList, which looks
 * up each item and then inserts or updates it, or through updateQuestion directly. Reads filter by
 * homework and, optionally, by parent_id, answered state, type or a correct_score of 0 or 1, with
 * root questions being the rows whose parent_id is an empty string. The generic toContentValues
 * and readItem hooks forward to toValues and readFromCursor, which must pair columns with fields
 * the same way.
 */
package com.cyvorio.wb.student.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.BaseTable;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;

import java.util.List;

/**
 * 试题表
 * 
 */
public class QuestionTable extends BaseTable {

	public QuestionTable(SQLiteOpenHelper sqLiteOpenHelper) {
		super("QUESTION_TABLE", sqLiteOpenHelper);
	}

	@Override
	public String getCreateSql() {
		return "CREATE TABLE IF NOT EXISTS QUESTION_TABLE(_id integer primary key ,question_id varchar,homework_id varchar,parent_id varchar,question_no INTEGER,question_type INTEGER,content varchar,options varchar,answer varchar,right_answer varchar,server_id INTEGER,answer_explain varchar,section_name varchar,knowledge_points varchar,correct_score INTEGER,behaviour varchar,saveanswer varchar,spend_time INTEGER)";
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		super.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
		// Tables created before version 4 lack behaviour and saveanswer, so they are added here; a
		// fresh table already has them from getCreateSql, and older rows keep NULL in both.
		if (oldVersion < 4) {
			addColumn(sqLiteDatabase, "behaviour", "TEXT");
			addColumn(sqLiteDatabase, "saveanswer", "TEXT");
		}
	}

	/**
	 * Several columns take differently named fields: parent_id comes from id, content from
	 * questionContent, options from optionsJson, behaviour from behaviourBuffer and saveanswer from
	 * savedAnswerBuffer. behaviourBuffer and savedAnswerBuffer must be non-null here.
	 */
	public ContentValues toValues(ExerciseInfo item) {
		ContentValues values = new ContentValues();
		values.put("question_id", item.questionId);
		values.put("homework_id", item.homeworkId);
		values.put("parent_id", item.id);
		values.put("question_no", item.questionNo);
		values.put("question_type", item.questionType);
		values.put("content", item.questionContent);
		values.put("options", item.optionsJson);
		values.put("answer", item.answer);
		values.put("right_answer", item.rightAnswer);
		values.put("server_id", item.serverId);
		values.put("answer_explain", item.answerExplain);
		values.put("section_name", item.sectionName);
		values.put("knowledge_points", item.knowledgePoints);
		values.put("correct_score", item.correctScore);
		values.put("spend_time", item.spendTime);
		values.put("behaviour", item.behaviourBuffer.toString());
		values.put("saveanswer", item.savedAnswerBuffer.toString());
		return values;
	}

	@Override
	public ContentValues toContentValues(Object obj) {
		return toValues((ExerciseInfo) obj);
	}

	@Override
	public Object readItem(Cursor cursor) {
		return readFromCursor(cursor);
	}

	/**
	 * 按试题ID和作业ID查询记录，用来判断是不是已经存在
	 * 
	 */
	public ExerciseInfo findByQuestionAndHomework(String questionId, String homeworkId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("question_id=?");
		buffer.append(" AND homework_id=?");
		// saveList takes a null result to mean no row exists for the pair; the null order argument
		// applies no ordering if several rows match.
		return (ExerciseInfo) queryFirst(buffer.toString(), new String[] { questionId, homeworkId }, null);
	}

	/**
	 * 批量保存试题，已存在的记录更新，否则插入
	 * 
	 */
	public void saveList(List<ExerciseInfo> list) {
		// This is an upsert keyed on questionId plus homeworkId. Each item costs
		// one lookup followed by either an insert or an update. An empty list does nothing.
		for (ExerciseInfo item : list) {
			// If the same question and homework pair appears twice in the list, the first
			// occurrence is inserted and the second then finds that row and updates it.
			ExerciseInfo tmp = findByQuestionAndHomework(item.questionId, item.homeworkId);
			if (tmp == null) {
				insert(item);
			} else {
				// updateQuestion matches on the same two IDs that the lookup used, so it rewrites
				// the row just found.
				updateQuestion(item);
			}
		}
	}

	/**
	 * 按作业ID删除所有试题
	 * 
	 */
	public void deleteByHomework(String homeworkid) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		delete(buffer.toString(), new String[] { homeworkid });
	}

	/**
	 * 按作业ID和根目录的ID查询所有试题
	 * 
	 */
	public List queryByHomeworkAndParent(String homeworkId, String parentID) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		buffer.append(" AND parent_id=?");
		// Sub-questions are found through parent_id, which toValues fills from the item's id
		// field.
		return query(buffer.toString(), new String[] { homeworkId, parentID }, null);
	}

	/**
	 * 更新试题
	 * 
	 */
	public void updateQuestion(ExerciseInfo item) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		buffer.append(" AND question_id=?");
		// The argument order is homeworkId then questionId, matching homework_id then question_id.
		update(item, buffer.toString(), new String[] { item.homeworkId, item.questionId });
	}

	/**
	 * 按作业ID和根目录的ID查询得分为0或1的试题
	 * 
	 */
	public List queryGradedSubQuestions(String homeworkId, String parentID) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		buffer.append(" AND parent_id=?");
		// The parentheses keep OR inside the score test; without them the clause would read as
		// (homework AND parent AND score 0) OR score 1 and match score-1 rows from any homework.
		buffer.append(" AND (").append("correct_score=0 OR correct_score=1)");
		return query(buffer.toString(), new String[] { homeworkId, parentID }, null);
	}

	/**
	 * 按作业ID查询所有试题列表
	 * 
	 */
	public List queryByHomework(String homeworkId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		return query(buffer.toString(), new String[] { homeworkId }, null);
	}

	/**
	 * 按作业ID查询所有已经回答试题列表
	 * 
	 */
	public List queryAnsweredByHomework(String homeworkId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		// This excludes empty answers and also NULL answers, since a comparison with NULL is never
		// true in SQLite.
		buffer.append(" AND answer!=''");
		return query(buffer.toString(), new String[] { homeworkId }, null);
	}

	/**
	 * 按作业ID查询题型为2的试题列表
	 * 
	 */
	public List queryTypeTwoByHomework(String homeworkId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		buffer.append(" AND question_type=2");
		return query(buffer.toString(), new String[] { homeworkId }, null);
	}

	/**
	 * 按作业ID查询所有根试题列表
	 * 
	 */
	public List queryRootByHomework(String homeworkId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		// Only an empty string marks a root here; a row whose parent_id is NULL does not match.
		buffer.append(" AND parent_id=''");
		return query(buffer.toString(), new String[] { homeworkId }, null);
	}

	/**
	 * 按作业ID查询得分为0或1的试题数目
	 * 
	 */
	public int countGradedByHomework(String homeworkId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		// As in queryGradedSubQuestions, the parentheses stop correct_score=1 from counting rows
		// of other homework.
		buffer.append(" AND (").append("correct_score=0 OR correct_score=1)");
		return getCount(buffer.toString(), new String[] { homeworkId });
	}

	/**
	 * 按作业ID查询得分为0或1的根试题列表
	 * 
	 */
	public List queryGradedRootByHomework(String homeworkId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("homework_id=?");
		buffer.append(" AND parent_id=''").append(" AND (").append("correct_score=0 OR correct_score=1)");
		return query(buffer.toString(), new String[] { homeworkId }, null);
	}

	public ExerciseInfo readFromCursor(Cursor cursor) {
		ExerciseInfo item = new ExerciseInfo();
		item.questionId = cursor.getString(cursor.getColumnIndexOrThrow("question_id"));
		item.homeworkId= cursor.getString(cursor.getColumnIndexOrThrow("homework_id"));
		// parent_id goes back into id, mirroring toValues.
		item.id= cursor.getString(cursor.getColumnIndexOrThrow("parent_id"));
		item.questionNo = cursor.getInt((cursor.getColumnIndexOrThrow("question_no")));
		item.questionType = cursor.getInt(cursor.getColumnIndexOrThrow("question_type"));
		item.questionContent= cursor.getString(cursor.getColumnIndexOrThrow("content"));
		item.optionsJson = cursor.getString(cursor.getColumnIndexOrThrow("options"));
		item.answer = cursor.getString(cursor.getColumnIndexOrThrow("answer"));
		item.rightAnswer = cursor.getString(cursor.getColumnIndexOrThrow("right_answer"));
		item.serverId = cursor.getInt(cursor.getColumnIndexOrThrow("server_id"));
		item.answerExplain = cursor.getString(cursor.getColumnIndexOrThrow("answer_explain"));
		item.sectionName= cursor.getString(cursor.getColumnIndexOrThrow("section_name"));
		item.knowledgePoints= cursor.getString(cursor.getColumnIndexOrThrow("knowledge_points"));
		item.correctScore = cursor.getInt(cursor.getColumnIndexOrThrow("correct_score"));
		// spend_time is read with getLong so the 64-bit value SQLite can hold in an INTEGER column
		// is kept whole.
		item.spendTime = cursor.getLong((cursor.getColumnIndexOrThrow("spend_time")));
		// Appending a null String to a StringBuffer would add the text null, so NULL columns, as
		// in rows from before the version 4 upgrade, leave the buffer as ExerciseInfo built it.
		if (!cursor.isNull(cursor.getColumnIndexOrThrow("behaviour"))) {
			item.behaviourBuffer.append(cursor.getString(cursor.getColumnIndexOrThrow("behaviour")));
		}
		if (!cursor.isNull(cursor.getColumnIndexOrThrow("saveanswer"))) {
			item.savedAnswerBuffer.append(cursor.getString(cursor.getColumnIndexOrThrow("saveanswer")));
		}

		return item;
	}
}
