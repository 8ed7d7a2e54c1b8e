package com.cyvorio.wb.student.modules.blockade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.base.bean.Hurdle;

/**
 * Adapter for chapter rows. Each row shows a name, an unreceived badge and a player count.
 */
class BlockadeChapterAdapter extends BaseListAdapter {
    final BlockadeChapterFragment fragment;

    public BlockadeChapterAdapter(BlockadeChapterFragment fragment2, Context context) {
        super(context);
        this.fragment = fragment2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BlockadeChapterHolder blockadeChapterHolder;
        if (view == null) {
            blockadeChapterHolder = new BlockadeChapterHolder(this.fragment);
            view = View.inflate(this.fragment.getActivity(), 2130903110, null);
            blockadeChapterHolder.name = (TextView) view.findViewById(2131427624);
            blockadeChapterHolder.badge = (TextView) view.findViewById(2131427627);
            blockadeChapterHolder.icon = (ImageView) view.findViewById(2131427623);
            blockadeChapterHolder.progress = (TextView) view.findViewById(2131427625);
            blockadeChapterHolder.status = (TextView) view.findViewById(2131427626);
            view.setTag(blockadeChapterHolder);
        } else {
            blockadeChapterHolder = (BlockadeChapterHolder) view.getTag();
        }
        Hurdle hurdle = (Hurdle) getItem(i);
        blockadeChapterHolder.name.setText(hurdle.hurdleName);
        // unreceivedText must hold an integer string, or parseInt throws. Zero shows the full icon
        // and status text and hides the badge.
        if (Integer.parseInt(hurdle.unreceived) == 0) {
            blockadeChapterHolder.icon.setImageResource(2130837850);
            blockadeChapterHolder.status.setText("全部获得");
            // 8 is View.GONE and 0 is View.VISIBLE.
            blockadeChapterHolder.badge.setVisibility(8);
        } else {
            blockadeChapterHolder.icon.setImageResource(2130837851);
            blockadeChapterHolder.status.setText("");
            blockadeChapterHolder.badge.setText(hurdle.unreceived);
            blockadeChapterHolder.badge.setVisibility(0);
        }
        // playingText is shown as given, followed by a fixed suffix.
        blockadeChapterHolder.progress.setText(hurdle.playing + "人正在闯关");
        return view;
    }
}
