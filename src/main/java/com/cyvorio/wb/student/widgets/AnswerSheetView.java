/*
 * Builds a vertical answer sheet from a list of QuestionItems. refresh groups the items by
 * questionType in a SparseArray, then adds panels in ascending type order; each panel is a
 * GridView backed by an AnswerSheetAdapter that receives the current questionIndex. Types 5, 6 and
 * 7 hold parent items whose children get their own panels, separated by dashed dividers. The
 * running questionIndex continues across all panels, so every rebuild goes through refresh, which
 * resets it. setData and setAnswerType both trigger a full rebuild, and clicks in any grid go to
 * an AnswerSheetItemClickListener.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetView extends LinearLayout {
    OnAnswerItemSelectedListener listener;
    /**
     * Defaults to 1; setAnswerType stores a new value and rebuilds the whole sheet.
     */
    int answerType;
    private List answerList;
    /**
     * Maps a questionType to the list of QuestionItems of that type; SparseArray keeps its keys
     * sorted, so panels appear in ascending type order.
     */
    private SparseArray answersByType;
    /**
     * 1-based number of the first question in the next panel; addGridPanel advances it by that
     * panel's item count.
     */
    private int questionIndex;

    public AnswerSheetView(Context context) {
        super(context);
        answerType = 1;
        answersByType = new SparseArray();
        questionIndex = 1;
        initView();
    }

    public AnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        answerType = 1;
        answersByType = new SparseArray();
        questionIndex = 1;
        initView();
    }

    /**
     * Lays out a composite type: each item that has children becomes its own grid panel of those
     * children, and only the panel for the item at index 0 gets the type header.
     */
    private void addTypeGroup(int typeIndex, List items) {
        int total = 0;
        for (int i = 0; i < items.size(); i++)
            if (((QuestionItem) items.get(i)).children != null)
                total += ((QuestionItem) items.get(i)).children.size();

        for (int i = 0; i < items.size(); i++) {
            QuestionItem item = (QuestionItem) items.get(i);
            if (item.children == null || item.children.isEmpty())
                continue;
            // Example: with questionIndex at 1 and children sizes 3 and 2, the panels start at 1
            // and at 4.
            addGridPanel(typeIndex, item.children, i == 0, total);
            // A divider goes after each panel whose item is not the last in the list; an item
            // skipped by the continue above adds neither a panel nor a divider.
            if (i != items.size() - 1) {
                View divider = new View(getContext());
                divider.setBackgroundResource(R.drawable.dash_line);
                // The divider is 0.5dp tall and inset 22dp on both sides.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dipToPx(0.5F));
                lp.leftMargin = UIUtils.dipToPx(22F);
                lp.rightMargin = lp.leftMargin;
                addView(divider, lp);
            }
        }

    }

    /**
     * Inflates one group layout, shows the header with the type name only when first is true, and
     * wires a new AnswerSheetAdapter and click listener to its grid.
     */
    private void addGridPanel(int typeIndex, List items, boolean first, int size) {
        View groupView = View.inflate(getContext(), R.layout.wb_answer_group_layout, null);
        groupView.findViewById(R.id.group_head_layout).setVisibility(first ? View.VISIBLE : View.GONE);
        if (first) {
            TextView typeText = (TextView) groupView.findViewById(R.id.group_text);
            typeText.setText("" + SubjectUtils.getQuestionTypeName(typeIndex));
        }
        GridView gridView = (GridView) groupView.findViewById(R.id.group_grid);
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(this, getContext(), questionIndex);
        adapter.setItems(items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AnswerSheetItemClickListener(this, adapter));
        addView(groupView);
        // Advancing after the adapter is built gives each panel a contiguous range: a first panel
        // of 4 items covers 1 to 4 and the next starts at 5.
        questionIndex += items.size();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Walks the groups in key order; types 5, 6 and 7 are split into child panels by addTypeGroup,
     * and any other type becomes a single panel with its header.
     */
    private void addAllGroups() {
        for (int i = 0; i < answersByType.size(); i++) {
            int groupIndex = answersByType.keyAt(i);
            List group = (List) answersByType.get(groupIndex);
            if (group == null || group.isEmpty())
                continue;
            if (groupIndex == 5 || groupIndex == 6 || groupIndex == 7)
                addTypeGroup(groupIndex, group);
            else
                addGridPanel(groupIndex, group, true, -1);
        }

    }

    public void refresh() {
        // Resetting the counter, the views and the grouping first keeps repeated refreshes from
        // adding duplicate panels or continuing the numbering of the last build.
        questionIndex = 1;
        removeAllViews();
        answersByType.clear();
        // With no data set, the sheet stays empty.
        if (answerList != null) {
            for (int i = 0; i < answerList.size(); i++) {
                QuestionItem item = (QuestionItem) answerList.get(i);
                // Items are appended in list order, so within a type the original order is kept
                // even when types are interleaved in the list.
                List group = (List) answersByType.get(item.questionType);
                if (group == null) {
                    group = new ArrayList();
                    answersByType.put(item.questionType, group);
                }
                group.add(item);
            }

            addAllGroups();
        }
    }
    public void setOnSheetItemClickListener(OnAnswerItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The list is held by reference and read again on every refresh.
     */
    public void setData(List answers) {
        answerList = answers;
        refresh();
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
        refresh();
    }

}
