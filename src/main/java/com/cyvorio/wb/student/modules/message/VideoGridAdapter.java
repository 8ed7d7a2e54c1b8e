/*
 * Feeds the picker grid by shifting every index by one: position 0 is a fixed record cell and
 * position n shows item n-1 of the base list. Each video item is an Object array read as path,
 * duration in ms and size in bytes. Thumbnails are made from the video file the first time a cell
 * shows it and kept in BitmapCache under the file path, so later binds of that cell reuse them.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;
import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.message.utils.BitmapCache;

/**
 * Cells of the video picker: a "record" cell first, then one per video {path, duration ms, size}
 * with its thumbnail, length and size.
 */
class VideoGridAdapter extends BaseListAdapter {

    VideoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // One extra cell for the record entry, so an empty list still shows it.
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no item; e.g. position 3 returns index 2 of the base list, the third
        // video.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell may have been the record cell or a video cell, so every view below is
        // set again on each bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_video_grid, null);
        }
        ImageView thumbView = (ImageView) convertView.findViewById(R.id.imageView);
        TextView lengthView = (TextView) convertView.findViewById(R.id.chatting_length_iv);
        TextView sizeView = (TextView) convertView.findViewById(R.id.chatting_size_iv);
        if (position == 0) {
            thumbView.setImageResource(R.drawable.video_recorder_start_btn);
            lengthView.setText("拍摄");
            sizeView.setText("");
            return convertView;
        }
        Object[] video = (Object[]) getItem(position);
        String path = (String) video[0];
        Bitmap bitmap = BitmapCache.getInstance().get(path);
        if (bitmap == null) {
            // The thumbnail is decoded on the UI thread, only on a cache miss; a null result is
            // not cached, so it is tried again on the next bind.
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
            if (bitmap != null) {
                BitmapCache.getInstance().put(path, bitmap);
            }
        }
        if (bitmap != null) {
            thumbView.setImageBitmap(bitmap);
        } else {
            thumbView.setImageResource(R.mipmap.default_image);
        }
        // Duration arrives in milliseconds; e.g. 65400 ms becomes 65 s before formatting.
        lengthView.setText(DateUtils.toTimeBySecond((int) ((Long) video[1] / 1000)));
        sizeView.setText(TextFormater.getDataSize((Long) video[2]));
        return convertView;
    }
}
