/*
 * Sends the unlock request for the fragment's word package when tapped.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlocks all words of the package.
 */
class ConfirmUnlockListener implements View.OnClickListener {
    private final GymWordPackageDetailsFragment fragment;

    ConfirmUnlockListener(GymWordPackageDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        JSONObject body = new JSONObject();
        try {
            body.put("wordPackageID", fragment.wordPackageId);
        } catch (JSONException e) {
            // If put fails, the error is only printed, and the request still goes out with an
            // empty body.
            e.printStackTrace();
        }
        // loadData receives the body as a JSON string.
        fragment.loadData(12, 2, body.toString());
    }
}
