/*
 * List adapter that shows each StudentItemInfo as an avatar and a user name, inflating a row once
 * and then reusing it through a StudentItemHolder kept in the view tag.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.StudentItemInfo;

public class StudentItemAdapter extends BaseListAdapter {
    public StudentItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentItemInfo info;
        StudentItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.student_item_layout, null);
            holder = new StudentItemHolder(this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            convertView.setTag(holder);

        } else {
            // Recycled rows must carry the StudentItemHolder tag set above; a row from another
            // layout would fail this cast.
            holder = (StudentItemHolder) convertView.getTag();
        }
        info = (StudentItemInfo) getItem(position);
        if (info != null) {
            // The avatar loads from headPhoto through ImageLoader with default_head as the
            // fallback drawable; a null item leaves the old avatar and name in a recycled row.
            ImageLoader.getInstance().displayImage(info.headPhoto, holder.avatarView, R.drawable.default_head,new DefaultImageOptions());
            holder.nameText.setText(info.userName);
        }
        return convertView;
    }


}
