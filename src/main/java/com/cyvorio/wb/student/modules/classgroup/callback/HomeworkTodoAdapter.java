/*
 * Fills a to-do homework list in which each entry is a HomeworkListItem, either a month header
 * (type 1) or a homework row. Both kinds share one inflated layout, and visibility decides which
 * part shows. A homework row shows the section title, up to five question images, subject, title,
 * submit ratio, a done or to-do background with right rate, deadline, question count and a few
 * optional markers. The markers are cleared by hideExtraViews on each bind before the branches
 * switch some back on.
 */
package com.cyvorio.wb.student.modules.classgroup.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.widgets.SelectableListAdapter;

public class HomeworkTodoAdapter extends BaseListAdapter implements SelectableListAdapter{
    /**
     * Kept apart from the base class's context. getView inflates its layout with this field.
     */
    private Context context;
    private BaseSubFragment fragment;

    public HomeworkTodoAdapter(Context context, BaseSubFragment baseSubFragment) {
        super(context);
        this.context = context;
        this.fragment = baseSubFragment;

    }


    /**
     * Only position 1 reports as selectable, whatever kind of item sits there.
     */
    @Override
    public boolean isItemSelectable(int position) {
        return position == 1 ? true : false;
    }
    /**
     * Android requires getItemViewType to return 0 or 1 when this is 2, so any item type other
     * than 1, the month header, must be 0.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    public int getItemViewType(int position) {
        HomeworkListItem item = (HomeworkListItem) getItem(position);
        return item.getType();
    }

    /**
     * The layout is inflated against the parent without attaching it, so the parent's layout
     * params apply. Rows of both types reuse the same holder fields.
     */
    public View getView(int i, View view, ViewGroup parent) {
        HomeworkTodoViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(
                    R.layout.layout_homeworklist, parent, false);
            holder = new HomeworkTodoViewHolder(this);
            holder.monthLayout = view.findViewById(R.id.layout_month_num);
            holder.monthText = ((TextView) view.findViewById(R.id.month_text));
            holder.homeworkLayout = view.findViewById(R.id.layout_homework);
            holder.titleText = ((TextView) view.findViewById(R.id.title_text));
            holder.deadlineText = ((TextView) view.findViewById(R.id.deadline_text));
            holder.questionCountText = ((TextView) view.findViewById(R.id.rightnum_text));
            holder.audioTag = ((ImageView) view.findViewById(R.id.audio_tag));
            holder.rightRateLayout = ((LinearLayout) view.findViewById(R.id.rightrate_layout));
            holder.rightRateText = ((TextView) view.findViewById(R.id.rightrate_text));
            holder.doAgainView = ((ImageView) view.findViewById(R.id.iv_doagain));
            holder.practiceView = ((ImageView) view.findViewById(R.id.iv_practice));
            holder.reportView = ((ImageView) view.findViewById(R.id.iv_report));
            holder.selfPracticeText = (TextView) view.findViewById(R.id.tv_self_practie);
            holder.bookLayout = ((LinearLayout) view.findViewById(R.id.book_layout));
            holder.bookImageLayout = ((LinearLayout) view.findViewById(R.id.ll_book_img_2));
            holder.scoreText = ((TextView) view.findViewById(R.id.score_text));
            holder.timeText = ((TextView) view.findViewById(R.id.time_text));
            holder.areaText = ((TextView) view.findViewById(R.id.area_text));
            holder.rateText = ((TextView) view.findViewById(R.id.tv_rate));
            holder.bookImage1 = ((ImageView) view.findViewById(R.id.iv_book_1));
            holder.bookImage2 = ((ImageView) view.findViewById(R.id.iv_book_2));
            holder.bookImage3 = ((ImageView) view.findViewById(R.id.iv_book_3));
            holder.bookImage4 = ((ImageView) view.findViewById(R.id.iv_book_4));
            holder.bookImage5 = ((ImageView) view.findViewById(R.id.iv_book_5));
            view.setTag(holder);
        } else {
            holder = (HomeworkTodoViewHolder) view.getTag();
        }
        try {
            HomeworkListItem item = (HomeworkListItem) getItem(i);
            HomeworkItem homeworkItem = item.getHomework();
            // A month header shows only the month, for example 9 as "9月". Its HomeworkItem is not
            // read.
            if (item.getType() == 1) {
                holder.homeworkLayout.setVisibility(View.GONE);
                holder.monthLayout.setVisibility(View.VISIBLE);
                holder.monthText.setText(item.getMonth() + "月");
            } else {
                holder.titleText.setText(homeworkItem.sectionName);
                // A null or empty section name is replaced with the "暂无章节信息" placeholder.
                if(TextUtils.isEmpty(homeworkItem.sectionName)){
                    holder.titleText.setText("暂无章节信息");
                }
                // An empty questions list shows bookLayout in place of the image strip. A
                // non-empty one first hides all five images and then reveals one per entry in
                // order, so 3 entries show images 1 to 3. Entries past the fifth have no case and
                // are skipped. A null questions throws into the catch below.
                if(homeworkItem.questions.length() == 0){
                    holder.bookLayout.setVisibility(View.VISIBLE);
                    holder.bookImageLayout.setVisibility(View.GONE);
                }else {
                    holder.bookLayout.setVisibility(View.GONE);
                    holder.bookImageLayout.setVisibility(View.VISIBLE);
                    holder.bookImage5.setVisibility(View.GONE);
                    holder.bookImage4.setVisibility(View.GONE);
                    holder.bookImage3.setVisibility(View.GONE);
                    holder.bookImage2.setVisibility(View.GONE);
                    holder.bookImage1.setVisibility(View.GONE);
                    for(int j = 0; j < homeworkItem.questions.length();j++){
                        switch (j){
                            case 0:
                                holder.bookImage1.setVisibility(View.VISIBLE);
                                // Each entry's string form is used as the image address, with
                                // default_avatar as the placeholder.
                                ImageLoader.getInstance().displayImage(homeworkItem.questions.get(j).toString(),holder.bookImage1,R.drawable.default_avatar,new DefaultImageOptions());
                                break;
                            case 1:
                                holder.bookImage2.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(homeworkItem.questions.get(j).toString(),holder.bookImage2,R.drawable.default_avatar,new DefaultImageOptions());
                                break;
                            case 2:
                                holder.bookImage3.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(homeworkItem.questions.get(j).toString(),holder.bookImage3,R.drawable.default_avatar,new DefaultImageOptions());
                                break;
                            case 3:
                                holder.bookImage4.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(homeworkItem.questions.get(j).toString(),holder.bookImage4,R.drawable.default_avatar,new DefaultImageOptions());
                                break;
                            case 4:
                                holder.bookImage5.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(homeworkItem.questions.get(j).toString(),holder.bookImage5,R.drawable.default_avatar,new DefaultImageOptions());
                                break;
                        }
                    }
                }
                holder.timeText.setText(homeworkItem.subject);
                holder.areaText.setText(homeworkItem.title);
                // Shows the submitted count over the total, for example "12/30".
                holder.rateText.setText(homeworkItem.submitCount+"/"+homeworkItem.totalCount);
                // Must run before the gradeId, expiry, unitId and partId checks below, since those
                // only ever turn markers on. A recycled row would otherwise keep markers from its
                // previous item.
                hideExtraViews(holder);
                // Only isDo 1 gets the corrected background and the right-rate line.
                // Every other value hides both.
                if (homeworkItem.isDo == 1) {
                    holder.homeworkLayout.setBackgroundResource(R.color.bg_already_correct);
                    holder.scoreText.setText("已获得");
                    // rightRate is converted to a string for HtmlUtils.toPercentString, and "%" is
                    // appended to its result.
                    String percentStr = HtmlUtils.toPercentString(homeworkItem.rightRate
                            + "")
                            + "%";
                    holder.rightRateLayout.setVisibility(View.VISIBLE);
                    holder.rightRateText.setVisibility(View.VISIBLE);
                    holder.rightRateText.setText("正确率" + percentStr);
                } else {
                    holder.homeworkLayout.setBackgroundResource(R.color.aassign_to_do);
                    holder.scoreText.setText("最高可得");
                    holder.rightRateText.setVisibility(View.GONE);
                    holder.rightRateLayout.setVisibility(View.GONE);
                }
                // The deadline text is formatEndTime's result followed by " 截止". The question
                // count reads as "共N题", for example "共8题".
                holder.deadlineText.setText(homeworkItem.formatEndTime() + " 截止");
                holder.questionCountText.setText("共" + homeworkItem.questionCount + "题");
                // The audio tag follows the cover field, shown when cover is non-empty and hidden
                // when it is null or empty.
                if (TextUtils.isEmpty(homeworkItem.cover)) {
                    holder.audioTag.setVisibility(View.GONE);
                } else {
                    holder.audioTag.setVisibility(View.VISIBLE);
                }

                // 针对自留作业，添加‘自主练习’标签
                if (homeworkItem.gradeId == 1) {
                    // The event is logged on every bind of such a row, so scrolling it back into
                    // view logs it again.
                    holder.selfPracticeText.setVisibility(View.VISIBLE);
                    EventLogger.logEvent(
                            "b_do_question_from_homework_todolist", null);
                } else {
                    holder.selfPracticeText.setVisibility(View.GONE);
                    // Do-again needs isDo exactly 0, so values other than 0 and 1 show no
                    // do-again icon.
                    if (homeworkItem.isExpired() && homeworkItem.isDo == 0) {
                        holder.doAgainView.setVisibility(View.VISIBLE);
                    }
                    // The report icon wins when unitId is 1. partId is checked only otherwise, so
                    // at most one of the two icons shows.
                    if (homeworkItem.unitId == 1) {
                        holder.reportView.setVisibility(View.VISIBLE);
                    } else if (homeworkItem.partId == 1) {
                        holder.practiceView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Hides the self-practice label and the do-again, report and practice icons. This is the reset
     * state the homework branch builds on.
     */
    private void hideExtraViews(HomeworkTodoViewHolder holder) {
        holder.selfPracticeText.setVisibility(View.GONE);
        holder.doAgainView.setVisibility(View.GONE);
        holder.reportView.setVisibility(View.GONE);
        holder.practiceView.setVisibility(View.GONE);
    }
}
