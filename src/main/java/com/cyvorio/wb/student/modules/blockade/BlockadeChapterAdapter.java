/*
 * Binds Hurdle records to rows of the chapter list. Each row shows the hurdle name, an icon and
 * status that depend on whether anything is still unreceived, a count badge, and how many players
 * are on it. Rows reuse their views through a BlockadeChapterHolder kept in the view's tag.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.Hurdle;

class BlockadeChapterAdapter extends BaseListAdapter {
    final BlockadeChapterFragment fragment;

    public BlockadeChapterAdapter(BlockadeChapterFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BlockadeChapterHolder blockadeChapterHolder;
        // A row is inflated only when no recycled view is offered. Its child views are looked up
        // once and cached in the holder.
        if (view == null) {
            blockadeChapterHolder = new BlockadeChapterHolder(this.fragment);
            view = View.inflate(this.fragment.getActivity(), R.layout.layout_blockade_chapter_item, null);
            blockadeChapterHolder.name = (TextView) view.findViewById(R.id.blockade_chapter_item_name);
            blockadeChapterHolder.badge = (TextView) view.findViewById(R.id.blockade_chapter_item_badge);
            blockadeChapterHolder.icon = (ImageView) view.findViewById(R.id.blockade_chapter_item_icon);
            blockadeChapterHolder.progress = (TextView) view.findViewById(R.id.blockade_chapter_item_progress);
            blockadeChapterHolder.status = (TextView) view.findViewById(R.id.blockade_chapter_item_status);
            view.setTag(blockadeChapterHolder);
        } else {
            blockadeChapterHolder = (BlockadeChapterHolder) view.getTag();
        }
        Hurdle hurdle = (Hurdle) getItem(i);
        blockadeChapterHolder.name.setText(hurdle.hurdleName);
        // unreceived is a string and must parse as an integer. Both branches set the icon, status
        // and badge, so a recycled row keeps nothing from its last item. For example, "3" shows
        // the normal icon, an empty status and a visible badge reading 3.
        if (Integer.parseInt(hurdle.unreceived) == 0) {
            blockadeChapterHolder.icon.setImageResource(R.drawable.icon_blockade_chapter_full);
            blockadeChapterHolder.status.setText("全部获得");
            blockadeChapterHolder.badge.setVisibility(View.GONE);
        } else {
            blockadeChapterHolder.icon.setImageResource(R.drawable.icon_blockade_chapter_normal);
            blockadeChapterHolder.status.setText("");
            blockadeChapterHolder.badge.setText(hurdle.unreceived);
            blockadeChapterHolder.badge.setVisibility(View.VISIBLE);
        }
        // A playing count of 12 gives "12人正在闯关".
        blockadeChapterHolder.progress.setText(hurdle.playing + "人正在闯关");
        return view;
    }
}
