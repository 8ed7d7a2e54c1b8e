/*
 * Classes in this package bind list rows for class-group screens, each adapter following the same
 * pattern. A row layout is inflated once, its child views are cached in a holder stored as the
 * view's tag, and every later call for a recycled view refills that holder from the item at the
 * position. The rank adapters also attach a per-row click listener that forwards the row's item to
 * a listener the screen sets.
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
import com.cyvorio.wb.student.base.db.model.ClassInfo;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

public class ClassItemAdapter extends BaseListAdapter {
    public ClassItemAdapter(Context context) {
        super(context);
    }

    /**
     * Only delegates to the base adapter, so the row count is the size of the list the base class
     * holds.
     */
    public int getCount() {
        return super.getCount();
    }

    /**
     * A null view means no recycled row is available. The layout is inflated and its views are
     * cached in a holder. Otherwise the holder comes back from the tag, so every recycled view
     * must have been built here.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ClassItemViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.fragment_class_group_item, null);
            viewHolder = new ClassItemViewHolder(this);
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.class_group_item_thumbnail);
            viewHolder.titleView = (TextView) view.findViewById(R.id.class_group_item_name);
            viewHolder.subtitleView = (TextView) view.findViewById(R.id.class_group_item_subname);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ClassItemViewHolder) view.getTag();
        }

        // Any exception while binding is printed and swallowed, for example an item that is not a
        // ClassInfo. The view is still returned, showing whatever text and image it held from its
        // previous position.
        try{
            ClassInfo item = (ClassInfo)getItem(i);
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(item.className);
            viewHolder.subtitleView.setText(item.teacherName);
            // The class image loads into the thumbnail with icon_class_default_bg as the
            // placeholder and a RoundedBitmapDisplayer for the drawn bitmap.
            ImageLoader.getInstance().displayImage(item.classImage, viewHolder.thumbnail, R.drawable.icon_class_default_bg, new RoundedBitmapDisplayer());
        } catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
}
