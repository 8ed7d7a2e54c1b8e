/*
 * Shows a list of drawable names as images. Each item must be a String that names a drawable in
 * the app's own package. A recycled row is reused, and only a new row is inflated.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cyvorio.wb.student.R;

import java.util.List;

public class DrawableNameAdapter extends ArrayAdapter {
    public DrawableNameAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_drawbana_photo, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.avatar);
        // The cast throws ClassCastException if an item in the list is not a String.
        String s = (String) getItem(position);
        // The name is resolved to a resource id at runtime, and getIdentifier returns 0 when no
        // drawable with that name exists.
        int resource = getContext().getResources().getIdentifier(s, "drawable",
                getContext().getPackageName());
        imageView.setImageResource(resource);
        return convertView;
    }
}
