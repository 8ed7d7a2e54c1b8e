/*
 * Plays a chat video and looks in two places before downloading: the passed local path, then a
 * file in the SDK video folder named after the last segment of the remote path. Only when both are
 * missing does it show the loading layout and start a VideoDownloadTask on a new thread with a
 * VideoDownloadCallback, both given this activity. videoPath, progressView and progressBar are the
 * state left for them, and playVideo() hides the loading layout and starts playback.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;
import com.easemob.util.PathUtil;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.base.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays a chat video: the local file ("localpath") when it is there, otherwise the video is
 * downloaded from "remotepath" (with "secret") first, its progress shown.
 */
public class ShowVideoActivity extends BaseActivity {

    String videoPath;
    View progressView;
    ProgressBar progressBar;

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        videoView = (VideoView) findViewById(R.id.video_view);
        progressView = findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        String localPath = getIntent().getStringExtra("localpath");
        String remotePath = getIntent().getStringExtra("remotepath");
        String secret = getIntent().getStringExtra("secret");
        if (localPath != null && new File(localPath).exists()) {
            playVideo(localPath);
            return;
        }
        // With no local file and no remote path there is nothing to play or fetch, so the screen
        // closes at once.
        if (TextUtils.isEmpty(remotePath)) {
            finish();
            return;
        }
        // Example: a remote path ending in "/abc123" gives the name "abc123", which then becomes
        // "abc123.mp4"; a name that already has a dot is kept as it is.
        String name = remotePath.substring(remotePath.lastIndexOf('/') + 1);
        if (!name.contains(".")) {
            name = name + ".mp4";
        }
        // videoPath is set only on this branch; it stays null when a passed local file was played.
        videoPath = new File(PathUtil.getInstance().getVideoPath(), name).getAbsolutePath();
        if (new File(videoPath).exists()) {
            playVideo(videoPath);
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        Map<String, String> headers = new HashMap<String, String>();
        if (!TextUtils.isEmpty(secret)) {
            headers.put("share-secret", secret);
        }
        HttpFileManager manager = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
        new Thread(new VideoDownloadTask(this, manager, remotePath, headers, new VideoDownloadCallback(this))).start();
    }

    void playVideo(String path) {
        // Hiding the loading layout here covers both direct playback and playback after a
        // download.
        progressView.setVisibility(View.GONE);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.requestFocus();
        videoView.start();
    }
}
