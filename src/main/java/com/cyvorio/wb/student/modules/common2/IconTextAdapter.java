/*
 * Renders each ShareItem as a new TextView showing the title in centered grey 10sp text, with the
 * item's icon drawn above it and 10dp of padding between them. The activity supplies both the view
 * context and the resources for the icon.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.utils.UIUtils;

final class IconTextAdapter extends BaseListAdapter {

    final Activity activity;

    IconTextAdapter(final Context context, final Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Every item must be a ShareItem. convertView is ignored, so each call builds a fresh
        // view.
        final ShareItem item = (ShareItem) this.getItem(position);
        final TextView textView = new TextView(this.activity);
        textView.setText(item.title);
        textView.setTextSize(10F);
        textView.setTextColor(Color.parseColor("#525252"));
        final Drawable drawable = this.activity.getResources().getDrawable(item.iconResId);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size here; without bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(UIUtils.dip2px(10.0F));

        return textView;
    }
}
