/*
 * Parses a word package either from a full API response through parse, which reads the data object
 * only on success, or from the entries of a JSON array through parseList. Both paths share read,
 * which fills the package's names, images, rank and counts and turns the unlocked and locked word
 * arrays into lists via GymBeanParser.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.modules.gym.GymBeanParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A word package with its words: its rank (level) now and before, the progress to the next rank,
 * and the unlocked and locked words (GymWordItem).
 */
public class WordPackageInfo extends ApiResult {
    public int id;
    public String name;
    public String packageName;
    public String imageUrl;
    public String iconUrl;
    public int level;
    public int lastLevel;
    public int rank;
    public int oldRank;
    public int rankProgress;
    public int rankTotal;
    public String nextRankName;
    public int nextRankRemainCount;
    public int finishedCount;
    public int lastFinishedCount;
    public int totalCount;
    public int masteredCount;
    public int unlockedCount;
    public int wordCount;
    public List unlockedWords = new ArrayList();
    public List lockedWords = new ArrayList();

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (isSuccess() && data != null) {
            read(data);
        }
    }

    private void read(JSONObject data) {
        id = data.optInt("id");
        name = data.optString("name");
        // packageName falls back to name when absent, so name must be read first; iconUrl falls
        // back to imageUrl in the same way.
        packageName = data.optString("packageName", name);
        imageUrl = data.optString("imageUrl");
        iconUrl = data.optString("iconUrl", imageUrl);
        rank = data.optInt("rank");
        oldRank = data.optInt("oldRank");
        // rank and oldRank are read before level and lastLevel because these fall back to them:
        // {"rank":3,"oldRank":2} with no level keys gives level 3 and lastLevel 2.
        level = data.optInt("level", rank);
        lastLevel = data.optInt("lastLevel", oldRank);
        rankProgress = data.optInt("rankProgress");
        rankTotal = data.optInt("rankTotal");
        nextRankName = data.optString("nextRankName");
        nextRankRemainCount = data.optInt("nextRankRemainCount");
        finishedCount = data.optInt("finishedCount");
        lastFinishedCount = data.optInt("lastFinishedCount");
        totalCount = data.optInt("totalCount");
        masteredCount = data.optInt("masteredCount");
        unlockedCount = data.optInt("unlockedCount");
        wordCount = data.optInt("wordCount");
        unlockedWords = GymBeanParser.parseWords(data.optJSONArray("unlockedWords"));
        lockedWords = GymBeanParser.parseWords(data.optJSONArray("lockedWords"));
    }

    public static List<WordPackageInfo> parseList(JSONArray array) {
        List<WordPackageInfo> packages = new ArrayList<WordPackageInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // Entries go straight to read without parse, so no success check or ApiResult parsing
            // happens for them; a null array yields an empty list.
            WordPackageInfo info = new WordPackageInfo();
            info.read(array.optJSONObject(i));
            packages.add(info);
        }
        return packages;
    }
}
