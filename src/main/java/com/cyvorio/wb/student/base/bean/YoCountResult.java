/*
 * Reads yo-count fields from a response's data object. Unlike the other results, parse skips the
 * base parse, and a null argument or missing data leaves every field unchanged.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

public class YoCountResult extends ApiResult {
   

	 public   String   code;
	 
	 public int   replyFlag;
	 
	 public  int     yoCount;    //回复yo次数
	 
	 public  String     studentId;  
	 
	 
	@Override
	public void parse(JSONObject json) {
	   if(null!=json){
		   JSONObject dataJson=json.optJSONObject("data");
		   if(null==dataJson){
			   return;
		   }
		   code=dataJson.optString("code");
		   studentId=dataJson.optString("studentID");
		   // The server's isReply value lands in replyFlag as an int, 0 when missing.
		   replyFlag=dataJson.optInt("isReply");
		   
		   yoCount=dataJson.optInt("yoCount");
	   }
	}


}
