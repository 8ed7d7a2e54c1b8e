/*
 * Parses a hurdle-list response that comes in one of two shapes. When "data" is an array, parse
 * only fills hurdles. When it is an object, parse also reads an EnergyInfo summary, a note and a
 * teaching tree. parseHurdles turns each object element into a Hurdle through parseHurdle, and
 * parseTeachings builds a TeachingNode tree of up to three levels, recording its depth in
 * currentLevel.
 */
package com.cyvorio.wb.student.base.bean;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.network.ApiResult;

/**
 * 闯关列表返回
 */
public class HurdleListResult extends ApiResult implements Serializable {

    /**
     * Stays null unless data is an object that contains a summary object.
     */
    public EnergyInfo summary;

    /**
     * Becomes an empty string when data is an object without a note, and stays null when data is
     * an array.
     */
    public String note;

    /**
     * 闯关列表展示
     */
    public List hurdles;

    /**
     * 教程
     */
    public List<TeachingNode> teachings;

    /**
     * 层数
     */
    public int currentLevel;

    /**
     * 解析教程数据
     */
    private ArrayList parseTeachings(JSONArray json, JSONArray names) {
        // Each element of json becomes one level-0 node. The caller must pass a non-null array.
        ArrayList<TeachingNode> teachings = new ArrayList<TeachingNode>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject jsonObject = json.optJSONObject(i);
            TeachingNode unitNode = new TeachingNode();
            unitNode.name = jsonObject.optString("name");
            // names supplies one label per level by index. When it is null or too short a fixed
            // fallback is used; for example, names of length 1 labels only level 0 from the
            // server.
            unitNode.levelDesc = names != null && names.length() > 0 ? names.optString(0) : "教材";
            unitNode.level = 0;
            // Reset for every top node, so after the loop currentLevel reflects only the last
            // child of the last unit. A leaf unit at the end gives 0.
            currentLevel = 0;
            unitNode.childDepth = 0;
            // A unit with a list is a container. A unit without one is itself a hurdle and takes
            // hurdleName and hurdleID in the else branch.
            if (jsonObject.has("list")) {
                JSONArray listJson = jsonObject.optJSONArray("list");
                unitNode.children = new ArrayList<TeachingNode>();
                for (int j = 0; j < listJson.length(); j++) {
                    // A child with its own list becomes a level-1 lesson holding level-2 hurdle
                    // nodes, while a child without one is a level-1 hurdle directly.
                    if (listJson.optJSONObject(j).has("list")) {
                        JSONArray lessonJson = listJson.optJSONObject(j).optJSONArray("list");
                        TeachingNode lessonNode = new TeachingNode();
                        lessonNode.name = listJson.optJSONObject(j).optString("name");
                        lessonNode.level = 1;
                        lessonNode.levelDesc = names != null && names.length() > 1 ? names.optString(1) : "年级";
                        lessonNode.parent = unitNode;
                        lessonNode.children = new ArrayList<TeachingNode>();
                        for (int k = 0; k < lessonJson.length(); k++) {
                            TeachingNode hurdleNode = new TeachingNode();
                            hurdleNode.parent = lessonNode;
                            hurdleNode.name = lessonJson.optJSONObject(k).optString("hurdleName");
                            hurdleNode.hurdleId = lessonJson.optJSONObject(k).optString("hurdleID");
                            hurdleNode.level = 2;
                            hurdleNode.levelDesc = names != null && names.length() > 2 ? names.optString(2) : "年级";
                            lessonNode.children.add(hurdleNode);
                        }
                        unitNode.children.add(lessonNode);
                        // Each child overwrites both depth values, so mixed children leave the
                        // value of the last one. For example, children [lesson, leaf] end with
                        // childDepth 1 and currentLevel 1.
                        currentLevel = 2;
                        unitNode.childDepth = 2;
                    } else {
                        TeachingNode hurdleNode = new TeachingNode();
                        hurdleNode.parent = unitNode;
                        hurdleNode.name = listJson.optJSONObject(j).optString("hurdleName");
                        hurdleNode.hurdleId = listJson.optJSONObject(j).optString("hurdleID");
                        hurdleNode.level = 1;
                        hurdleNode.levelDesc = names != null && names.length() > 1 ? names.optString(1) : "年级";
                        unitNode.children.add(hurdleNode);
                        currentLevel = 1;
                        unitNode.childDepth = 1;
                    }
                }
            } else {
                // Replaces the name read above with hurdleName. This node keeps children null and
                // childDepth 0.
                unitNode.name = jsonObject.optString("hurdleName");
                unitNode.hurdleId = jsonObject.optString("hurdleID");
            }
            teachings.add(unitNode);
        }
        return teachings;
    }

    /**
     * 解析hurdles
     */
    private void parseHurdles(JSONArray json) {
        JSONObject jsonObject;
        // hurdles must already hold a list, which parse creates just before each call. Elements
        // that are not objects come back null from optJSONObject and are skipped.
        for (int i = 0; i < json.length(); i++) {
            jsonObject = json.optJSONObject(i);
            if (null != jsonObject) {
                Hurdle hurdle = parseHurdle(jsonObject);
                hurdles.add(hurdle);
            }
        }
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // optJSONObject returns null when data is an array or missing, which selects the array
        // branch. With data missing or of neither shape, hurdles stays null.
        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
        JSONArray jsonArray = null;
        if (dataJsonObject == null) {
            jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null) {
                hurdles = new ArrayList();
                parseHurdles(jsonArray);
            }

        } else {
            JSONObject summaryJson = dataJsonObject.optJSONObject("summary");
            if (summaryJson != null) {
                summary = new EnergyInfo();
                // EnergyInfo.parse runs its own base parse on this object and reads the figures
                // from it directly, unless the summary carries its own "data" key.
                summary.parse(summaryJson);
            }

            jsonArray = dataJsonObject.optJSONArray("hurdles");
            if (jsonArray != null) {
                hurdles = new ArrayList();
                parseHurdles(jsonArray);
            }

            note = dataJsonObject.optString("note");

            //教程内容解析
            if (dataJsonObject.has("teachings")) {
                // The teachings value must be an object holding a list array, because the list is
                // handed straight to parseTeachings.
                JSONObject teachingJson = dataJsonObject.optJSONObject("teachings");
                JSONArray namesJson = teachingJson.optJSONArray("names");
                JSONArray listJson = teachingJson.optJSONArray("list");

                // Rebuilt on each parse that has teachings, and left null when the response has
                // none.
                teachings = new ArrayList<TeachingNode>();
                teachings.addAll(parseTeachings(listJson, namesJson));
            }
        }

    }

    /**
     * Public so single hurdle objects can be converted outside a list. Missing keys give 0 or
     * empty strings.
     */
    public Hurdle parseHurdle(JSONObject jsonObject) {
        Hurdle hurdle = new Hurdle();
        hurdle.hurdleName = jsonObject.optString("hurdleName");
        hurdle.collectStar = jsonObject.optInt("collectStar");
        hurdle.hurdleStar = jsonObject.optInt("hurdleStar");
        hurdle.bgImageUrl = jsonObject.optString("bgImageUrl");
        hurdle.hurdleId = jsonObject.optString("hurdleID");
        hurdle.state = jsonObject.optInt("state");
        hurdle.timeLimit = jsonObject.optLong("timeLimit");
        hurdle.level = jsonObject.optInt("level");
        hurdle.gradePart = jsonObject.optInt("gradePart");
        hurdle.defaultHurdleId = jsonObject.optString("defaultHurdleID");
        hurdle.playingString = jsonObject.optString("playingString");
        hurdle.unreceivedString = jsonObject.optString("unreceivedString");
        hurdle.playing = jsonObject.optString("playing");
        hurdle.unreceived = jsonObject.optString("unreceived");
        // optInt gives 0 for a missing subject, replacing the field's -1 default, so only an
        // explicit -1 from the server selects the default icon below.
        hurdle.subject = jsonObject.optInt("subject");
        hurdle.teachingId = jsonObject.optString("teachingID");
        hurdle.energyConsumePerHurdle = jsonObject.optInt("energyConsumePerHurdle");
        hurdle.url = jsonObject.optString("url");
        hurdle.icon = jsonObject.optString("icon");
        hurdle.cornerIcon = jsonObject.optString("cornerIcon");
        // 无科目时使用默认图标资源
        hurdle.subjectIcon = hurdle.subject != -1 ? SubjectUtils.getSubjectIcon(hurdle.subject)
                : R.drawable.icon_blockade_book_0;
        return hurdle;
    }

}
