/*
 * Caches a row's title and icon views so PublisherAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.cyvorio.wb.student.modules.blockade.assign;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
        public TextView title;
        public ImageView icon;
        final AssignSelectPublisherFragment outerFragment;

        ViewHolder(AssignSelectPublisherFragment fragment) {
            super();
            this.outerFragment = fragment;
        }
    }
