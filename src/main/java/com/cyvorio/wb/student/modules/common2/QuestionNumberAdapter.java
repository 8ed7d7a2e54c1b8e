package com.cyvorio.wb.student.modules.common2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.QuestionItem;

/**
 * Lists the questions of a selection dialog as numbered labels coloured by score. Every item must
 * be a QuestionItem.
 */
class QuestionNumberAdapter extends BaseListAdapter {

    private int baseNumber;
    private QuestionItem data;

    public QuestionNumberAdapter(Context context, int baseNumber, QuestionItem data) {
        super(context);
        this.baseNumber = baseNumber;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionNumberHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_question_selection_list, null);
            holder = new QuestionNumberHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.selection_dialog_item);
            convertView.setTag(holder);
        } else {
            holder = (QuestionNumberHolder) convertView.getTag();
        }
        QuestionItem item = (QuestionItem) getItem(position);
        // baseNumber is only used when data is non-null; otherwise the prefix is 1. With
        // baseNumber 3, position 0 is shown as "3.1".
        int base = data != null ? baseNumber : 1;
        holder.label.setText(base + "." + (position + 1));
        // Each of the scores -1, 0, 1 and 2 has its own fixed text colour. Any other score leaves
        // the colour the recycled view last had.
        switch (item.correctScore) {
            case -1:
                holder.label.setTextColor(0xFF909090);
                break;
            case 0:
                holder.label.setTextColor(0xFFF67362);
                break;
            case 1:
                holder.label.setTextColor(0xFFFAD680);
                break;
            case 2:
                holder.label.setTextColor(0xFF22CD7F);
                break;
        }
        return convertView;
    }
}
