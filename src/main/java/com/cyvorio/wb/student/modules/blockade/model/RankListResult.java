/*
 * Parses a ranking response into the player's own entry and a list of candidate entries, both
 * mapped by parseRankEntry into BlockadeChallengeInfo. Parsing happens only when isAvailable() is
 * true and data exists, and candidates then becomes a new list each time.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankListResult extends ApiResult implements Serializable {

    public List candidates;
    public BlockadeChallengeInfo selfRank;

    /**
     * Returns null for null input, so selfRank is null when data has no selfRank object. rank,
     * score and studentID are kept as strings and the rest as ints.
     */
    public static BlockadeChallengeInfo parseRankEntry(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        BlockadeChallengeInfo entry = new BlockadeChallengeInfo();
        entry.rank = jo.optString("rank");
        entry.score = jo.optString("score");
        entry.headPhoto = jo.optString("headPhoto");
        entry.userName = jo.optString("userName");
        entry.school = jo.optString("school");
        entry.studentID = jo.optString("studentID");
        entry.awardScore = jo.optInt("awardScore");
        entry.speeding = jo.optInt("speeding");
        entry.isFriend = jo.optInt("isFriend");
        return entry;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable() && jsonObject.has("data")) {
            JSONObject t = jsonObject.optJSONObject("data");
            this.selfRank = parseRankEntry(t.optJSONObject("selfRank"));
            JSONArray gdCandidates = t.optJSONArray("candidates");
            this.candidates = new ArrayList();
            if (gdCandidates != null) {
                for (int i = 0; i < gdCandidates.length(); i++) {
                    // Non-object rows give null from optJSONObject and are skipped, so candidates
                    // holds no nulls.
                    JSONObject row = gdCandidates.optJSONObject(i);
                    if (row != null) {
                        this.candidates.add(parseRankEntry(row));
                    }
                }
            }
        }
    }
}
