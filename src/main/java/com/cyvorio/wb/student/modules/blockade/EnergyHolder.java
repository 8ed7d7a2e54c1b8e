/*
 * Holds the views of one energy friend row, which EnergyAdapter fills in and its click listeners
 * read.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.widget.ImageView;
import android.widget.TextView;

class EnergyHolder {
    public TextView acceptButton;
    public TextView count;
    public TextView giftButton;
    public ImageView icon;
    public TextView name;
    public TextView points;
    final EnergyAdapter adapter;

    EnergyHolder(EnergyAdapter energyAdapter) {
        this.adapter = energyAdapter;
    }
}
