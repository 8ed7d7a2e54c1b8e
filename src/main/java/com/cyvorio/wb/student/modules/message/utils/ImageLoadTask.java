/*
 * Loads a chat image message's thumbnail off the UI thread, shows it in an ImageView and links the
 * thumbnail to a full-screen gallery. doInBackground passes its seven parameters to decodeImage,
 * which stores them in fields and decodes, rotates, crops and masks the bitmap. onPostExecute
 * hands the result to applyBitmap on the UI thread, which caches it and installs an
 * ImageClickListener. That listener later calls showPreview, which needs the fields set by
 * decodeImage and the fragment and conversation given to the constructor. When a failed message
 * yields no bitmap, a MessageFetchRunnable asks the chat SDK to fetch it again.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.base.util.BitmapScaler;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.modules.common2.BitmapUtils;
import com.cyvorio.wb.student.modules.dowork.ImagePreviewEditFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageLoadTask extends AsyncTask {

    /**
     * Fields without private are read by ImageClickListener and MessageFetchRunnable in this
     * package.
     */
    Context context;
    EMMessage.ChatType chatType;
    String localPath = null;
    String remoteUrl = null;
    String thumbUrl = null;
    private ImageView imageView = null;
    EMMessage message = null;

    BaseSubFragment fragment;
    /**
     * Its chatId names the chat-SDK conversation whose images showPreview gathers.
     */
    TaskStatus conversationInfo;

    public ImageLoadTask(BaseSubFragment fragment, TaskStatus conversationInfo) {
        this.fragment = fragment;
        this.conversationInfo = conversationInfo;
    }

    void showPreview(EMMessage message) {
        EMConversation conversation = EMChatManager.getInstance().getConversation(conversationInfo.chatId);
        List conversations = conversation.getAllMessages();
        ArrayList list = new ArrayList();
        int currentIndex = 0;
        for (int i = 0; i < conversations.size(); i++) {
            EMMessage temp = (EMMessage) conversations.get(i);
            if (temp.getType() == EMMessage.Type.IMAGE) {
                ImageMessageBody msgBody = (ImageMessageBody) temp.getBody();
                if (temp.direct == EMMessage.Direct.RECEIVE) {
                    if (msgBody.getLocalUrl() != null) {
                        String imageRemoteUrl = msgBody.getRemoteUrl();
                        String tempLocalUrl = ImagePathUtils.getLocalImagePath(imageRemoteUrl);
                        File dir = new File(tempLocalUrl);
                        if (dir.exists()) {
                            list.add("file://" + tempLocalUrl);
                        } else {
                            list.add(imageRemoteUrl);
                        }

                        if (message.equals(temp)) {
                            currentIndex = list.size() - 1;
                        }
                    }
                } else {
                    if (msgBody.getLocalUrl() != null) {
                        File dir = new File(msgBody.getLocalUrl());
                        if (dir.exists()) {
                            list.add("file://" + msgBody.getLocalUrl());

                            if (message.equals(temp)) {
                                currentIndex = list.size() - 1;
                            }
                        }
                    }
                }
            }
        }
        // These three keys are the arguments ImagePreviewEditFragment is created with.
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        args.putInt("index", currentIndex);
        args.putBoolean("showPreview", true);
        ImagePreviewEditFragment imagePreviewFragment = (ImagePreviewEditFragment) ImagePreviewEditFragment.instantiate(
                fragment.getActivity(), ImagePreviewEditFragment.class.getName(), args);
        fragment.showFragment(imagePreviewFragment);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * params must be, in order: local path, remote URL, thumbnail URL, chat type, ImageView,
     * context and message. Each is cast directly outside the try, so a wrong type throws before
     * any decoding.
     */
    protected Bitmap decodeImage(Object... params) {
        localPath = (String) params[0];
        remoteUrl = (String) params[1];
        thumbUrl = (String) params[2];
        chatType = (EMMessage.ChatType) params[3];
        imageView = (ImageView) params[4];
        context = (Context) params[5];
        message = (EMMessage) params[6];
        // localPath must be non-null, since the File constructor rejects null.
        File file = new File(localPath);
        EMMessage.Direct direct = message.direct;
        try {
            Bitmap map = null;
            // The message direction picks the default drawable that later serves as the
            // thumbnail's mask.
            int imageRes = direct == EMMessage.Direct.RECEIVE ? R.drawable.ic_icon_image_receive_default
                    : R.drawable.ic_icon_image_send_default;
            if (file.exists()) {
                Bitmap defaultBitmap = BitmapFactory.decodeResource(BaseApp.getAppContext()
                        .getResources(), imageRes);
                Bitmap source = BitmapFactory.decodeFile(localPath);
                source = BitmapUtils.rotateBitmap(source, localPath);
                // Thumbnails are an 80dp square, center-cropped; at density 2.0 that is 160 by 160
                // pixels.
                float size = context.getResources().getDisplayMetrics().density * 80;
                Bitmap ret = BitmapScaler.scaleBitmap(source, (int) size, (int) size,
                        ImageView.ScaleType.CENTER_CROP, true);
                ret = BitmapScaler.maskBitmap(ret, defaultBitmap);
                map = ret;
            } else {
                // With no local file, only sent messages are loaded from the remote URL. A
                // received message with no file yields null, which applyBitmap treats as a failed
                // load.
                if (message.direct == EMMessage.Direct.SEND) {
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(BaseApp
                            .getAppContext().getResources(), imageRes);
                    Bitmap source = ImageLoader.getInstance()
                            .loadImage(remoteUrl, null);
                    source = BitmapUtils.rotateBitmap(source, remoteUrl);
                    float size = context.getResources().getDisplayMetrics().density * 80;
                    Bitmap ret = BitmapScaler.scaleBitmap(source, (int) size, (int) size,
                            ImageView.ScaleType.CENTER_CROP, true);
                    ret = BitmapScaler.maskBitmap(ret, defaultBitmap);
                    map = ret;
                }
            }
            return map;
        } catch (Throwable tr) {
            Logger.error("", tr);
        }
        return null;
    }

    /**
     * Runs on the UI thread, called from onPostExecute.
     */
    protected void applyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // The bitmap is cached under the local path, which is also the key set as the view tag
            // below.
            BitmapCache.getInstance().put(localPath, bitmap);
            imageView.setClickable(true);
            imageView.setTag(localPath);
            imageView.setOnClickListener(new ImageClickListener(this));
        } else {
            // A null bitmap triggers a refetch only when the message has failed and the network is
            // available, and the fetch runs on a new thread.
            if (message.status == EMMessage.Status.FAIL && NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
                new Thread(new MessageFetchRunnable(this)).start();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return decodeImage(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        applyBitmap((Bitmap) o);
    }
}
