/*
 * Caches the views of one blockade row, so MainBlockadeAdapter looks them up once when the row is
 * inflated and gets them back from the row's tag when the row is recycled.
 */
package com.cyvorio.wb.student.modules.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BlockadeViewHolder {
    final MainBlockadeFragment fragment;
    public ImageView avatarView;
    public ImageView badgeView;
    public TextView descView;
    public TextView infoView;
    public ImageView leftImage;
    public TextView nameView;
    public ImageView rightImage;
    public LinearLayout childContainer;
    public View contentLayout;

    BlockadeViewHolder(MainBlockadeFragment fragment) {
        this.fragment = fragment;
    }

}
