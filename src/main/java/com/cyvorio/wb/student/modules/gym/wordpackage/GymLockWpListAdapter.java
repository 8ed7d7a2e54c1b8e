/*
 * Renders each word item as a row with a loaded picture, a name and a description. Row views are
 * reused by storing their holder in the view's tag, and a row is inflated only when no view is
 * passed in for reuse.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.WordItem;

public class GymLockWpListAdapter extends BaseListAdapter {
    private int padding;
    GymLockWpListAdapter(Context context) {
        super(context);
        padding = UIUtils.dipToPx(this.context, 12.0F);
    }

    @Override
    public View getView(int position, View baseView, ViewGroup parent) {
        GymLockWpListAdapter$ViewHolder viewHolder;
        if (baseView == null) {
            baseView = View.inflate(context, R.layout.gym_item_unlock_wp, null);
            viewHolder = new GymLockWpListAdapter$ViewHolder(this, baseView);
            baseView.setTag(viewHolder);
        } else {
            viewHolder = (GymLockWpListAdapter$ViewHolder) baseView.getTag();
        }
        // Items are cast to WordItem, so the list must hold only WordItem objects.
        WordItem item = (WordItem) getItem(position);
        ImageLoader.getInstance().displayImage(item.pictureUrl, viewHolder.ivPicture, R.drawable.gym_default_word_live);

        // State 0 shows the item's description; any other state shows a fixed not-yet-obtained
        // text.
        if (item.state == 0) {
            viewHolder.tvDes.setText(item.description);
        } else {
            viewHolder.tvDes.setText("尚未获得");
        }
        viewHolder.tvWpName.setText(item.name);
        return baseView;
    }
}
