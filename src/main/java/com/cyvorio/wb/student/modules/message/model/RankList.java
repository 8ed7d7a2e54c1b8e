/*
 * Parses a ranking API response into a title and a list of RankItem entries. It builds these only
 * when the base result reports success and a "data" object is present.
 */
package com.cyvorio.wb.student.modules.message.model;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RankList extends ApiResult {

    public String title;

    /**
     * This is a raw List holding RankItem objects; it stays null, not empty, on failure, on
     * missing data, or when "ranks" is absent or empty.
     */
    public List ranks;

    @Override
    public void parse(JSONObject jsonObject) {
        // The base parse must run first, because isSuccess() below depends on the state it sets.
        super.parse(jsonObject);

        if (isSuccess() && jsonObject.has("data")) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                // optString returns an empty string when "title" is missing, so title is non-null
                // whenever data exists.
                title = data.optString("title");
                JSONArray array = data.optJSONArray("ranks");
                if (array != null && array.length() > 0) {
                    ranks = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemObj = array.optJSONObject(i);
                        // Null entries are skipped but still use up an index, so ranks follow
                        // array position; for example, [a, null, b] gives b the rank "3".
                        if (itemObj != null) {
                            RankItem item = new RankItem();
                            item.studentId = itemObj.optString("studentID");
                            item.userName = itemObj.optString("userName");
                            item.headPhoto = itemObj.optString("headPhoto");
                            item.score = itemObj.optString("score");
                            item.praisedCount = itemObj.optString("praisedCount");
                            // praised is true only when praisedStat is exactly 1; a missing key
                            // gives optInt's 0, which is false.
                            item.praised = itemObj.optInt("praisedStat") == 1;
                            item.hurdleRightQuestionNum = itemObj.optString("hurdleRightQuestionNum");
                            item.hurdleSuccNum = itemObj.optString("hurdleSuccNum");
                            item.pkTotalNum = itemObj.optString("pkTotalNum");
                            item.pkSuccNum = itemObj.optString("pkSuccNum");
                            // Rank comes from position, not from the server: index 0 becomes "1",
                            // index 1 becomes "2".
                            item.rank = "" + (i + 1);
                            // level is read as an int and then converted to text, so a missing
                            // level becomes "0".
                            item.level = "" + itemObj.optInt("level");
                            ranks.add(item);
                        }
                    }
                }
            }
        }
    }
}
