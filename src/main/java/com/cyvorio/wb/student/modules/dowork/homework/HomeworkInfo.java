/*
 * Fills a homework summary from an API response: after the base class parses the result, and only
 * when it reports success, each field is copied from the "data" object, and an optional
 * "scoreOver" object becomes a pair of two student entries. Missing keys fall back to the org.json
 * opt defaults, such as 0 for numeric fields and NaN for optDouble fields.
 */
package com.cyvorio.wb.student.modules.dowork.homework;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.bean.ItemData;
import com.cyvorio.wb.student.base.bean.ItemPair;

import java.io.Serializable;

import org.json.JSONObject;

public class HomeworkInfo extends ApiResult implements Serializable{
	
	public int homeworkId;
	
	public long addTime;
	
	public long endTime;
	
	public int classId;
	
	public int questionNum;
	
	public String homeworkTitle;
	
	public String sectionName;
	
	public long awardScore;
	
	/**
	 * Read from the "isDo" key, not "isDone".
	 */
	public int isDone;
	
	public int needCorrectNum;

	public int correctedNum;
	
	public double rightRate;
	
	public long consuming;
	
	public double classRightRate;
	
	public int isExpired;
	
	public ItemPair scoreOver;


	public String finishQuestions;

	public String sequenceCount;

	public double plus;
	public double averageRight;
	@Override
	public void parse(JSONObject result){
		super.parse(result);
		if (isSuccess()){
			JSONObject data = result.optJSONObject("data");
			homeworkId = data.optInt("homeworkID");
			addTime = data.optLong("addTime");
			endTime = data.optLong("endTime");
			classId = data.optInt("classID");
			questionNum = data.optInt("questionNum");
			homeworkTitle = data.optString("homeworkTitle");
			sectionName = data.optString("sectionName");
			awardScore = data.optLong("awardScore");
			isDone = data.optInt("isDo");
			needCorrectNum = data.optInt("needCorrectNum");
			correctedNum = data.optInt("correctedNum");
			rightRate = data.optDouble("rightRate");
			consuming = data.optLong("consuming");
			classRightRate = data.optDouble("classRightRate");
			isExpired = data.optInt("isExpired");
			finishQuestions = data.optString("finishQuestions");
			sequenceCount=data.optString("sequenceCount");
			plus=data.optDouble("plus");
			averageRight=data.optDouble("averageRight");





			// scoreOver stays null when the key is absent. When it is present, type holds
			// classRankChange, first is built from "self" and second from "oppo". In each ItemData
			// the score goes into time, the rank into count, userName into title and headPhoto
			// into content.
			JSONObject scoreJson  =  data.optJSONObject("scoreOver");
			if (scoreJson  != null){
				scoreOver = new ItemPair();
				scoreOver.type = scoreJson.optInt("classRankChange");
				JSONObject jsonObject = scoreJson.optJSONObject("self");
				ItemData selfItem = new ItemData();
				selfItem.id = jsonObject.optInt("studentID");
				selfItem.title = jsonObject.optString("userName");
				selfItem.content = jsonObject.optString("headPhoto");
				selfItem.time = jsonObject.optLong("score");
				selfItem.count = jsonObject.optInt("rank");
				scoreOver.first = selfItem;
				jsonObject  =  scoreJson.optJSONObject("oppo");
				ItemData item = new ItemData();
				item.id = jsonObject.optInt("studentID");
				item.title = jsonObject.optString("userName");
				item.content = jsonObject.optString("headPhoto");
				item.time = jsonObject.optLong("score");
				item.count = jsonObject.optInt("rank");
				scoreOver.second = item;
			}
		}
	}
	
}
