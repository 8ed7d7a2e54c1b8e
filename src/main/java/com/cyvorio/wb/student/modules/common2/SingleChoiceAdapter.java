/*
 * Binds IconTextItem rows for the single-choice list dialog. Only the row at the position fixed at
 * construction shows the check image and the theme colour, and rows are recycled through an
 * ItemHolder kept as the view tag.
 */
package com.cyvorio.wb.student.modules.common2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;

/***非通用适配器，单选框数据适配器*/
final class SingleChoiceAdapter extends BaseListAdapter {
	
	final Context context;
	/**
	 * Final, so moving the highlight takes a new adapter.
	 */
	final int selectedPosition;
	
	/**
	 * context1 goes to the base adapter and supplies its context for the theme colour, while context
	 * is used to inflate rows.
	 */
	SingleChoiceAdapter(Context context1, Context context, int selectedPosition) {
		super(context1);
		this.context = context;
		this.selectedPosition = selectedPosition;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder;
		// A view is inflated only when none is recycled; its holder goes in the tag for later
		// reuse.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_single_choice_item, null);
			itemHolder = new ItemHolder(this);
			itemHolder.titleView = (TextView) convertView.findViewById(R.id.single_choice_title);
			itemHolder.checkView = (ImageView) convertView.findViewById(R.id.single_selected_image);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}
		// Every item must be an IconTextItem, or this cast fails.
		IconTextItem item = (IconTextItem) getItem(position);
		itemHolder.titleView.setText(item.title);
		// Both branches set the colour and the check visibility, so a recycled row never keeps
		// another row's highlight.
		if (position == selectedPosition) {
			itemHolder.checkView.setVisibility(View.VISIBLE);
			itemHolder.titleView.setTextColor(super.context.getResources().getColor(R.color.theme_color_default));
		} else {
			itemHolder.titleView.setTextColor(Color.parseColor("#5f5f5f"));
			itemHolder.checkView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
}
