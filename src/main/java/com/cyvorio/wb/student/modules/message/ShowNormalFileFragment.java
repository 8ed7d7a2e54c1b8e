/*
 * Shows a received file's name, size and download state, and fetches the file when it is not yet
 * at its local path. onViewCreatedImpl fixes that path first, and refreshView(), download() and
 * onClick() then all work from the file field. A download runs as a FileDownloadTask on its own
 * thread, is given this fragment, the body and the headers, and opens a progress dialog that
 * refreshView() dismisses whenever it is called. Because onClick checks the file on every tap, the
 * same button either opens the file or starts the download again.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.NormalFileMessageBody;
import com.easemob.util.FileUtils;
import com.easemob.util.PathUtil;
import com.easemob.util.TextFormater;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A received file ("msgbody") that is not on the device yet: it is downloaded at once, with its
 * progress shown, and opened when done. The button opens it, or downloads it again after a
 * failure.
 */
public class ShowNormalFileFragment extends BaseUIFragment implements View.OnClickListener {

    File file;
    ProgressDialog progressDialog;

    private NormalFileMessageBody body;
    private TextView stateView;
    private TextView actionButton;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_show_normal_file, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        body = getArguments().getParcelable("msgbody");
        // A body without a local url gets one, which changes the body itself: the file's base name
        // under the SDK file folder, e.g. a file name "docs/a.pdf" becomes <filePath>/a.pdf.
        if (TextUtils.isEmpty(body.getLocalUrl())) {
            body.setLocalUrl(new File(PathUtil.getInstance().getFilePath(), new File(body.getFileName()).getName()).getAbsolutePath());
        }
        file = new File(body.getLocalUrl());
        getTitleBar().setTitle(body.getFileName());
        ((TextView) view.findViewById(R.id.tv_file_name)).setText(body.getFileName());
        ((TextView) view.findViewById(R.id.tv_file_size)).setText(TextFormater.getDataSize(body.getFileSize()));
        stateView = (TextView) view.findViewById(R.id.tv_file_state);
        actionButton = (TextView) view.findViewById(R.id.btn_file_action);
        actionButton.setOnClickListener(this);
        // State is drawn before any download starts, so while it runs the labels read as not
        // downloaded.
        refreshView();
        if (!file.exists()) {
            download();
        }
    }

    private void download() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The horizontal bar runs from 0 to 100, so progress values set on it are percentages.
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在下载文件");
        progressDialog.show();
        // The share-secret header is added only when the body carries a secret.
        Map<String, String> headers = new HashMap<String, String>();
        if (!TextUtils.isEmpty(body.getSecret())) {
            headers.put("share-secret", body.getSecret());
        }
        new Thread(new FileDownloadTask(this, body, headers)).start();
    }

    /**
     * Shows whether the file is on the device, and closes the progress.
     */
    void refreshView() {
        // Also works when no download was ever started: progressDialog is then null and is
        // skipped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        boolean downloaded = file.exists();
        stateView.setText(downloaded ? "已下载" : "未下载");
        actionButton.setText(downloaded ? "打开文件" : "下载文件");
    }

    @Override
    public void onClick(View v) {
        // The file is checked again on every tap, so after a failed download the tap starts a new
        // download() rather than opening a missing file.
        if (file.exists()) {
            FileUtils.openFile(file, getActivity());
        } else {
            download();
        }
    }
}
