/*
 * Holds the views of one hurdle cell, such as its image, name, status, three star images and play
 * and skip buttons, together with the fragment that owns the grid.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 关卡控件管理类
 */
class HurdleViewHolder {
    final BlockadeHurdleFragment owner;

    HurdleViewHolder(BlockadeHurdleFragment fragment) {
        owner = fragment;
    }

    public ImageView hurdleImage;
    public TextView nameText;
    public TextView statusText;
    public ImageView starOne;
    public ImageView starTwo;
    public ImageView starThree;
    public Button playButton;

    public Button skipButton;

    public View rootView;
}
