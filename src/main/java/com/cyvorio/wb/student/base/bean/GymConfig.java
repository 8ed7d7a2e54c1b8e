package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gym's game settings from the page data: PK answer time, PK info and tips, prices and limits.
 */
public class GymConfig implements Serializable {

    /** Answer time of one PK question in ms. */
    public long answerTime = 10000;
    /** PK info with one "<s>...</s>" highlighted part. */
    public String pkInfoText;
    public List<String> tips = new ArrayList<String>();
    public BuyTrainInfo buyTrainInfo;
    public int maxBrokenCardCount;
    /** Diamonds for unlocking one word. */
    public int unlockWordPrice;

    /**
     * What buying training counts costs, as the confirm dialog says it.
     */
    public static class BuyTrainInfo implements Serializable {
        public String message;
        public int price;
        public int count;
    }

    public static GymConfig parse(JSONObject json) {
        GymConfig config = new GymConfig();
        if (json == null) {
            return config;
        }
        config.answerTime = json.optLong("answerTime", 10) * 1000;
        config.pkInfoText = json.optString("pkInfoText");
        JSONArray tips = json.optJSONArray("tips");
        for (int i = 0; tips != null && i < tips.length(); i++) {
            config.tips.add(tips.optString(i));
        }
        JSONObject buy = json.optJSONObject("buyTrainInfo");
        if (buy != null) {
            config.buyTrainInfo = new BuyTrainInfo();
            config.buyTrainInfo.message = buy.optString("message");
            config.buyTrainInfo.price = buy.optInt("price");
            config.buyTrainInfo.count = buy.optInt("count");
        }
        config.maxBrokenCardCount = json.optInt("maxBrokenCardCount");
        config.unlockWordPrice = json.optInt("unlockWordPrice");
        return config;
    }
}
