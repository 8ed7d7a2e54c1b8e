/*
 * Extracts the saved answer's identifiers from data, either directly or from the first entry of a
 * questionList array. This runs only once isAvailable() is true and data exists.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;

public class SubmitAnswerResponse extends ApiResult {
    public String answerID;
    public int questionID;
    public int questionType;
    public int questionNo;
    public String homeworkID;
    /**
     * Starts as an empty string and is not set by parse.
     */
    public String answerValue = "";

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable() && jsonObject.has("data")) {
            JSONObject object = jsonObject.optJSONObject("data");
            // isNull is true for a missing key or a JSON null, so either one sends parsing to the
            // flat shape.
            if(object.isNull("questionList")){
                answerID = object.optString("answerID");
                questionID = object.optInt("questionID");
                questionType = object.optInt("questionType");
                questionNo = object.optInt("questionNo");
                homeworkID = object.optString("homeworkID");
            }else{
                try {
                    // getJSONArray throws when questionList is not an array, and the catch leaves
                    // every field untouched. Only element 0 is read, and an empty array changes
                    // nothing.
                    JSONArray array = object.getJSONArray("questionList");
                    if (array.length() > 0) {
                        JSONObject jsonObj = (JSONObject) array.get(0);
                        answerID = jsonObj.optString("answerID");
                        questionID = jsonObj.optInt("questionID");
                        questionType = jsonObj.optInt("questionType");
                        questionNo = jsonObj.optInt("questionNo");
                        homeworkID = jsonObj.optString("homeworkID");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
