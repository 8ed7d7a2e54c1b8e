/*
 * Parses the hurdle list response into an optional energy summary and a list of hurdle groups; the
 * hurdles array holds one inner array per group. summary is filled through EnergyInfo.parse.
 * hurdles is replaced only when the array exists, so it stays null when absent.
 */
package com.cyvorio.wb.student.modules.blockade.model;

import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.base.bean.EnergyInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HurdleListResult extends ApiResult implements Serializable {

    public EnergyInfo summary;
    public List<HurdleGroup> hurdles;

    /**
     * Requires hurdles to be non-null, which parse ensures by creating the list just before the
     * call. Non-array outer elements are skipped, and each inner element is handed to parseHurdle
     * on a fresh base.bean.HurdleListResult instance.
     */
    private void parseHurdles(JSONArray jAry) {
        for (int i = 0; i < jAry.length(); i++) {
            JSONArray t = jAry.optJSONArray(i);
            if (t != null) {
                HurdleGroup hurdleGroup = new HurdleGroup();
                for (int j = 0; j < t.length(); j++) {
                    JSONObject hurdleObj = t.optJSONObject(j);
                    com.cyvorio.wb.student.base.bean.HurdleListResult info = new com.cyvorio.wb.student.base.bean.HurdleListResult();
                    hurdleGroup.items.add(info.parseHurdle(hurdleObj));
                }
                hurdles.add(hurdleGroup);
            }
        }
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONObject t = jsonObject.optJSONObject("data");
        if (t != null) {
            JSONObject summaryObj = t.optJSONObject("summary");
            if (summaryObj != null) {
                summary = new EnergyInfo();
                summary.parse(summaryObj);
            }
            JSONArray hurdlesAry = t.optJSONArray("hurdles");
            if (hurdlesAry != null) {
                hurdles = new ArrayList();
                parseHurdles(hurdlesAry);
            }
        }
    }
}
