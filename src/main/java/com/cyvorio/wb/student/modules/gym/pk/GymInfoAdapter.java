/*
 * List adapter for gym task rooms. Each row shows an icon chosen by room type through
 * GymLevelHelper, plus the name and description. A click opens the fragment's info dialog for that
 * room.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymTaskInfo;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;

/**
 * The rooms with their task; tapping one shows its details.
 */
class GymInfoAdapter extends BaseListAdapter {
    private final GymInfoFragment fragment;

    GymInfoAdapter(GymInfoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gym_info, null);
        }
        // Final so the click listener below can capture the room at this position.
        final GymTaskInfo room = (GymTaskInfo) getItem(position);
        ((ImageView) convertView.findViewById(R.id.gym_info_icon)).setImageResource(GymLevelHelper.getTaskIcon(room.type));
        ((TextView) convertView.findViewById(R.id.gym_info_name)).setText(room.name);
        ((TextView) convertView.findViewById(R.id.gym_info_desc)).setText(room.description);
        // A new listener is set on every bind and replaces the one a recycled row had, so a tap
        // always refers to the room now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showInfoDialog(room);
            }
        });
        return convertView;
    }
}
