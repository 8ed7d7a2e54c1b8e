/*
 * On success, copies the share fields of data into a new ShareContent. When the response fails,
 * shareContent keeps its previous value (null for a new instance).
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.base.service.share.ShareContent;

import org.json.JSONObject;

public class ShareInfo extends ApiResult{
	public ShareContent shareContent;


	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		if(isSuccess()){
			JSONObject jsonObject = json.optJSONObject("data");
			// A new object is built on each successful parse, so holders of the old reference keep
			// the old content.
			shareContent = new ShareContent();
			shareContent.site = jsonObject.optString("site");
			shareContent.siteUrl = jsonObject.optString("siteUrl");
			shareContent.imageUrl = jsonObject.optString("imageUrl");
			shareContent.text = jsonObject.optString("text");
			shareContent.title = jsonObject.optString("title");
			// The "text" key fills both text and shareText.
			shareContent.shareText = jsonObject.optString("text");
			shareContent.titleUrl = jsonObject.optString("titleUrl");
			shareContent.url = jsonObject.optString("url");
		}
	}
}
