/*
 * Runs camera preview and video recording around the surface's lifecycle. Once the surface exists,
 * the camera is opened, its preview sized and started. The start button attaches a MediaRecorder
 * to the unlocked camera and writes an MP4 into the video directory; the stop button ends it,
 * frees recorder and camera and shows the send dialog. Camera, recorder and the recording flag are
 * shared by every path, and each release method nulls its field so it can run more than once.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.Toast;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Records a short video with the camera (at most 30 s). After recording it asks whether to send:
 * sending hands the file to the media scanner and returns its content uri as the "uri" extra;
 * not sending restarts the preview for another try.
 */
public class RecorderVideoActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Passed to setMaxDuration in milliseconds: 30 * 1000 = 30000 ms, so the recorder stops itself
     * after 30 seconds.
     */
    private static final int MAX_DURATION = 30 * 1000;

    /**
     * Null whenever no camera is held; openCamera fills it and releaseCamera clears it, so callers
     * test it before use.
     */
    Camera camera;
    SurfaceHolder surfaceHolder;
    MediaScannerConnection mediaScanner;
    /**
     * Absolute path of the latest recording; it stays set after recording stops so sendVideo can
     * check that the file exists.
     */
    String videoPath;
    ProgressDialog progressDialog;

    private MediaRecorder mediaRecorder;
    private View startButton;
    private View stopButton;
    private Chronometer chronometer;
    /**
     * True only between a successful mediaRecorder.start and the next stop; it keeps stopRecording
     * from stopping twice and tells onPause and onBackPressed whether a recording is running.
     */
    private boolean recording;
    /**
     * Defaults used by the recorder when setupPreview picks no size; otherwise they are
     * overwritten with the chosen preview size so recording matches the preview.
     */
    private int previewWidth = 640;
    private int previewHeight = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_video);
        startButton = findViewById(R.id.recorder_start);
        stopButton = findViewById(R.id.recorder_stop);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.mVideoView);
        surfaceHolder = surfaceView.getHolder();
        // The camera is not opened here; surfaceCreated does it once the surface it previews into
        // exists.
        surfaceHolder.addCallback(this);
    }

    /**
     * Opens the back camera; when it cannot be opened the user is told and the screen closes.
     */
    void openCamera() {
        // Camera.open with no argument returns the first back-facing camera, returns null when
        // there is none, and throws when the camera is busy or not permitted; both failures reach
        // the null check below.
        try {
            camera = Camera.open();
        } catch (Exception e) {
            EMLog.e("video", "open camera fail " + e.getMessage());
            camera = null;
        }
        // The dialog cannot be cancelled, so pressing its button is the only way past it.
        if (camera == null) {
            new AlertDialog.Builder(this).setMessage("打开摄像头失败，请检查摄像头权限")
                    .setPositiveButton("确定", new ExitActivityListener(this)).setCancelable(false).show();
        }
    }

    /**
     * Sets the preview to the supported size closest to 640x480.
     */
    void setupPreview() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null && !sizes.isEmpty()) {
                // Picks the size with the smallest summed width and height distance to 640x480:
                // with 1280x720 (640+240=880), 720x480 (80+0=80) and 640x360 (0+120=120) it picks
                // 720x480. The strict comparison keeps the earlier size on a tie.
                Camera.Size best = sizes.get(0);
                for (Camera.Size size : sizes) {
                    if (Math.abs(size.width - 640) + Math.abs(size.height - 480)
                            < Math.abs(best.width - 640) + Math.abs(best.height - 480)) {
                        best = size;
                    }
                }
                previewWidth = best.width;
                previewHeight = best.height;
                parameters.setPreviewSize(previewWidth, previewHeight);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            EMLog.e("video", "set preview size fail " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so startRecording can hand this surface to the recorder as its preview display.
        surfaceHolder = holder;
        if (camera == null) {
            openCamera();
        }
        // openCamera has already shown the error dialog, so there is nothing to preview.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            // The preview size can only be changed while the preview is stopped.
            setupPreview();
            camera.startPreview();
        } catch (IOException e) {
            EMLog.e("video", "start preview fail " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is exclusive, so it is freed when the surface goes away; surfaceCreated opens
        // it again when the surface returns.
        releaseCamera();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recorder_start) {
            startRecording();
        } else if (v.getId() == R.id.recorder_stop) {
            stopRecording();
        }
    }

    private void startRecording() {
        if (camera == null) {
            openCamera();
            if (camera == null) {
                return;
            }
        }
        // Named by the current time in milliseconds, so each recording gets a new file in the
        // video directory.
        videoPath = new File(PathUtil.getInstance().getVideoPath(), System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders and their
            // settings, then prepare and start; a setter called out of order throws
            // IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(previewWidth, previewHeight);
            // 384 * 1024 = 393216 bits per second of video.
            mediaRecorder.setVideoEncodingBitRate(384 * 1024);
            mediaRecorder.setMaxDuration(MAX_DURATION);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            EMLog.e("video", "start recording fail " + e.getMessage());
            releaseRecorder();
            Toast.makeText(this, "录像失败", Toast.LENGTH_SHORT).show();
            return;
        }
        recording = true;
        startButton.setVisibility(View.INVISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        // Reached only after start succeeded, so the chronometer counts from zero at the real
        // start.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private void stopRecording() {
        // Ignores a stop press when nothing is recording, including a second press.
        if (!recording) {
            return;
        }
        recording = false;
        try {
            // stop throws a RuntimeException when no valid data was captured, such as right after
            // start; it is logged, and the method goes on so resources are still freed and the
            // dialog is shown.
            mediaRecorder.stop();
        } catch (Exception e) {
            EMLog.e("video", "stop recording fail " + e.getMessage());
        }
        releaseRecorder();
        // Recorder and camera are both freed before the dialog, so a new recording must open the
        // camera again.
        releaseCamera();
        chronometer.stop();
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.INVISIBLE);
        new AlertDialog.Builder(this).setMessage("是否发送？")
                .setPositiveButton("确定", new SendVideoClickListener(this))
                .setNegativeButton("取消", new PreviewRetryListener(this))
                .setCancelable(false).show();
    }

    /**
     * Sends the recording: the media scanner gives it a content uri, which goes back to the
     * caller.
     */
    void sendVideo(View view) {
        // A null path before any recording and a path whose file does not exist both stop here
        // with a hint.
        if (videoPath == null || !new File(videoPath).exists()) {
            Toast.makeText(this, "请先录制视频", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // connect returns at once and the listener is told later, so the connection is kept in a
        // field rather than a local.
        mediaScanner = new MediaScannerConnection(this, new VideoScanListener(this));
        mediaScanner.connect();
    }

    @Override
    public void onBackPressed() {
        // While recording, back asks first; the negative button has no listener and only closes
        // the dialog.
        if (recording) {
            new AlertDialog.Builder(this).setMessage("是否放弃录制？")
                    .setPositiveButton("确定", new CloseActivityListener(this))
                    .setNegativeButton("取消", null).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording cannot go on while paused, so it is ended without the send dialog; the
        // camera stays held until the surface or activity goes away.
        if (recording) {
            stopRecordingQuietly();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both release methods do nothing when their field is already null, so this is harmless
        // after stopRecording freed everything.
        releaseRecorder();
        releaseCamera();
    }

    /**
     * Unlike stopRecording, it skips the flag check, keeps the camera and asks nothing; it is only
     * called while recording is true, so mediaRecorder is set.
     */
    private void stopRecordingQuietly() {
        recording = false;
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            EMLog.e("video", "stop recording fail " + e.getMessage());
        }
        releaseRecorder();
        chronometer.stop();
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.INVISIBLE);
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * The field is cleared even if stopPreview or release throws, so a later openCamera tries a
     * fresh camera.
     */
    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                EMLog.e("video", "release camera fail " + e.getMessage());
            }
            camera = null;
        }
    }
}
