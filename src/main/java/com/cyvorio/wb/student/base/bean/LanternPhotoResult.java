/*
 * Parses a successful response's lantern_photo array into StringPair entries, with key holding the
 * image and value the url.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.db.model.StringPair;

public class LanternPhotoResult extends ApiResult{
	
	public List photos;
	
	@Override
	public void parse(JSONObject jsonObject) {
		super.parse(jsonObject);
		if(isSuccess()){
			if(jsonObject.has("data")){
				JSONObject data = jsonObject.optJSONObject("data");
				JSONArray array = data.optJSONArray("lantern_photo");
				// Recreated on each successful parse with data, so a missing lantern_photo array
				// yields an empty list rather than null.
				photos = new ArrayList<StringPair>();
				for(int i = 0;array != null && i < array.length();i++){
					StringPair pair = new StringPair();
					JSONObject json = array.optJSONObject(i);
					pair.key = json.optString("image");
					pair.value = json.optString("url");
					photos.add(pair);
				}
			}
		}
	}
}
