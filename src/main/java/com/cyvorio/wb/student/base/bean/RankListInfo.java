/*
 * Parses a ranking response into the current user's entry (self) and the list of other entries
 * (ranks), both built by parseRankItem. self's school is replaced by the current user's school
 * from CommonUtils, and ranks is recreated on each successful parse.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankListInfo extends ApiResult {
	public List ranks;
	public RankItem self;
	public int code;
	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		if (isSuccess()) {
			if (json.has("data")) {
                // code comes from the top level of the response, not from data, and is 0 if
                // missing.
                code = json.optInt("code");
				JSONObject dataObject = json.optJSONObject("data");
				// 解析已当前用户自己的数据
				self = parseRankItem(dataObject.optJSONObject("self"));
                // Overrides whatever school the self object carried in the response.
                self.school = CommonUtils.getCurrentUser().school;
				JSONArray jsonArray = dataObject.optJSONArray("ranks");
				ranks = new ArrayList();
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.optJSONObject(i);
						// Entries that are not objects are skipped.
						if (object != null) {
							ranks.add(parseRankItem(object));
						}
					}
				}
			}
		}
	}

    /**
     * Public and static, so it can be called without an instance. Missing keys give "" or 0, and
     * rightRate becomes NaN because optDouble returns NaN and the float cast keeps it.
     */
    public static RankItem parseRankItem(JSONObject object) {
        RankItem rankItem = new RankItem();
        rankItem.rank = object.optString("rank");
        rankItem.headPhoto = object.optString("headPhoto");
        rankItem.userName = object.optString("userName");
        rankItem.level = object.optString("level");
        // levelText is filled from the same "level" key as level.
        rankItem.levelText = object.optString("level");
        rankItem.gradeIcon = object.optString("gradeIcon");
        // Assigned only when the key exists, so otherwise RankItem's own default stays.
        if(object.has("score")){
            rankItem.score = object.optInt("score");
        }
        rankItem.school = object.optString("school");
        rankItem.rightRate = (float) object.optDouble("rightRate");
        rankItem.sectionId = object.optString("sectionID");
        rankItem.studentId = object.optString("studentID");
        rankItem.pkAddIntegral = object.optInt("pkAddIntegral");
        rankItem.winTimes = object.optInt("winTimes");
        rankItem.className = object.optString("className");
        rankItem.teacherName = object.optString("teacherName");
        rankItem.spendTime = object.optInt("spendTime");
        rankItem.win = object.optInt("win");
        rankItem.lose = object.optInt("lose");
        return rankItem;
    }
}
