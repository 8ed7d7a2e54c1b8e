package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;
import com.solsabex.framework.network.NetworkManager;
import com.cyvorio.wb.student.modules.message.adapter.MessageAdapter;
import com.cyvorio.wb.student.modules.message.adapter.VideoClickListener;

import java.io.File;

/**
 * Loads a video message's thumbnail off the main thread, caches it, shows it, and makes it open the
 * video on a tap.
 */
public class ThumbnailLoadTask extends AsyncTask {
    private String thumbnailPath;
    private ImageView imageView;
    private EMMessage message;
    private MessageAdapter adapter;

    /**
     * params: thumbnail path, thumbnail url, image view, context, message, adapter.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        thumbnailPath = (String) params[0];
        imageView = (ImageView) params[2];
        Context context = (Context) params[3];
        message = (EMMessage) params[4];
        adapter = (MessageAdapter) params[5];
        if (thumbnailPath != null && new File(thumbnailPath).exists()) {
            int size = (int) (context.getResources().getDisplayMetrics().density * 120);
            return ImageUtils.decodeScaleImage(thumbnailPath, size, size);
        }
        // A received video whose download failed is fetched again while the network is up.
        if (message.direct == EMMessage.Direct.RECEIVE && message.status == EMMessage.Status.FAIL
                && NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
            EMChatManager.getInstance().asyncFetchMessage(message);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap == null) {
            return;
        }
        BitmapCache.getInstance().put(thumbnailPath, bitmap);
        imageView.setImageBitmap(bitmap);
        imageView.setClickable(true);
        imageView.setOnClickListener(new VideoClickListener(adapter, message));
    }
}
