/*
 * Caches one grid cell's thumbnail, check icon and container views, and is stored as the cell's
 * tag so recycled cells can reuse them.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;
import android.widget.ImageView;

public class ViewHolder {
	ImageView thumbView;
	ImageView checkView;
	View containerView;
	
	final ImageGridAdapter adapter;
    
    public ViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

}
