/*
 * Each of the three public methods takes the same path: snapshot renders the view into a PNG file
 * and wraps its file URI in a ShareContent, then the matching ShareService call sends it with the
 * caller's listener. When the snapshot fails, nothing is shared and the listener is never called.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cyvorio.base.service.share.ShareContent;
import com.cyvorio.base.service.share.ShareListener;
import com.cyvorio.base.service.share.ShareService;
import com.cyvorio.wb.student.base.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture of a result screen: the view is drawn into a PNG in the images folder, and that
 * picture goes out through the app's share service ("service_share").
 */
public class ShareHelper {

    public void shareQq(Activity activity, View view, ShareListener listener) {
        ShareContent content = snapshot(view);
        // Null content means the PNG could not be written, so the share is skipped without a
        // message.
        if (content != null) {
            getService(activity).shareToQQ(activity, content, listener);
        }
    }

    public void shareWechat(Activity activity, View view, ShareListener listener) {
        ShareContent content = snapshot(view);
        if (content != null) {
            getService(activity).shareToWeChat(activity, content, listener);
        }
    }

    public void shareMoments(Activity activity, View view, ShareListener listener) {
        ShareContent content = snapshot(view);
        if (content != null) {
            getService(activity).shareToWeChatMoments(activity, content, listener);
        }
    }

    private ShareService getService(Activity activity) {
        // Looked up by the same name ServiceRegistry maps to BaseShareService.
        return (ShareService) activity.getSystemService("service_share");
    }

    /**
     * The picture of the view as share content, or null when it could not be saved.
     */
    private ShareContent snapshot(View view) {
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero size; a view
        // not yet laid out gives a blank one-pixel picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A new file per call, named by the current millisecond.
        File file = new File(StorageUtils.getImagesDir(), "share_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled whether compress succeeded or failed, after it has been
            // written.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ShareContent content = new ShareContent();
        content.imageUrl = "file://" + file.getAbsolutePath();
        return content;
    }
}
