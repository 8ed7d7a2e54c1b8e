/*
 * List adapter that shows the name of each TreeNode in a single text view, reusing rows through a
 * TextItemHolder set as the view tag.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TreeNode;

public class TextItemAdapter extends BaseListAdapter {
    public TextItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNode item;
        TextItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_text_item, null);
            holder =new TextItemHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_study_name);
            convertView.setTag(holder);
        } else {
            holder = (TextItemHolder) convertView.getTag();
        }
        // The item is not null-checked, so getItem must return a TreeNode for every position below
        // getCount.
        item = (TreeNode) getItem(position);
        holder.nameText.setText(item.getName());
        return convertView;
    }
}
