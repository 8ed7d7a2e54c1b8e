/*
 * Parses a response whose "data" is an array into YoModel records and keeps the top-level code as
 * a string. Unlike the other beans here, parse does not call super.parse, so ApiResult.parse does
 * not run for this response.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineYoListInfo extends ApiResult {

	public String code;

	/**
	 * The list is never cleared, so parsing the same instance twice appends a second set of
	 * records.
	 */
	public List list = new ArrayList();

	@Override
	public void parse(JSONObject json) {

		if (json != null) {
			code = json.optString("code");
			if (json.has("data")) {
				JSONArray dataList = json.optJSONArray("data");

				int size = dataList.length();

				for (int i = 0; i < size; i++) {
					JSONObject object = dataList.optJSONObject(i);

					// Values are passed in constructor order: student id, sender id, isReply,
					// addTime, userName, subjectCode and headPhoto; missing keys give "" or 0.
					YoModel model = new YoModel(object.optString("studentID"), 
							object.optString("fromStudentID"), object.optInt("isReply"), 
							object.optLong("addTime"), object.optString("userName"),
							object.optInt("subjectCode"), object.optString("headPhoto"));

					list.add(model);

				}
			}
		}

	}

	@Override
	public String toString() {
		// The list is labelled mList in the output.
		return "OnlineYoListInfo [code=" + code + ", mList=" + list + "]";
	}

}
