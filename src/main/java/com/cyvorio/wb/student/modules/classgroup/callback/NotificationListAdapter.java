/*
 * Lists received interactions, one per row, each with the sender's avatar, name and how long ago
 * it was added, bound from a YoModel through a cached NotificationViewHolder.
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
import com.cyvorio.wb.student.base.bean.YoModel;
import com.cyvorio.wb.student.base.util.TimeAgoFormatter;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import java.util.Date;

public class NotificationListAdapter extends BaseListAdapter {
    public NotificationListAdapter(Context context) {
        super(context);
    }

    /**
     * A null view triggers inflation and holder caching. A recycled view reuses its tagged holder,
     * and all three fields are overwritten on each bind.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        NotificationViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.fragment_interaction_item,  null);
            viewHolder = new NotificationViewHolder(this);
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.iv_interaction_head);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_interaction_tips);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_interaction_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (NotificationViewHolder) view.getTag();
        }
        YoModel yoModel = (YoModel)getItem(i);
        ImageLoader.getInstance().displayImage(yoModel.headPhoto, viewHolder.thumbnail, R.drawable.default_avatar, new RoundedBitmapDisplayer());
        viewHolder.titleView.setText(yoModel.userName);
        // addTime is in seconds. The long 1000L converts it to milliseconds without int overflow
        // before TimeAgoFormatter turns it into relative text.
        viewHolder.timeView.setText(TimeAgoFormatter.formatTimeAgo(new Date(yoModel.addTime*1000L)));
        return view;
    }
}
