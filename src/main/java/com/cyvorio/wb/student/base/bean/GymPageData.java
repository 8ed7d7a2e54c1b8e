/*
 * Parses the gym's full game data after the base ApiResult parse. Each array goes to its bean's
 * own parser: levels, rooms, skills, props, goods, word packages and boxes. The upgrade prompt,
 * unlocking box, rank rewards, PK rules, pending count and GymConfig are read alongside. Nothing
 * is set when the call failed or data is missing.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.modules.gym.GymBeanParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The gym's game data: levels, rooms, skill cards and effects, box types, word packages and
 * settings, and the app version the gym needs.
 */
public class GymPageData extends ApiResult {
    public UpgradeInfo upgradeInfo;
    public List levels;
    public List rooms;
    public List skills;
    public List props;
    public List goods;
    public List wordPackages;
    public List boxes;
    public GymBoxInfo unlockingBox;
    public int currentRankId;
    public List rankRewards;
    public String pkRules;
    public int pendingCount;
    public GymConfig config;

    /**
     * The app version the gym needs, with the upgrade prompt's picture and text.
     */
    public static class UpgradeInfo {
        public int versionCode;
        public String imageUrl;
        public String title;
        public String message;
        public String downloadUrl;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (!isSuccess() || data == null) {
            return;
        }
        JSONObject upgrade = data.optJSONObject("upgradeInfo");
        // upgradeInfo stays null when the answer has no upgradeInfo object.
        if (upgrade != null) {
            upgradeInfo = new UpgradeInfo();
            upgradeInfo.versionCode = upgrade.optInt("versionCode");
            upgradeInfo.imageUrl = upgrade.optString("imageUrl");
            upgradeInfo.title = upgrade.optString("title");
            upgradeInfo.message = upgrade.optString("message");
            upgradeInfo.downloadUrl = upgrade.optString("downloadUrl");
        }
        // Levels, rooms and goods come from parsers that turn a missing array into an empty list
        // rather than null.
        levels = GymLevelInfo.parseList(data.optJSONArray("levels"));
        rooms = GymTaskInfo.parseList(data.optJSONArray("rooms"));
        skills = GymBeanParser.parseSkills(data.optJSONArray("skills"));
        props = SkillEffectInfo.parseList(data.optJSONArray("props"));
        goods = DiamondProduct.parseList(data.optJSONArray("goods"));
        wordPackages = WordPackageInfo.parseList(data.optJSONArray("wordPackages"));
        boxes = GymBeanParser.parseBoxes(data.optJSONArray("boxes"));
        unlockingBox = GymBeanParser.parseBox(data.optJSONObject("unlockingBox"));
        currentRankId = data.optInt("currentRankId");
        // A fresh list is built on each parse, and a missing rankRewards leaves it empty. Each
        // element is read as a string, so a number 5 becomes "5".
        rankRewards = new ArrayList();
        JSONArray rewards = data.optJSONArray("rankRewards");
        for (int i = 0; rewards != null && i < rewards.length(); i++) {
            rankRewards.add(rewards.optString(i));
        }
        pkRules = data.optString("pkRules");
        pendingCount = data.optInt("pendingCount");
        // GymConfig.parse returns a default config for a missing object, so config is non-null
        // after a successful parse. A present answerTime of 15 becomes 15000 ms, and an absent one
        // becomes 10000.
        config = GymConfig.parse(data.optJSONObject("config"));
    }
}
