/*
 * Binds RankItem entries to level rows showing avatar, name, a level label and a level icon,
 * reusing row views through LevelViewHolder tags.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.RankItem;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

public class LevelAdapter extends BaseListAdapter {

    public LevelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelViewHolder viewHolder;
        if (convertView == null) {
            // Inflation and view lookup happen only for a new row; a recycled row brings its
            // holder back through the tag.
            convertView = View.inflate(context, R.layout.layout_level_item, null);
            viewHolder = new LevelViewHolder(this);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.player_name);
            viewHolder.levelView = (TextView) convertView.findViewById(R.id.level_num);
            viewHolder.levelIcon = (ImageView) convertView.findViewById(R.id.level_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LevelViewHolder) convertView.getTag();
        }
        RankItem item = (RankItem) getItem(position);
        // default_avatar is passed to the app's ImageLoader together with the photo address and
        // options.
        ImageLoader.getInstance().displayImage(item.headPhoto, viewHolder.avatar,
                R.drawable.default_avatar, new DefaultImageOptions());
        viewHolder.nameView.setText(item.userName);
        // Level gets the LV. prefix, so level "5" reads LV.5 and a null level reads LV.null.
        viewHolder.levelView.setText("LV." + item.level);
        // The icon resource comes from CommonUtils for the same level string, so the label and
        // icon are driven by one value.
        viewHolder.levelIcon.setImageResource(CommonUtils.getLevelDrawableId(item.level));
        return convertView;
    }
}
