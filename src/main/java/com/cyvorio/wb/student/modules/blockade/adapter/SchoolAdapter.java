/*
 * Binds BlockadeChallengeInfo entries to challenge rows and reports row taps to an optional
 * SchoolSelectListener. Each bind shows rank, avatar, name, school and score, adds a crown icon
 * before the name when isFriend is 1, and attaches a new SchoolClickListener carrying the item and
 * its position.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.BlockadeChallengeInfo;

public class SchoolAdapter extends BaseListAdapter {

    /**
     * Set through setListener and may stay null; SchoolClickListener reads it at tap time and
     * ignores the tap when it is null.
     */
    SchoolSelectListener listener;

    public SchoolAdapter(Context context) {
        super(context);
    }

    public void setListener(SchoolSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_school_pk_item, null);
            viewHolder = new SchoolViewHolder(this);
            viewHolder.rankView = (TextView) convertView.findViewById(R.id.school_rank_text);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.school_logo);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.school_name);
            viewHolder.schoolView = (TextView) convertView.findViewById(R.id.school_school_name);
            viewHolder.scoreView = (TextView) convertView.findViewById(R.id.score);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.school_item_root);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SchoolViewHolder) convertView.getTag();
        }

        BlockadeChallengeInfo item = (BlockadeChallengeInfo) getItem(position);
        // Rank is wrapped into a fixed label, so rank 3 shows as "第3名".
        viewHolder.rankView.setText("第" + item.rank + "名");
        ImageLoader.getInstance().displayImage(item.headPhoto, viewHolder.logoView,
                R.drawable.default_avatar, new DefaultImageOptions());
        viewHolder.nameView.setText(item.userName);
        if (item.isFriend == 1) {
            // Bounds are set by hand because setCompoundDrawables draws with the drawable's
            // existing bounds; here they come from its minimum size.
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_battle_room_crown);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            viewHolder.nameView.setCompoundDrawables(drawable, null, null, null);
            viewHolder.nameView.setCompoundDrawablePadding(5);
        } else {
            // Cleared for other rows so a recycled row does not keep a crown from an earlier item.
            viewHolder.nameView.setCompoundDrawables(null, null, null, null);
            viewHolder.nameView.setCompoundDrawablePadding(0);
        }
        // An empty or null school falls back to a fixed label, and the view is always made
        // visible.
        viewHolder.schoolView.setText(TextUtils.isEmpty(item.school) ? "神秘学校" : item.school);
        viewHolder.schoolView.setVisibility(View.VISIBLE);
        // Score gets a plus sign and a unit, so score 20 shows "+20积分".
        viewHolder.scoreView.setText("+" + item.score + "积分");
        // A new listener per bind ties the tap to this row's item and position rather than to what
        // the recycled view showed before.
        viewHolder.container.setOnClickListener(new SchoolClickListener(this, item, position));
        return convertView;
    }
}
