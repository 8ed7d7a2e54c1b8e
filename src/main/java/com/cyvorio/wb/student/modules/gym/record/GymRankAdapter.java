package com.cyvorio.wb.student.modules.gym.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.ImageFetcher;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymRankItem;

/**
 * The rows of a trophy ranking; the first three get a medal.
 */
class GymRankAdapter extends BaseListAdapter {

    private static final int[] MEDALS = {R.drawable.rank_icon_1, R.drawable.rank_icon_2, R.drawable.rank_icon_3};

    GymRankAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gym_rank_item_header, null);
        }
        GymRankItem item = (GymRankItem) getItem(position);
        ImageView medal = (ImageView) convertView.findViewById(R.id.item_rank_icon);
        TextView tag = (TextView) convertView.findViewById(R.id.item_rank_tag);
        int rank = "1".equals(item.rankTag) ? 1 : "2".equals(item.rankTag) ? 2 : "3".equals(item.rankTag) ? 3 : 0;
        medal.setVisibility(rank > 0 ? View.VISIBLE : View.GONE);
        tag.setVisibility(rank > 0 ? View.GONE : View.VISIBLE);
        if (rank > 0) {
            medal.setImageResource(MEDALS[rank - 1]);
        } else {
            tag.setText(item.rankTag);
        }
        ImageFetcher.getInstance().loadImage(item.avatarUrl, (ImageView) convertView.findViewById(R.id.rank_head_img),
                R.drawable.default_image);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.school_name)).setText(item.schoolName);
        ((TextView) convertView.findViewById(R.id.grade_name)).setText(item.extraInfo);
        ((TextView) convertView.findViewById(R.id.rank_score)).setText(item.score);
        return convertView;
    }
}
