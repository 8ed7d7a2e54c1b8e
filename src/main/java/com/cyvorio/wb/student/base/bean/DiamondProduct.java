/*
 * Turns a JSON array of packs into DiamondProduct objects, one per element, in the array's order.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A diamond pack for sale. Prices are strings in hundredths ("1990" is 19.90).
 */
public class DiamondProduct implements Serializable {
    public String productId;
    public int count;
    public String price;
    public String originPrice;
    public String protocolUrl;

    public static List<DiamondProduct> parseList(JSONArray array) {
        List<DiamondProduct> products = new ArrayList<DiamondProduct>();
        // A null array yields an empty list, not null, because the null check is part of the loop
        // condition.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            DiamondProduct product = new DiamondProduct();
            // The JSON key is "productID" with a capital ID; absent keys give empty strings, or 0
            // for count, through the opt getters.
            product.productId = json.optString("productID");
            product.count = json.optInt("count");
            product.price = json.optString("price");
            product.originPrice = json.optString("originPrice");
            product.protocolUrl = json.optString("protocolUrl");
            products.add(product);
        }
        return products;
    }
}
