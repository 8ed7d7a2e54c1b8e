/*
 * Caches the views of one message row so that the adapter and this package's helpers can update
 * them directly.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public class MessageViewHolder {
    /**
     * Fields are package-private, so only classes in this package can set or read them.
     */
    ImageView avatarView;
    ImageView imageView;
    TextView contentText;
    TextView timeText;
    TextView durationText;
    ImageView statusIcon;
    TextView nameText;
    TextView addressText;
    TextView distanceText;
    LinearLayout leftContainer;
    LinearLayout rightContainer;
    View contentView;
    /**
     * progressBar, progressText and failView are driven by the upload, download and file progress
     * updaters.
     */
    ProgressBar progressBar;
    TextView progressText;
    ImageView failView;
    TextView sizeText;
    /**
     * gifView and loadingBar are switched by GifLoadCallback.
     */
    GifImageView gifView;
    ProgressBar loadingBar;
    TextView timeTag;
    ImageView muteIcon;

}
