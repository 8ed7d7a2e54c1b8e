/*
 * Binds RankedFriend entries to rows with a steal-or-revenge button and forwards button taps to an
 * optional StealListener. Rows are reused through StealViewHolder tags; each bind sets rank medal
 * or number, avatar, name, school, coin count, an alternating background, two status icons and the
 * button's enabled state, text and background. isWin and isSteal each choose one of two icons or
 * hide it.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.RankedFriend;

public class StealAdapter extends BaseListAdapter {
	/**
	 * Set through setListener and may stay null; StealClickListener reads it when the button is
	 * tapped.
	 */
	StealListener listener;

	public StealAdapter(Context context) {
		super(context);
	}

	public void setListener(StealListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated once and its views cached in the tag; a recycled row reuses that
		// holder, so each view below must be reset on every bind.
		StealViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_steal_item, null);
			viewHolder = new StealViewHolder(this);
			viewHolder.rootView = (RelativeLayout) convertView
					.findViewById(R.id.steal_item_root);
			viewHolder.numberText = (TextView) convertView
					.findViewById(R.id.steal_item_number);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.steal_item_avatar);
			viewHolder.rankIcon = (ImageView) convertView
					.findViewById(R.id.steal_item_rank);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.steal_item_name);
			viewHolder.schoolText = (TextView) convertView
					.findViewById(R.id.steal_item_school);
			viewHolder.scoreText = (TextView) convertView
					.findViewById(R.id.steal_item_score);
			viewHolder.stealButton = (TextView) convertView
					.findViewById(R.id.steal_item_steal_btn);
            viewHolder.stateIcon = (ImageView) convertView.findViewById(R.id.steal_item_stateIconIv);
            viewHolder.helpIcon = (ImageView) convertView.findViewById(R.id.steal_item_help_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StealViewHolder) convertView.getTag();
		}

		RankedFriend friendInfo = (RankedFriend) getItem(position);
		// Ranks "1", "2" and "3" are matched as strings and swap the number for a medal icon; any
		// other value, null included, shows the number.
		viewHolder.numberText.setText(friendInfo.rank + "");
		if ("1".equals(friendInfo.rank)) {
			viewHolder.rankIcon.setVisibility(View.VISIBLE);
			viewHolder.numberText.setVisibility(View.GONE);
			viewHolder.rankIcon.setImageResource(R.drawable.icon_live_rank_first);
		} else if ("2".equals(friendInfo.rank)) {
			viewHolder.rankIcon.setVisibility(View.VISIBLE);
			viewHolder.numberText.setVisibility(View.GONE);
			viewHolder.rankIcon.setImageResource(R.drawable.icon_live_rank_second);
		} else if ("3".equals(friendInfo.rank)) {
			viewHolder.rankIcon.setVisibility(View.VISIBLE);
			viewHolder.numberText.setVisibility(View.GONE);
			viewHolder.rankIcon.setImageResource(R.drawable.icon_live_rank_third);
		} else {
			viewHolder.rankIcon.setVisibility(View.GONE);
			viewHolder.numberText.setVisibility(View.VISIBLE);
		}
		ImageLoader.getInstance().displayImage(friendInfo.headPhoto, viewHolder.avatarView,
				R.drawable.default_avatar, new DefaultImageOptions());
		viewHolder.nameText.setText(friendInfo.userName);
		if (TextUtils.isEmpty(friendInfo.school)) {
			viewHolder.schoolText.setVisibility(View.GONE);
		} else {
			viewHolder.schoolText.setText(friendInfo.school);
			viewHolder.schoolText.setVisibility(View.VISIBLE);
		}
		// Coin count is turned into text by concatenation.
		viewHolder.scoreText.setText("" + friendInfo.coinNum);
		// A fresh listener per bind ties the button to this row's friend; while the button is
		// disabled below, taps do not reach it.
		viewHolder.stealButton.setOnClickListener(new StealClickListener(this, friendInfo));

		// Even positions get white and odd ones the list color, so position 0 is white, 1 is list
		// color and 2 is white again.
		if (position % 2 == 0) {
			viewHolder.rootView.setBackgroundResource(R.color.bg_white);
		} else {
			viewHolder.rootView
					.setBackgroundResource(R.color.bg_list_item);
		}
        // isWin 1 shows the wrong mark and 2 the right mark; values other than 0 to 2 match no
        // case and leave the icon as the recycled row had it.
        switch (friendInfo.isWin) {
			case 0:
				viewHolder.stateIcon.setVisibility(View.GONE);
				break;
			case 1:
				viewHolder.stateIcon.setVisibility(View.VISIBLE);
				viewHolder.stateIcon.setImageResource(R.drawable.homework_answer_wrong);
				break;
			case 2:
				viewHolder.stateIcon.setVisibility(View.VISIBLE);
				viewHolder.stateIcon.setImageResource(R.drawable.homework_answer_right);
				break;
		}
		// isSteal 1 and 2 pick one of two help images and 0 hides it; other values leave the icon
		// unchanged, as with isWin.
		switch (friendInfo.isSteal) {
			case 0:
				viewHolder.helpIcon.setVisibility(View.GONE);
				break;
			case 1:
				viewHolder.helpIcon.setVisibility(View.VISIBLE);
				viewHolder.helpIcon.setImageResource(R.drawable.btn_has_buy_drawable);
				break;
			case 2:
				viewHolder.helpIcon.setVisibility(View.VISIBLE);
				viewHolder.helpIcon.setImageResource(R.drawable.btn_has_pk_drawable);
				break;
		}
		// With clickAble 0 the button is disabled and grey, but its text still follows
		// isRevenge. When enabled, isRevenge 0 means steal text on yellow and any other value
		// means revenge text on orange.
		if(friendInfo.clickAble==0) {
			viewHolder.stealButton.setEnabled(false);
			if(friendInfo.isRevenge==0)
				viewHolder.stealButton.setText("偷金币");
			else
				viewHolder.stealButton.setText("去复仇");
			viewHolder.stealButton.setBackgroundResource(R.drawable.btn_gary_blue_bg_drawable);
		} else {
			viewHolder.stealButton.setEnabled(true);
			if(friendInfo.isRevenge==0) {
				viewHolder.stealButton.setText("偷金币");
				viewHolder.stealButton.setBackgroundResource(R.drawable.btn_yellow_bg_drawable);
			} else {
				viewHolder.stealButton.setText("去复仇");
				viewHolder.stealButton.setBackgroundResource(R.drawable.btn_orange_bg_drawable);
			}
		}
		return convertView;
	}
}
