/*
 * Shows one chat image at full size and picks its source in onViewCreatedImpl: a bitmap already in
 * BitmapCache for the local file, a PhotoLoadTask that decodes the local file bounded by the
 * screen size, or a download through reload(). reload() opens a spinner that cannot be dismissed
 * by an outside touch, then runs an ImageDownloadTask on a new thread with an
 * ImageDownloadCallback. Both are given this fragment, so localPath, progressDialog and the image
 * view are state they can reach. With neither a local file nor a remote path, only the placeholder
 * drawable is shown.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.message.utils.BitmapCache;
import com.cyvorio.wb.student.modules.message.utils.ImagePathUtils;
import com.cyvorio.wb.student.modules.message.utils.PhotoLoadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * A chat picture at full size, zoomable. A picture already on the device ("localpath") is shown
 * from there; otherwise it is downloaded from "remotepath" (with "secret") first. A tap after a
 * failed download tries again.
 */
public class ShowBigImageFragment extends BaseUIFragment {

    String localPath;
    Bitmap bitmap;
    PhotoView imageView;
    int placeholderRes;
    ProgressDialog progressDialog;

    private String remotePath;
    private String secret;
    private ProgressBar loadingBar;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_show_big_image, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle("查看图片");
        imageView = (PhotoView) view.findViewById(R.id.image);
        loadingBar = (ProgressBar) view.findViewById(R.id.pb_load_local);
        localPath = getArguments().getString("localpath");
        remotePath = getArguments().getString("remotepath");
        secret = getArguments().getString("secret");
        placeholderRes = getArguments().getInt("default_image", R.mipmap.default_image);
        imageView.setOnClickListener(new ReloadClickListener(this));
        // With no local path given, one is derived from the remote path through ImagePathUtils, so
        // the existence check below looks at that derived location.
        if (TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(remotePath)) {
            localPath = ImagePathUtils.getLocalImagePath(remotePath);
        }
        // A null path skips the File check; a path with no file on disk falls through to the
        // download branch.
        if (localPath != null && new File(localPath).exists()) {
            bitmap = BitmapCache.getInstance().get(localPath);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // The full screen width and height are passed to the task as the bounds for
                // decoding.
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                new PhotoLoadTask(getActivity(), localPath, imageView, loadingBar, width, height).execute();
            }
        } else if (!TextUtils.isEmpty(remotePath)) {
            reload();
        } else {
            // No local file and no remote path: the placeholder is shown, which is the
            // "default_image" argument or else R.mipmap.default_image.
            imageView.setImageResource(placeholderRes);
        }
    }

    /**
     * Downloads the picture to localPath, unless it is there already.
     */
    void reload() {
        // Reached again through the click listener, so nothing is fetched when there is no remote
        // path or the file has appeared at localPath since.
        if (TextUtils.isEmpty(remotePath) || (localPath != null && new File(localPath).exists())) {
            return;
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.Download_the_pictures_new));
        progressDialog.show();
        // The share-secret header is sent only when a secret was passed; otherwise the map stays
        // empty.
        Map<String, String> headers = new HashMap<String, String>();
        if (!TextUtils.isEmpty(secret)) {
            headers.put("share-secret", secret);
        }
        HttpFileManager manager = new HttpFileManager(getActivity(), EMChatConfig.getInstance().getStorageUrl());
        // The download runs off the main thread; its result comes back through the callback, which
        // holds this fragment.
        new Thread(new ImageDownloadTask(this, manager, remotePath, headers, new ImageDownloadCallback(this))).start();
    }
}
