/*
 * Feeds an expandable list where each group is a class (ClassInfo) and its children are that
 * class's homework items. groups and children are parallel lists: children.get(i) is the List of
 * HomeworkItem for groups.get(i), and child lookups index both by the same group position. Child
 * rows reuse a HomeworkViewHolder kept as the view tag, are reset and refilled on each bind, and
 * get a HomeworkClickListener that calls openHomework to build a Bundle and push a rank or result
 * screen through the host fragment. A tap on a group header opens the class summary through
 * SummaryClickListener.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.service.ServiceManager;
import com.cyvorio.base.image.DefaultImageOptions;
import com.solsabex.framework.utils.ImageFetcher;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;
import com.cyvorio.wb.student.base.database.HomeworkTable;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.classgroup.HomeworkRankFragment;
import com.cyvorio.wb.student.modules.classgroup.HomeworkResultFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    final Context context;
    /**
     * Raw lists whose elements are cast on read, so groups must hold ClassInfo and each children
     * entry a List of HomeworkItem, or binding fails with ClassCastException. The constructor
     * replaces these empty lists with the caller's own references, so later changes the caller
     * makes are what the adapter reads next.
     */
    private List groups = new ArrayList();
    private List children = new ArrayList();
    /**
     * Host fragment whose showFragment displays the screens opened from rows and headers.
     */
    BaseUIFragment fragment;

    public HomeworkListAdapter(Context context, BaseUIFragment fragment, List groups, List children) {
        super();
        this.context = context;
        this.fragment = fragment;
        // Fetched once from the context and reused for every group and child inflation.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groups = groups;
        this.children = children;
    }

    /**
     * Looks up the group's child list, then the item; both positions must be in range or List.get
     * throws IndexOutOfBoundsException.
     */
    public Object getChild(int groupPosition, int childPosition) {
        List list = (List) children.get(groupPosition);
        return list.get(childPosition);
    }

    /**
     * Ids are plain positions, so they change when items move, which matches hasStableIds
     * returning false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        HomeworkViewHolder holder;
        // First use of this row view: inflate against the parent without attaching it, since the
        // list attaches it, then look up each sub-view once and store the holder as the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new HomeworkViewHolder(this);
            convertView = inflater.inflate(R.layout.wb_layout_homework_item, parent, false);
            holder.rootView = convertView.findViewById(R.id.layout_homework_item_container);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_homework_title);
            holder.deadlineText = (TextView) convertView.findViewById(R.id.tv_homework_deadline);
            holder.questionCountText = (TextView) convertView.findViewById(R.id.tv_homework_question_count);
            holder.attachmentIcon = (ImageView) convertView.findViewById(R.id.iv_homework_attachment);
            holder.accuracyView = convertView.findViewById(R.id.layout_homework_accuracy);
            holder.accuracyText = (TextView) convertView.findViewById(R.id.tv_homework_accuracy);
            holder.todoIcon = (ImageView) convertView.findViewById(R.id.iv_homework_to_do);
            holder.rankIcon = (ImageView) convertView.findViewById(R.id.iv_homework_ranking);
            holder.doneText = (TextView) convertView.findViewById(R.id.tv_homework_done);

            holder.scoreIcon = (ImageView) convertView.findViewById(R.id.iv_homework_score_icon);
            holder.singleImagesLayout = (LinearLayout) convertView.findViewById(R.id.ll_single_imgs_view_homework);
            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.ll_imgs_view_homework);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_homework_status);
            holder.rightRateText = (TextView) convertView.findViewById(R.id.tv_homework_right_rate);
            holder.finishedText = (TextView) convertView.findViewById(R.id.tv_homework_finished_num);
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv_homework_score_num);
            holder.thumbnail1 = (ImageView) convertView.findViewById(R.id.iv_homework_img1);
            holder.thumbnail2 = (ImageView) convertView.findViewById(R.id.iv_homework_img2);
            holder.thumbnail3 = (ImageView) convertView.findViewById(R.id.iv_homework_img3);
            holder.thumbnail4 = (ImageView) convertView.findViewById(R.id.iv_homework_img4);
            holder.thumbnail5 = (ImageView) convertView.findViewById(R.id.iv_homework_img5);
            convertView.setTag(holder);
        } else {
            // Recycled row: the holder set as the tag when the view was created comes back here.
            holder = (HomeworkViewHolder) convertView.getTag();
        }
        List list = (List) children.get(groupPosition);
        final HomeworkItem item = (HomeworkItem) list.get(childPosition);
        final ClassInfo classInfo = (ClassInfo) this.groups.get(groupPosition);

        // A recycled row keeps whatever badges its last item turned on, so these four are hidden
        // first and only the branches below show the ones this item needs.
        resetStatusViews(holder);

        holder.titleText.setText(item.sectionName);
        // A null or empty section name is replaced with the placeholder text.
        if (TextUtils.isEmpty(item.sectionName)) {
            holder.titleText.setText("暂无章节信息");
        }
        // Any exception in this block, such as a null questions field, is printed and binding
        // carries on with the remaining fields.
        try {
            // No question images: show the single-image layout instead of the thumbnail strip.
            if (item.questions.length() == 0) {
                holder.singleImagesLayout.setVisibility(View.VISIBLE);
                holder.imagesLayout.setVisibility(View.GONE);
            } else {
                holder.singleImagesLayout.setVisibility(View.GONE);
                holder.imagesLayout.setVisibility(View.VISIBLE);
                // All five slots are hidden first, so with two images only slots one and two
                // become visible again, and a recycled row that once showed five loses the other
                // three.
                holder.thumbnail1.setVisibility(View.GONE);
                holder.thumbnail2.setVisibility(View.GONE);
                holder.thumbnail3.setVisibility(View.GONE);
                holder.thumbnail4.setVisibility(View.GONE);
                holder.thumbnail5.setVisibility(View.GONE);

                // Only the first five question images get a thumbnail slot
                for (int i = 0; i < item.questions.length(); i++) {
                    // Each index picks its own slot; indexes of 5 and up match no case and do
                    // nothing, so an item with 7 images still shows five thumbnails. Each loads
                    // from the element's string form with default_msg_headphoto as the
                    // placeholder.
                    switch (i) {
                        case 0:
                            holder.thumbnail1.setVisibility(View.VISIBLE);
                            ImageFetcher.getInstance().loadImage(item.questions.get(i).toString(), holder.thumbnail1, R.drawable.default_msg_headphoto, new DefaultImageOptions());
                            break;
                        case 1:
                            holder.thumbnail2.setVisibility(View.VISIBLE);
                            ImageFetcher.getInstance().loadImage(item.questions.get(i).toString(), holder.thumbnail2, R.drawable.default_msg_headphoto, new DefaultImageOptions());
                            break;
                        case 2:
                            holder.thumbnail3.setVisibility(View.VISIBLE);
                            ImageFetcher.getInstance().loadImage(item.questions.get(i).toString(), holder.thumbnail3, R.drawable.default_msg_headphoto, new DefaultImageOptions());
                            break;

                        case 3:
                            holder.thumbnail4.setVisibility(View.VISIBLE);
                            ImageFetcher.getInstance().loadImage(item.questions.get(i).toString(), holder.thumbnail4, R.drawable.default_msg_headphoto, new DefaultImageOptions());
                            break;
                        case 4:
                            holder.thumbnail5.setVisibility(View.VISIBLE);
                            ImageFetcher.getInstance().loadImage(item.questions.get(i).toString(), holder.thumbnail5, R.drawable.default_msg_headphoto, new DefaultImageOptions());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The score line joins submitCount and totalCount with a slash, so 3 and 5 show as "3/5". A
        // null field shows as the text "null".
        holder.rightRateText.setText(item.subject);
        holder.finishedText.setText(item.title);
        holder.scoreText.setText(item.submitCount + "/" + item.totalCount);

        // Only isDo equal to 1 counts as done: tinted background, the earned label and the
        // accuracy line. rightRate is turned into text, passed through HtmlUtils.toPercentString
        // and given a percent sign. Any other value gets a white background and hides both
        // accuracy views.
        if (item.isDo == 1) {
            holder.rootView.setBackgroundResource(R.color.color_bg5);
            holder.statusText.setText("已获得");
            String accuracy = HtmlUtils.toPercentString(item.rightRate + "") + "%";
            holder.accuracyView.setVisibility(View.VISIBLE);
            holder.accuracyText.setVisibility(View.VISIBLE);
            holder.accuracyText.setText("正确率" + accuracy);
        } else {
            holder.rootView.setBackgroundResource(R.color.white);
            holder.statusText.setText("最高可得");
            holder.accuracyText.setVisibility(View.GONE);
            holder.accuracyView.setVisibility(View.GONE);
        }

        // Deadline text is the formatted end time followed by the deadline suffix.
        holder.deadlineText.setText(item.formatEndTime() + " 截止");
        holder.questionCountText.setText("共" + item.questionCount + "题");

        // The attachment icon shows only for a non-empty cover; TextUtils.isEmpty treats null as
        // empty.
        if (TextUtils.isEmpty(item.cover)) {
            holder.attachmentIcon.setVisibility(View.GONE);
        } else {
            holder.attachmentIcon.setVisibility(View.VISIBLE);
        }

        if (item.gradeId == 1) {
            holder.doneText.setVisibility(View.VISIBLE);
            EventLogger.logEvent("b_do_question_from_homework_todolist", null);
        } else {
            holder.doneText.setVisibility(View.GONE);
            if (item.isExpired() && item.isDo == 0) {
                holder.todoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.deadlineText.setText(item.formatEndTime() + " 截止");
            }

            // unitId 1 shows the score icon and takes priority; the rank icon shows only when
            // unitId is not 1 and partId is 1.
            if (item.unitId == 1) {
                holder.scoreIcon.setVisibility(View.VISIBLE);
            } else if (item.partId == 1) {
                holder.rankIcon.setVisibility(View.VISIBLE);
            }
        }

        // A new listener on each bind captures this position's class and item, so a recycled view
        // never opens the item it showed before.
        convertView.setOnClickListener(new HomeworkClickListener(this, classInfo, item));

        return convertView;
    }

    /**
     * Packs the class and homework fields into a Bundle and pushes the next screen through the
     * host fragment. gradeId 0 adds end_time and opens HomeworkRankFragment; any other gradeId
     * opens HomeworkResultFragment. has_done carries gradeId itself, not isDo.
     */
    final void openHomework(ClassInfo classInfo, HomeworkItem item) {
        Bundle param = new Bundle();
        param.putString("student_id", CommonUtils.getCurrentUser().nickname);
        param.putString("class_id", classInfo.classId);
        param.putString("homework_id", item.homeworkId);
        param.putInt("subject_code", classInfo.subjectCode);
        param.putLong("add_time", item.addTime);
        param.putString("homework_title", item.sectionName);
        if (item.gradeId == 0) {
            param.putLong("end_time", item.endTime);
        }
        param.putInt("has_done", item.gradeId);

        // activity_icon is put only for a non-empty cover, so the receiving screen finds no such
        // key otherwise.
        if (!TextUtils.isEmpty(item.cover)) {
            param.putString("activity_icon", item.cover);
        }

        Class<?> cls;
        if (item.gradeId == 0) {
            cls = HomeworkRankFragment.class;
            EventLogger.logEvent("b_do_question_from_homework_todolist", null);
        } else {
            cls = HomeworkResultFragment.class;
            EventLogger.logEvent("b_check_question_from_homework_todolist", null);
        }

        if (item.gradeId == 1) {
            EventLogger.logEvent("b_do_question_from_homework_todolist", null);
        }

        // Fragment.instantiate builds the chosen class by name with param as its arguments; the
        // cast requires both target classes to extend BaseSubFragment, or it throws
        // ClassCastException.
        BaseSubFragment fragment = (BaseSubFragment) Fragment.instantiate(context, cls.getName(), param);
        this.fragment.showFragment(fragment);
    }

    /**
     * Hides the four per-item badges; getChildView must call this before its status branches so a
     * recycled row starts clean.
     */
    private void resetStatusViews(HomeworkViewHolder holder) {
        holder.doneText.setVisibility(View.GONE);
        holder.todoIcon.setVisibility(View.GONE);
        holder.scoreIcon.setVisibility(View.GONE);
        holder.rankIcon.setVisibility(View.GONE);
    }

    /**
     * Size of the group's child list; a null entry for this position would throw
     * NullPointerException.
     */
    public int getChildrenCount(int groupPosition) {
        List list = (List) children.get(groupPosition);
        return list.size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Group ids are positions as well.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group headers use no holder, so each bind looks up its sub-views again with findViewById.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wb_layout_homework_group,
                    parent, false);
        }
        ClassInfo classInfo = (ClassInfo) groups.get(groupPosition);
        ((ImageView) convertView.findViewById(R.id.iv_subject_icon)).setImageResource(
                SubjectUtils.getSubjectIcon(classInfo.subjectCode));
        ((TextView) convertView.findViewById(R.id.tv_subject_name)).setText(
                SubjectUtils.getSubjectName(classInfo.subjectCode));
        ((TextView) convertView.findViewById(R.id.tv_class_name)).setText(((ClassInfo) groups.get(groupPosition)).className);
        // Hand this class's homework list to the homework table service
        List list = (List) children.get(groupPosition);
        HomeworkTable table = (HomeworkTable) ServiceManager.getInstance().getService(HomeworkTable.class);
        table.mergeAll(list);

        // The set-count text is hidden on every header.
        TextView setNumText = (TextView) convertView.findViewById(R.id.tv_homework_set_count);
        setNumText.setVisibility(View.GONE);

        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.s_class_right_rate);
        // The class accuracy row shows only when rightRate is above 0.0; zero or a negative value
        // hides it, using the same percent formatting as child rows.
        if (classInfo.rightRate > 0.0) {
            layout.setVisibility(View.VISIBLE);
            TextView accuracyTextView = (TextView) convertView.findViewById(R.id.tv_homework_class_accuracy);
            String accuracy = HtmlUtils.toPercentString(classInfo.rightRate + "") + "%";
            accuracyTextView.setText(accuracy);
        } else {
            layout.setVisibility(View.GONE);
        }

        // Only the title area takes taps, each bound to a SummaryClickListener for this header's
        // class.
        LinearLayout titleLayout = (LinearLayout) convertView.findViewById(R.id.s_title_bider);

        titleLayout.setOnClickListener(new SummaryClickListener(this, classInfo));
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Rows are not selectable through the list; taps reach the click listener set on each row in
     * getChildView.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
