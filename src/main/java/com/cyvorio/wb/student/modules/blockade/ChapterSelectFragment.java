/*
 * Lets the user pick a textbook position from a tree of TeachingNodes. The arguments supply the
 * HurdleListResult with the top-level teachings, the selected node and a subject id. If
 * currentLevel is 0, setupList shows a flat list of top-level teachings; otherwise it shows one
 * slot per level along the path from the root to the selected node. loadChapterList gathers the
 * choices for one slot's level and shows them in a single-choice dialog, and
 * setChapterSelectListener stores the listener in a package-visible field.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.HurdleListResult;
import com.cyvorio.wb.student.base.bean.TeachingNode;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.IconTextItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterSelectFragment extends BaseUIFragment {

    private ListView listView;

    /**
     * May arrive null, in which case buildChapterPath fills it with the leaf reached by following
     * first children.
     */
    TeachingNode gradeInfo;
    HurdleListResult blockadeGradeInfo;

    OnChapterSelectedListener selectListener;

    Dialog chapterDialog;
    int subjectId;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        blockadeGradeInfo = (HurdleListResult) getArguments().getSerializable("blockade_grade_info");
        gradeInfo = (TeachingNode) getArguments().getSerializable("grade_info");
        subjectId = getArguments().getInt("SUBJECT_ID");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // The "完成" action in the header runs a ChapterSelectSubmitListener that holds this
        // fragment.
        getTitleBar().setTitle("教材");
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightTextAction("完成", new ChapterSelectSubmitListener(ChapterSelectFragment.this));
        return View.inflate(getActivity(), R.layout.fragment_chapter_select, null);
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);

        listView = (ListView) contentView.findViewById(R.id.chapter_list_view);

        setupList(contentView);
    }

    private void setupList(View parentView) {
        // Without the result there is nothing to list, and the ListView stays empty.
        if (blockadeGradeInfo == null) {
            return;
        }

        // At level 0, the first teaching's name goes into a header with its arrow hidden, and all
        // top-level teachings become the rows. teachings must be non-empty for get(0).
        if (blockadeGradeInfo.currentLevel == 0) {
            ChapterNameAdapter adapter = new ChapterNameAdapter(ChapterSelectFragment.this, getActivity());
            TeachingNode teachings = (TeachingNode) blockadeGradeInfo.teachings.get(0);
            adapter.setItems(blockadeGradeInfo.teachings);
            View headerView = View.inflate(getActivity(), R.layout.listitem_chapter_name, null);
            View arrow = headerView.findViewById(R.id.blockade_select_arrow);
            arrow.setVisibility(View.GONE);
            TextView chapterName = (TextView) headerView.findViewById(R.id.chapter_name_textview);
            chapterName.setText(teachings.name);
            // Passing false makes the header unselectable; adding it before setAdapter keeps older
            // ListView versions working.
            listView.addHeaderView(headerView, null, false);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ChapterSelectItemClickListener(ChapterSelectFragment.this, adapter));
        } else {
            ChapterSlotAdapter adapter = new ChapterSlotAdapter(ChapterSelectFragment.this, getActivity());

            // Builds one slot per level, root first; this may replace a null gradeInfo with the
            // default leaf.
            List<TeachingNode> list = buildChapterPath(gradeInfo);
            adapter.setItems(list);

            listView.setAdapter(adapter);
        }
    }

    /**
     * With no node, it walks from the first top-level teaching through each first child until
     * children is null, collects every node on the way and makes the leaf the new gradeInfo; root
     * A, child B and leaf C give [A, B, C]. With a node, it climbs parent links while level is not
     * negative, then reverses the list; C at level 2 gives [C, B, A], reversed to [A, B, C].
     */
    private List<TeachingNode> buildChapterPath(TeachingNode node) {
        List<TeachingNode> teachings = new ArrayList<>();
        if (node == null) {
            TeachingNode itteratorNode = (TeachingNode) blockadeGradeInfo.teachings.get(0);
            // Only a null children list ends the descent; an empty, non-null list makes get(0)
            // throw.
            while (itteratorNode.children != null) {
                teachings.add(itteratorNode);
                itteratorNode = (TeachingNode) itteratorNode.children.get(0);
            }
            teachings.add(itteratorNode);
            gradeInfo = itteratorNode;

        } else {
            while (node != null && node.level >= 0) {
                teachings.add(node);
                node = node.parent;
            }
            Collections.reverse(teachings);
        }
        return teachings;
    }

    /**
     * position is the slot's index in the ChapterSlotAdapter. Level 0 offers every top-level
     * teaching, and a deeper level offers the children of the slot just above, at position - 1.
     * checkedPosition stays -1, meaning no preselected row, unless a choice has the node's name
     * and the node's level is at most gradeInfo's. If several choices share that name, the last
     * one wins.
     */
    void loadChapterList(ChapterSlotAdapter adapter, final TeachingNode node,
                                 int position) {
        String title = node.name;

        List<IconTextItem> items = new ArrayList<>();
        List<TeachingNode> teachingNodes = new ArrayList<>();
        int checkedPosition = -1;
        if (node.level == 0) {
            for (int i = 0; i < blockadeGradeInfo.teachings.size(); i++) {
                teachingNodes.add((TeachingNode) blockadeGradeInfo.teachings.get(i));
            }
        } else {
            teachingNodes.addAll(((TeachingNode) adapter.getItem(position - 1)).children);
        }

        for (int i = 0; i < teachingNodes.size(); i++) {
            if (node.name.equals(teachingNodes.get(i).name) && node.level <= gradeInfo.level) {
                checkedPosition = i;
            }
            items.add(new IconTextItem(teachingNodes.get(i).name, ""));
        }

        // The popup listener receives the same list the dialog rows were built from, so row i
        // refers to teachingNodes.get(i).
        showChapterDialog(title, checkedPosition, items,
                new ChapterPopupItemClickListener(ChapterSelectFragment.this, teachingNodes, adapter, position));
    }

    private void showChapterDialog(String title, int selectedIndex,
                                   List<IconTextItem> list, AdapterView.OnItemClickListener onItemClickListener) {
        // Dismisses a dialog still on screen before the field is overwritten, so at most one stays
        // reachable.
        if (chapterDialog != null && chapterDialog.isShowing()) {
            chapterDialog.dismiss();
        }
        chapterDialog = DialogHelper.createChoiceListDialog(getActivity(), title, selectedIndex, list, onItemClickListener);
        chapterDialog.show();
    }

    /**
     * ChapterSelectClickListener calls this before the fragment is shown.
     */
    public void setChapterSelectListener(OnChapterSelectedListener listener) {
        selectListener = listener;
    }
}
