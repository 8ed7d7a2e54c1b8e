/*
 * On a tap, sends a request to buy training counts. The count comes from the gym service's buy
 * info.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

import com.cyvorio.wb.student.base.bean.GymConfig;
import com.cyvorio.wb.student.modules.gym.service.GymService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buys training counts for diamonds.
 */
class GoBuyCardListener implements View.OnClickListener {
    private final GymWordPackageListFragment fragment;

    GoBuyCardListener(GymWordPackageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast holds only if the fragment resolves this service name to a GymService.
        GymConfig.BuyTrainInfo info = ((GymService) fragment.getSystemService("com.knownbox.wb.student_gym_service")).getBuyTrainInfo();
        JSONObject body = new JSONObject();
        try {
            // With no buy info, the request asks for a count of 1.
            body.put("count", info == null ? 1 : info.count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.loadData(3, 2, body.toString());
    }
}
