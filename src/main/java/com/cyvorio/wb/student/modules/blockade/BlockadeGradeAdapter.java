/*
 * Binds Hurdle records to the grade list of the main blockade page. When the first hurdle in the
 * fragment's response is the placeholder, each row becomes an empty-state view. Otherwise rows
 * reuse cached holders and show collected stars against the total, the hurdle image and a
 * completion mark.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.base.bean.Hurdle;

class BlockadeGradeAdapter extends BaseListAdapter {
    final BlockadeFragment fragment;

    public BlockadeGradeAdapter(BlockadeFragment fragment, Activity activity) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A placeholder item marks an empty list
        if (((Hurdle) this.fragment.response.hurdles.get(0)).hurdleId == "empty") {
            // The empty-state view is inflated fresh on every call and gets no holder. One child
            // is hidden, and the image gets wrap-content size with a top margin of 150 pixels.
            view = LayoutInflater.from(this.fragment.getActivity()).inflate(2130903142, null);
            View findViewById = view.findViewById(2131427801);
            findViewById.setVisibility(View.GONE);
            ImageView imageView = (ImageView) view.findViewById(2131427798);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(0, 150, 0, 0);
            imageView.setLayoutParams(layoutParams);
        } else {
            BlockadeGradeHolder blockadeGradeHolder;
            // A recycled view is reused when one is offered. Child lookups happen once per
            // inflated row, and the holder is kept in the tag.
            if (view == null) {
                view = View.inflate(this.fragment.getActivity(), 2130903108, null);
                blockadeGradeHolder = new BlockadeGradeHolder(this.fragment);
                blockadeGradeHolder.number = (TextView) view.findViewById(2131427616);
                blockadeGradeHolder.title = (TextView) view.findViewById(2131427617);
                blockadeGradeHolder.icon = (ImageView) view.findViewById(2131427614);
                blockadeGradeHolder.name = (TextView) view.findViewById(2131427615);
                blockadeGradeHolder.doneIcon = (ImageView) view.findViewById(2131427618);
                view.setTag(blockadeGradeHolder);
            } else {
                blockadeGradeHolder = (BlockadeGradeHolder) view.getTag();
            }
            Hurdle hurdle = (Hurdle) getItem(i);
            // Stars are shown in two parts: collectStar 3 and hurdleStar 5 give "3" and "/5".
            blockadeGradeHolder.number.setText(hurdle.collectStar + "");
            blockadeGradeHolder.title.setText("/" + hurdle.hurdleStar);
            blockadeGradeHolder.name.setText(hurdle.hurdleName);
            // With an image URL, the loader is also given subjectIcon. Without one, subjectIcon is
            // set directly.
            if (!TextUtils.isEmpty(hurdle.bgImageUrl)) {
                ImageLoader.getInstance().displayImage(hurdle.bgImageUrl, blockadeGradeHolder.icon, hurdle.subjectIcon);
            } else {
                blockadeGradeHolder.icon.setImageResource(hurdle.subjectIcon);
            }
            // The done icon and the other title color are used only when every star is collected.
            // Both branches set visibility and color, so a recycled row is always reset.
            if (hurdle.collectStar == hurdle.hurdleStar) {
                blockadeGradeHolder.doneIcon.setVisibility(View.VISIBLE);
                blockadeGradeHolder.title.setTextColor(this.fragment.getResources().getColor(2131361902));
            } else {
                blockadeGradeHolder.doneIcon.setVisibility(View.GONE);
                blockadeGradeHolder.title.setTextColor(this.fragment.getResources().getColor(2131361901));
            }
        }
        return view;
    }
}
