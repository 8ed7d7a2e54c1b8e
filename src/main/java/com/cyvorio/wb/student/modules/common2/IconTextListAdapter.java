package com.cyvorio.wb.student.modules.common2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;

/**
 * Binds IconTextItem rows into a list layout with an icon, a title, an optional subtitle and a
 * divider. Every item must be an IconTextItem.
 */
class IconTextListAdapter extends BaseListAdapter {

    public IconTextListAdapter(Context context) {
        super(context);
    }

    public int getLayoutId() {
        return R.layout.item_icon_text_list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconTextListHolder holder;
        // A new row inflates the layout once and stores its views in a holder on the view's tag. A
        // recycled row reads the holder back, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, getLayoutId(), null);
            holder = new IconTextListHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_text_list_item_icon);
            holder.title = (TextView) convertView.findViewById(R.id.icon_text_list_item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.icon_text_list_item_subtitle);
            holder.divider = convertView.findViewById(R.id.icon_text_list_item_divider);
            convertView.setTag(holder);
        } else {
            holder = (IconTextListHolder) convertView.getTag();
        }
        IconTextItem data = (IconTextItem) getItem(position);
        // Visibility is set on both branches because rows are recycled. A view that showed an icon
        // before must hide it for an item whose iconRes is 0 or negative.
        if (data.iconRes > 0) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(data.iconRes);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.title.setText(data.title);
        // An empty or null subtitle collapses its line with GONE, so the row takes up no space for
        // it.
        if (!TextUtils.isEmpty(data.subtitle)) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(data.subtitle);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        // Only the last row hides its divider. With 3 items, position 2 has none and positions 0
        // and 1 show one.
        if (position == (getCount() - 1)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
