/*
 * Parses the diamond shop answer after the base ApiResult parse: the title, and the packs through
 * DiamondProduct.parseList.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.network.ApiResult;

import org.json.JSONObject;

import java.util.List;

/**
 * The diamond shop: its title and the packs for sale.
 */
public class DiamondListResult extends ApiResult {
    public String title;
    public List products;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        // Both fields stay null when the call failed or data is absent.
        if (isSuccess() && data != null) {
            title = data.optString("title");
            products = DiamondProduct.parseList(data.optJSONArray("products"));
        }
    }
}
