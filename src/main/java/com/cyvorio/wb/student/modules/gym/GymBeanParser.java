/*
 * Turns the gym's JSON into bean objects with org.json's opt getters, so a missing key yields 0,
 * false or an empty string rather than an exception. parsePkResult takes the deepest path: it
 * reads each side through parsePkInfo, which fills four word lists, the word packages, and the
 * nested box, reward and skill. The list parsers share one loop shape and treat a null array as
 * empty.
 */
package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.base.bean.GymBoxInfo;
import com.cyvorio.wb.student.base.bean.GymWordItem;
import com.cyvorio.wb.student.base.bean.SkillInfo;
import com.cyvorio.wb.student.base.bean.WordPackageInfo;
import com.cyvorio.wb.student.base.bean.gym.GymPkMyInfo;
import com.cyvorio.wb.student.base.bean.gym.GymPkResult;
import com.cyvorio.wb.student.base.bean.gym.GymPkRewardInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the gym's shared beans (boxes, word cards, skills, PK results) from the server's JSON.
 */
public class GymBeanParser {

    /**
     * A null object gives null rather than an empty box, so callers must check it; parseBoxes can
     * therefore put null entries in its list.
     */
    public static GymBoxInfo parseBox(JSONObject json) {
        if (json == null) {
            return null;
        }
        GymBoxInfo box = new GymBoxInfo();
        box.boxId = json.optString("boxID");
        box.type = json.optInt("type");
        box.status = json.optInt("status");
        box.count = json.optInt("count");
        box.rewardCount = json.optInt("rewardCount");
        box.remainingSeconds = json.optLong("remainSeconds");
        // remainTime starts as a copy of remainingSeconds; both come from the one remainSeconds
        // key.
        box.remainTime = box.remainingSeconds;
        box.totalTime = json.optLong("totalTime");
        return box;
    }

    public static List<GymBoxInfo> parseBoxes(JSONArray array) {
        List<GymBoxInfo> boxes = new ArrayList<GymBoxInfo>();
        // The null check sits in the loop test, so a null array returns an empty list instead of
        // throwing.
        for (int i = 0; array != null && i < array.length(); i++) {
            boxes.add(parseBox(array.optJSONObject(i)));
        }
        return boxes;
    }

    /**
     * Unlike parseBox there is no null check here: a null object, such as a non-object element
     * passed in by parseWords, throws NullPointerException.
     */
    public static GymWordItem parseWord(JSONObject json) {
        GymWordItem word = new GymWordItem();
        word.word = json.optString("word");
        word.meaning = json.optString("meaning");
        word.strength = json.optInt("strength");
        word.oldStrength = json.optInt("oldStrength");
        word.maxStrength = json.optInt("maxStrength");
        word.learnedCount = json.optInt("learnedCount");
        word.totalCount = json.optInt("totalCount");
        word.total = json.optInt("total");
        word.finished = json.optInt("finished");
        word.isNew = json.optBoolean("isNew");
        word.unlocked = json.optBoolean("unlocked");
        return word;
    }

    public static List<GymWordItem> parseWords(JSONArray array) {
        List<GymWordItem> words = new ArrayList<GymWordItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            words.add(parseWord(array.optJSONObject(i)));
        }
        return words;
    }

    /**
     * A null object gives null, so parseSkills may hold null entries and skillInfo may end up
     * null.
     */
    public static SkillInfo parseSkill(JSONObject json) {
        if (json == null) {
            return null;
        }
        SkillInfo skill = new SkillInfo();
        skill.skillId = json.optInt("skillID");
        skill.level = json.optInt("level");
        skill.coolDown = json.optInt("coolDown");
        skill.energyCost = json.optInt("energyCost");
        return skill;
    }

    public static List<SkillInfo> parseSkills(JSONArray array) {
        List<SkillInfo> skills = new ArrayList<SkillInfo>();
        for (int i = 0; array != null && i < array.length(); i++) {
            skills.add(parseSkill(array.optJSONObject(i)));
        }
        return skills;
    }

    /**
     * A null object gives null, which leaves rewardInfo null when the key is absent.
     */
    public static GymPkRewardInfo parseReward(JSONObject json) {
        if (json == null) {
            return null;
        }
        GymPkRewardInfo reward = new GymPkRewardInfo();
        reward.type = json.optInt("type");
        reward.name = json.optString("name");
        reward.icon = json.optString("icon");
        reward.description = json.optString("description");
        return reward;
    }

    /**
     * A missing object yields an empty info, never null, so both sides of a result can be read
     * without a null check; its fields are then left as GymPkMyInfo sets them.
     */
    public static GymPkMyInfo parsePkInfo(JSONObject json) {
        GymPkMyInfo info = new GymPkMyInfo();
        if (json == null) {
            return info;
        }
        info.oldLevel = json.optInt("oldLevel");
        info.newLevel = json.optInt("newLevel");
        info.totalExp = json.optInt("totalExp");
        info.gainedExp = json.optInt("gainedExp");
        info.count = json.optInt("count");
        // Missing arrays become empty lists through parseWords, not null.
        info.pkWords = parseWords(json.optJSONArray("pkWords"));
        info.damagedWords = parseWords(json.optJSONArray("damagedWords"));
        info.gainCards = parseWords(json.optJSONArray("gainCards"));
        info.lostCards = parseWords(json.optJSONArray("lostCards"));
        info.wordPackages = WordPackageInfo.parseList(json.optJSONArray("wordPackages"));
        info.box = parseBox(json.optJSONObject("box"));
        info.rewardInfo = parseReward(json.optJSONObject("rewardInfo"));
        info.skillInfo = parseSkill(json.optJSONObject("skillInfo"));
        return info;
    }

    /**
     * resultType 1 win, 2 lose, 0 draw.
     */
    public static GymPkResult parsePkResult(JSONObject json) {
        // The json itself must not be null; a missing resultType reads as 0, the draw value.
        GymPkResult result = new GymPkResult();
        result.resultType = json.optInt("resultType");
        result.myInfo = parsePkInfo(json.optJSONObject("myInfo"));
        result.opponentInfo = parsePkInfo(json.optJSONObject("opponentInfo"));
        return result;
    }
}
