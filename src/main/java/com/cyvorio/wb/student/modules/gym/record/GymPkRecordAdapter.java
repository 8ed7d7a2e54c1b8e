/*
 * List adapter for PK records. It reuses or inflates a row, loads the opponent's head picture with
 * a default placeholder through the shared ImageFetcher, and fills in name, time, outcome and
 * trophy change.
 */
package com.cyvorio.wb.student.modules.gym.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.ImageFetcher;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymPkRecordResult;

/**
 * The PK records: opponent, time, outcome and trophies won or lost.
 */
class GymPkRecordAdapter extends BaseListAdapter {

    GymPkRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gym_pk_record, null);
        }
        GymPkRecordResult.PkRecord record = (GymPkRecordResult.PkRecord) getItem(position);
        ImageFetcher.getInstance().loadImage(record.opponentHead, (ImageView) convertView.findViewById(R.id.record_head),
                R.drawable.default_header);
        ((TextView) convertView.findViewById(R.id.record_name)).setText(record.opponentName);
        ((TextView) convertView.findViewById(R.id.record_time)).setText(record.time);
        // resultType 1 shows 胜利 and 2 shows 失败; any other value, 0 included, falls to 平局. For the
        // trophies, a cupChange of 5 prints +5, -3 prints -3, and 0 prints 0 with no sign.
        String result = record.resultType == 1 ? "胜利" : record.resultType == 2 ? "失败" : "平局";
        ((TextView) convertView.findViewById(R.id.record_result)).setText(result);
        ((TextView) convertView.findViewById(R.id.record_cup)).setText((record.cupChange > 0 ? "+" : "") + record.cupChange);
        return convertView;
    }
}
