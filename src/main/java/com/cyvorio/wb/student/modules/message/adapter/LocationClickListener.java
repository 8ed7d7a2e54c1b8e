/*
 * Holds an adapter, a location and an address for a location message view. Its click handler has
 * an empty body, so clicking does nothing.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.util.LatLng;

class LocationClickListener implements View.OnClickListener {

    /**
     * The location and address fields are not final, unlike the adapter field.
     */
    LatLng location;
    String address;
    final MessageAdapter adapter;

    public LocationClickListener(MessageAdapter adapter, LatLng loc, String address) {
        this.adapter = adapter;
        location = loc;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
    }

}
