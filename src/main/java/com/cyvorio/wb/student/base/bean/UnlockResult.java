/*
 * Parses an unlock response: after ApiResult's parse, and only when it reports success and a data
 * object exists, unlockedWords is replaced by the parsed words; otherwise it stays as it was,
 * empty on a new object.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.modules.gym.GymBeanParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to an unlock: the words (GymWordItem) it unlocked.
 */
public class UnlockResult extends ApiResult {
    public List unlockedWords = new ArrayList();

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        if (isSuccess() && data != null) {
            unlockedWords = GymBeanParser.parseWords(data.optJSONArray("unlockedWords"));
        }
    }
}
