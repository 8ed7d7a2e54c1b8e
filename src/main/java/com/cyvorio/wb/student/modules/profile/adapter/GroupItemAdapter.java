/*
 * List adapter that renders each ClassInfo item as a row showing class name, school name and a
 * labelled class code, reusing rows through a GroupItemHolder stored as the view tag.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ClassInfo;

public class GroupItemAdapter extends BaseListAdapter {

    public GroupItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassInfo info;
        GroupItemHolder holder;
        // A new row is inflated and its three text views are looked up once; recycled rows get the
        // holder back from their tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_group_item, null);
            holder = new GroupItemHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.sub_title);
            holder.codeText = (TextView) convertView.findViewById(R.id.code_text);
            convertView.setTag(holder);
        } else {
            holder = (GroupItemHolder) convertView.getTag();
        }
        info = (ClassInfo) getItem(position);
        // When the item is null the texts are left unchanged, so a recycled row keeps the values
        // of the item it showed before.
        if (info != null) {
            holder.titleText.setText(info.className);
            holder.subtitleText.setText(info.schoolName);
            holder.codeText.setText("班群码  " + info.classCode);
        }
        return convertView;
    }
}
