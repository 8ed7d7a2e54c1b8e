/*
 * Lists the device's videos in a grid and turns the chosen one into a video message in the chat
 * given by "chatItem". Two sources meet in sendVideo(): a grid tap passes a row from
 * queryVideos(null), and a finished recording passes the first row that queryVideos returns for
 * the uri the recorder sends back. sendVideo checks that the file exists and is within the size
 * limit, writes a JPEG thumbnail, adds the message to the conversation through MessageDeleteUtils
 * and broadcasts the refresh action before closing.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;
import com.easemob.util.PathUtil;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.modules.message.utils.MessageDeleteUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a video to send to the chat "chatItem": the first cell records a new one
 * (RecorderVideoActivity), the others are the device's videos. The video goes into the chat's
 * conversation and the chat is told to reload.
 */
public class VideoGridFragment extends BaseUIFragment implements AdapterView.OnItemClickListener {

    /**
     * Request code matched in onActivityResult to pick out the recording's result.
     */
    static final int REQUEST_RECORD = 100;
    /**
     * 10 × 1024 × 1024 = 10485760 bytes; a larger video is refused in sendVideo().
     */
    private static final long MAX_VIDEO_SIZE = 10 * 1024 * 1024;

    private TaskStatus chatItem;
    private VideoGridAdapter adapter;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // Read while the view is created, so it is set before any click can reach sendVideo().
        chatItem = (TaskStatus) getArguments().getSerializable("chatItem");
        return View.inflate(getActivity(), R.layout.fragment_video_grid, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle("选择视频");
        adapter = new VideoGridAdapter(getActivity());
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // The query runs on the UI thread while the view is created.
        adapter.setItems(queryVideos(null));
    }

    /**
     * The device's videos, newest first; with a uri, only that one. Each item is
     * {path, duration in ms, size in bytes}.
     */
    private List<Object[]> queryVideos(Uri uri) {
        List<Object[]> videos = new ArrayList<Object[]>();
        Cursor cursor = null;
        try {
            // With a uri, only that item is queried with no sort order; without one, all external
            // videos sorted by DATE_ADDED, newest first.
            cursor = getActivity().getContentResolver().query(
                    uri != null ? uri : MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
                    null, null, uri != null ? null : MediaStore.Video.Media.DATE_ADDED + " DESC");
            // query() may return null, which just yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                // Column order follows the projection: 0 path, 1 duration, 2 size.
                videos.add(new Object[]{cursor.getString(0), cursor.getLong(1), cursor.getLong(2)});
            }
        } catch (Exception e) {
            // A query error is printed, and the rows read before it are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Never null: an empty list when the query fails or nothing matches.
        return videos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the record cell from VideoGridAdapter and has no item.
        if (position == 0) {
            startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_RECORD);
            return;
        }
        sendVideo((Object[]) adapter.getItem(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled recordings and results without data are ignored.
        if (requestCode != REQUEST_RECORD || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getParcelableExtra("uri");
        // A result without a "uri" extra is handled like an empty query.
        List<Object[]> videos = uri == null ? new ArrayList<Object[]>() : queryVideos(uri);
        if (videos.isEmpty()) {
            Toast.makeText(getActivity(), "找不到录制的视频", Toast.LENGTH_SHORT).show();
            return;
        }
        sendVideo(videos.get(0));
    }

    private void sendVideo(Object[] video) {
        String path = (String) video[0];
        long duration = (Long) video[1];
        long size = (Long) video[2];
        // A null path from MediaStore is reported like a missing file.
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            Toast.makeText(getActivity(), "视频文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: a 12 MB video, 12582912 bytes, is above 10485760 and is not sent.
        if (size > MAX_VIDEO_SIZE) {
            Toast.makeText(getActivity(), "视频不能大于10M", Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time in the name keeps thumbnails from separate sends apart.
        File thumb = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        // When no thumbnail bitmap can be made, nothing is written and the message is still built
        // with this thumbnail path.
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(thumb);
                // A false return from compress is turned into an exception, so it takes the same
                // cleanup path as an I/O error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)) {
                    throw new IOException("compress failed");
                }
                out.close();
                // Cleared after closing, so the catch block does not close the stream a second
                // time.
                out = null;
            } catch (Exception e) {
                e.printStackTrace();
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                    }
                }
                // The partial thumbnail is removed and the video is not sent.
                thumb.delete();
                Toast.makeText(getActivity(), "视频缩略图生成失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
        // Duration is given in whole seconds, e.g. 65400 ms becomes 65.
        message.addBody(new VideoMessageBody(file, thumb.getAbsolutePath(), (int) (duration / 1000), size));
        // The message goes to the conversation under chatId, with the group or one-to-one chat
        // type matching chatItem.
        MessageDeleteUtils.addToConversation(message, chatItem.chatId,
                chatItem.isGroupChat() ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        // Any receiver registered for this action is told to refresh its list; then the picker
        // closes.
        BroadcastUtils.send(new Intent("com.cyvorio.wb.student.message_refreshlist"));
        finish();
    }
}
