/*
 * Binds each ItemCount to a list row showing its name, reusing inflated rows through a ViewHolder
 * stored in the view's tag. Outside grade mode, the row whose count equals the fragment's
 * publisherId gets the visible icon and main_blue text. Every other row is reset to a hidden icon
 * and dark text, which also clears state left on a recycled row.
 */
package com.cyvorio.wb.student.modules.blockade.assign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.ItemCount;

class PublisherAdapter extends BaseListAdapter{
    final AssignSelectPublisherFragment fragment;

    public PublisherAdapter(AssignSelectPublisherFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder(fragment);
            view = View.inflate(fragment.getActivity(), R.layout.item_publisher, null);
            holder.title = (TextView)view.findViewById(R.id.item_publisher_name);
            holder.icon = (ImageView)view.findViewById(R.id.item_publisher_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        holder.title.setText(((ItemCount)getItem(position)).name);
        // In grade mode the icon and colour are never set, so they keep whatever the inflated
        // layout defines.
        if (!fragment.fromMain) {
            if (((ItemCount)getItem(position)).count == fragment.publisherId) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.title.setTextColor(fragment.getResources().getColor(R.color.main_blue));
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.title.setTextColor(fragment.getResources().getColor(R.color.textcolor_title_dark));
            }
        }

        return view;
    }
}
