/*
 * Shows a homework ranking, one student per row, with rank, name, avatar, like count with its
 * icon, submit time and an all-right badge. Each bind attaches a HomeworkRankClickListener
 * carrying that row's item, which forwards taps on the like-count view to the HomeworkRankListener
 * set through setListener.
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
import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeworkRankAdapter extends BaseListAdapter {
    HomeworkRankListener listener;

    public HomeworkRankAdapter(Context context) {
        super(context);
    }

    /**
     * submitTime is in seconds. Multiplying by the long 1000L makes the product a long, so an int
     * field cannot overflow, for example 90 becomes 90000 ms. A time on the same day uses the
     * pattern "今天 HH:mm", any other uses "MM月dd日 HH:mm".
     */
    public String formatTime(StudentRankItem item){
       Date date = new Date(item.submitTime * 1000L);
        String format = TimeFormatUtils.formatDate(date, (TimeFormatUtils.isSameDay(date.getTime()) ? "今天": "MM月dd日") + " HH:mm", Locale.getDefault());
        return format;
    }

    /**
     * Read at tap time by HomeworkRankClickListener. While it is null, taps do nothing.
     */
    public void setListener(HomeworkRankListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(List list) {
        super.setItems(list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HomeworkRankViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.fragment_class_group_rank_item, null);
            viewHolder = new HomeworkRankViewHolder(this);
            viewHolder.rankView = (TextView) view.findViewById(R.id.student_rank_item_no);
            viewHolder.nameView = (TextView) view.findViewById(R.id.student_rank_item_name);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.student_rank_item_thumbnail);
            // The view with the id tv_yo_click is held as scoreView. It shows the like count and
            // is the tap target, not a score.
            viewHolder.scoreView = (TextView) view.findViewById(R.id.tv_yo_click);
            viewHolder.timeView = (TextView) view.findViewById(R.id.student_rank_item_time);
            viewHolder.badgeView = (TextView)view.findViewById(R.id.student_rank_item_badge_all_right);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HomeworkRankViewHolder) view.getTag();
        }
        StudentRankItem item = (StudentRankItem) getItem(i);

        viewHolder.rankView.setText(String.valueOf(i + 1));
        viewHolder.nameView.setText(String.valueOf(item.studentName));

        ImageLoader.getInstance().displayImage(item.headPhoto, viewHolder.avatarView, R.drawable.default_avatar, new RoundedBitmapDisplayer());
        if(i < 3){
            viewHolder.rankView.setTextColor(context.getResources().getColor(R.color.color_i));
        } else {
            viewHolder.rankView.setTextColor(0xff898989);
        }
        // Unlike the exam ranking, a zero count is shown as "0" and not hidden.
        viewHolder.scoreView.setText(""+item.yoCount);
        // The icon goes in the bottom drawable slot. A 0 in the other slots means no drawable
        // there, so any earlier icon is replaced on rebind.
        viewHolder.scoreView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, item.isYo==1?R.drawable.icon_class_rank_like_yellow : R.drawable.icon_class_rank_like_white);
        viewHolder.scoreView.setOnClickListener(new HomeworkRankClickListener(this,item));
        // The formatted time gets "提交" appended, for example "今天 09:30提交".
        viewHolder.timeView.setText(formatTime(item)+"提交");
        if(item.choiceAllRight){
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
