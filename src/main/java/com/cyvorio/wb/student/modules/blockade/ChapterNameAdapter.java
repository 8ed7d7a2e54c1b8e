/*
 * Binds TeachingNode records to the chapter-name list of the chapter selection page. The row whose
 * hurdleId equals the fragment's gradeInfo is drawn in the app's main color with its arrow shown.
 * Every other row, and every row while gradeInfo is null, gets the main text color and no arrow.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TeachingNode;

class ChapterNameAdapter extends BaseListAdapter {
    final ChapterSelectFragment fragment;

    ChapterNameAdapter(ChapterSelectFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChapterNameHolder chapterNameHolder;
        // The holder is built once per inflated view and stored in its tag for reuse.
        if (view == null) {
            chapterNameHolder = new ChapterNameHolder(this);
            view = View.inflate(this.fragment.getActivity(), R.layout.listitem_chapter_name, null);
            chapterNameHolder.title = (TextView) view.findViewById(R.id.chapter_name_textview);
            chapterNameHolder.icon = (ImageView) view.findViewById(R.id.blockade_select_arrow);
            view.setTag(chapterNameHolder);
        } else {
            chapterNameHolder = (ChapterNameHolder) view.getTag();
        }
        TeachingNode teachingNode = (TeachingNode) getItem(i);
        chapterNameHolder.title.setText(teachingNode.name);
        // Both branches set the color and the arrow visibility, so a recycled row drops an earlier
        // highlight. ChapterSelectItemClickListener moves the highlight by changing gradeInfo and
        // refreshing the list.
        if (this.fragment.gradeInfo == null || !teachingNode.hurdleId.equals(this.fragment.gradeInfo.hurdleId)) {
            chapterNameHolder.title.setTextColor(this.fragment.getResources().getColor(R.color.color_text_main));
            chapterNameHolder.icon.setVisibility(View.GONE);
        } else {
            chapterNameHolder.title.setTextColor(this.fragment.getResources().getColor(R.color.color_main_app));
            chapterNameHolder.icon.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
