/*
 * Parses an info-list response into NestedItem entries, each carrying an InfoMemo child. parse
 * acts whenever a "data" key exists, without checking isSuccess(), and reads the "info" array
 * under it.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;

public class InfoListResult extends ApiResult {

	public List infos;
	
	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		if(jsonObject.has("data")){
			// infos is replaced with a new, possibly empty list whenever data is present, and
			// stays null otherwise.
			infos = new ArrayList();
			JSONObject dataObj = jsonObject.optJSONObject("data");
			JSONArray infosJson = dataObj.optJSONArray("info");
			if(infosJson != null && infosJson.length() > 0){
				JSONObject infoJson;
				NestedItem infoItem;
				JSONObject memoJson;
				for(int i = 0;i < infosJson.length();i++){
					infoJson = infosJson.optJSONObject(i);
						// Each item is constructed with this result, and its memo below with the
						// item, linking the child back to its parent.
						infoItem = new NestedItem(this);
						// NestedItem fields are reused here: label holds infoID and position holds
						// infoType.
						infoItem.label = infoJson.optString("infoID");
						infoItem.position = infoJson.optInt("infoType");
						memoJson = infoJson.optJSONObject("memo");
						// A missing memo is replaced by an empty object, so the item is still
						// added and every InfoMemo field becomes an empty string.
						if(memoJson == null) memoJson = new JSONObject();
						infoItem.child = new InfoMemo(infoItem);
						infoItem.child.text = memoJson.optString("txt");
						infoItem.child.toTeacherId = memoJson.optString("toTeacherID");
						infoItem.child.schoolName = memoJson.optString("schoolName");
						infoItem.child.classId = memoJson.optString("classID");
						infoItem.child.fromUserName = memoJson.optString("fromUserName");
						infoItem.child.toUserName = memoJson.optString("toUserName");
						infoItem.child.mobile = memoJson.optString("mobile");
						infoItem.child.addTime = memoJson.optString("addTime");
						infoItem.child.className = memoJson.optString("className");
						infoItem.child.grade = memoJson.optString("grade");
						infoItem.child.headPhoto = memoJson.optString("headPhoto");
						infoItem.child.url = memoJson.optString("url");
						infoItem.child.img = memoJson.optString("img");
						infoItem.child.title = memoJson.optString("title");
						
						infos.add(infoItem);
				}
			}
		}
	}

}
