/*
 * Binds the self-training rank list, one RankItem per row, and sends praise taps back to
 * SelfTrainingRankFragment. Rows reuse views through RankViewHolder, and each bind sets the stripe
 * colour, rank badge, avatar, stats and praise state for the row's current item.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.message.model.RankItem;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

class RankAdapter extends BaseListAdapter {
	/**
	 * The owning fragment supplies the activity, the item list used for striping, and the loadData
	 * request that praise uses.
	 */
	final SelfTrainingRankFragment fragment;
	public RankAdapter(SelfTrainingRankFragment fragment, Context context){
		super(context);
		this.fragment = fragment;
	}

	/**
	 * Records which student is being praised before the request, so the fragment knows the target
	 * while the request is handled.
	 */
	void praise(RankItem item) {
		fragment.praiseStudentId = item.studentId;
		fragment.loadData(2, 2, item.studentId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RankViewHolder holder;
		// Inflates and looks up the child views only for a new row; a recycled row gets its holder
		// back from the view tag.
		if (convertView == null) {
			holder = new RankViewHolder(fragment);
			convertView = View.inflate(fragment.getActivity(), R.layout.layout_student_rank_item, null);
			holder.rootLayout=(RelativeLayout) convertView.findViewById(R.id.layout_root);
			holder.rankText = (TextView) convertView
					.findViewById(R.id.text_rank_position);
			holder.rankIcon = (ImageView) convertView
					.findViewById(R.id.iv_rank_icon);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
			holder.scoreText=(TextView) convertView
					.findViewById(R.id.text_score);
			holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
			holder.countText = (TextView) convertView
					.findViewById(R.id.text_count_score);
			holder.levelText = (TextView) convertView
					.findViewById(R.id.text_pass_level);
			holder.badgeText = (TextView) convertView
					.findViewById(R.id.text_successive);
			holder.praiseCountText = (TextView) convertView
					.findViewById(R.id.text_praise_count);
			holder.praiseLayout=(RelativeLayout) convertView.findViewById(R.id.layout_praise);
			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}
		
		RankItem item = (RankItem) getItem(position);
		// The stripe colours depend on whether the list size is even, which keeps the last row
		// always on the transparent colour: with 4 items, position 3 gets it, and with 3 items,
		// position 2 gets it. If rankItems is null, no colour is set and a recycled row keeps its
		// previous one.
		if(fragment.rankItems!=null&&(fragment.rankItems.size()) % 2==0){
			if (position % 2 == 0) {			
				holder.rootLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.color_rank_even_clear));
			} else {
				holder.rootLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.color_rank_odd_transparent));
			}
		}else if(fragment.rankItems!=null&&(fragment.rankItems.size()) % 2!=0){
			if (position % 2 == 0) {			
				holder.rootLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.color_rank_odd_transparent));
			} else {
				holder.rootLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.color_rank_even_clear));
			}
		}
		
		
		// Ranks "1", "2" and "3", compared as strings, show a medal icon and hide the number; any
		// other rank shows its text.
		if ("1".equals(item.rank)) {
			holder.rankText.setVisibility(View.GONE);
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageDrawable(fragment.getActivity().getResources()
					.getDrawable(R.drawable.icon_rank_first));
		} else if ("2".equals(item.rank)) {
			holder.rankText.setVisibility(View.GONE);
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageDrawable(fragment.getActivity().getResources()
					.getDrawable(R.drawable.icon_rank_second));
		} else if ("3".equals(item.rank)) {
			holder.rankText.setVisibility(View.GONE);
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageDrawable(fragment.getActivity().getResources()
					.getDrawable(R.drawable.icon_rank_third));
		} else {
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankIcon.setVisibility(View.GONE);
			holder.rankText.setText(item.rank);
		}

		// Loads the avatar with a default head image and rounded display.
		ImageLoader.getInstance().displayImage(item.headPhoto,
				holder.avatarView, R.drawable.default_middle_head, new RoundedBitmapDisplayer());
		holder.nameText.setText(item.userName);
		holder.scoreText.setText(item.score);
		holder.timeText.setText(item.pkTotalNum);
		holder.countText.setText(item.hurdleRightQuestionNum);
		holder.levelText.setText(item.level);
		holder.praiseCountText.setText(item.praisedCount);
		// Both branches are set because a recycled row may carry the other state.
		if(item.praised){
			holder.praiseLayout.setEnabled(false);
		}else{
			holder.praiseLayout.setEnabled(true);
		}

		// 加载动画
		AnimationUtils.loadAnimation(fragment.getActivity(),
				R.anim.student_rank_praise_anim);
		// A new listener is set on every bind so a recycled row praises its current item, not an
		// earlier one.
		holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, item));
		return convertView;

	}

}
