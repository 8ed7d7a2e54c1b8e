/*
 * Shows an exam ranking, one student per row, with rank, name, right-rate percent, coin and score
 * texts, avatar, like count and icon, and a late-submit badge. Each bind attaches an
 * ExamRankClickListener carrying that row's item, which forwards taps to the ExamRankListener set
 * through setListener.
 */
package com.cyvorio.wb.student.modules.classgroup.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.StudentRankItem;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.util.List;

public class ExamRankAdapter extends BaseListAdapter {
    ExamRankListener listener;
    private boolean firstLoad = true;

    public ExamRankAdapter(Context context) {
        super(context);
    }

    /**
     * The listener is read at click time by ExamRankClickListener, so it can be set or replaced
     * after rows are bound. While it is null, taps do nothing.
     */
    public void setListener(ExamRankListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(List list) {
        firstLoad = true;
        super.setItems(list);
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ExamRankViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.fragment_class_group_exam_rank_item, null);
            viewHolder = new ExamRankViewHolder(this);
            viewHolder.rankView = (TextView) view.findViewById(R.id.student_rank_item_no);
            viewHolder.nameView = (TextView) view.findViewById(R.id.student_rank_item_name);
            viewHolder.percentView = (TextView) view.findViewById(R.id.tv_homework_score);
            viewHolder.schoolView = (TextView) view.findViewById(R.id.student_rank_item_tv_coin);
            viewHolder.classView = (TextView) view.findViewById(R.id.student_rank_item_tv_time_used);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.student_rank_item_thumbnail);
            viewHolder.clickArea = view.findViewById(R.id.tv_yo_click);
            viewHolder.countView = (TextView)view.findViewById(R.id.tv_yo_count);
            viewHolder.trendView = (ImageView) view.findViewById(R.id.student_rank_item_iv_up);
            viewHolder.badgeView = (TextView)view.findViewById(R.id.student_rank_item_badge_late);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ExamRankViewHolder) view.getTag();
        }
        StudentRankItem item = (StudentRankItem) getItem(i);

        viewHolder.rankView.setText(String.valueOf(i + 1));
        viewHolder.nameView.setText(String.valueOf(item.studentName));
        // rightRate is treated as a fraction. It is scaled by 100 and the int cast truncates, so
        // 0.876 shows as "87%" and 0.999 as "99%".
        viewHolder.percentView.setText((int)(item.rightRate * 100.0d) + "%");
        viewHolder.schoolView.setText(item.coinReward);
        viewHolder.classView.setText(item.score);

        ImageLoader.getInstance().displayImage(item.headPhoto, viewHolder.avatarView, R.drawable.default_avatar, new RoundedBitmapDisplayer());
        // Positions 0, 1 and 2, the first three ranks, get color_i. Every later row gets the gray
        // 0xff898989.
        if(i < 3){
            viewHolder.rankView.setTextColor(context.getResources().getColor(R.color.color_i));
        } else {
            viewHolder.rankView.setTextColor(0xff898989);
        }
        // A zero count hides the count text entirely rather than showing "0". Any other value,
        // negative included, is shown.
        if(item.yoCount == 0){
            viewHolder.countView.setVisibility(View.GONE);
        } else {
            viewHolder.countView.setText(""+item.yoCount);
            viewHolder.countView.setVisibility(View.VISIBLE);
        }
        // isYo equal to 1 picks the yellow icon. Any other value picks the white one.
        viewHolder.trendView.setImageResource(item.isYo==1?R.drawable.icon_class_rank_like_yellow : R.drawable.icon_class_rank_like_white);
        // A new listener is built on every bind so that it holds this position's item. Reusing the
        // old one on a recycled view would report the previously shown student.
        viewHolder.clickArea.setOnClickListener(new ExamRankClickListener(this,item));
        if(item.lateSubmit){
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        firstLoad = false;
        super.notifyDataSetChanged();
    }
}
