/*
 * Syncs the question HTML template in the background. It fetches the resource list and stores the
 * CSS and JS strings on HtmlTemplate. When the listed assets URL differs from the one saved under
 * prefs_template_version, it downloads the archive to the owner's zipPath and unpacks it into the
 * template directory. The saved URL acts as the version marker: it is written only after a
 * successful unzip and reset to empty when unzip fails. onSyncFinished does nothing unless a
 * subclass overrides it.
 */
package com.cyvorio.wb.student.base.util;

import android.os.AsyncTask;

import com.solsabex.framework.network.ApiRequester;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.TikuAssetsInfo;

import java.io.File;

class TemplateSyncTask extends AsyncTask<Void, Void, Void> {
    final HtmlTemplate owner;

    TemplateSyncTask(HtmlTemplate owner) {
        this.owner = owner;
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        String assetsListUrl = ApiUrls.getResourceListUrl();
        TikuAssetsInfo assetsInfo = (TikuAssetsInfo) new ApiRequester().get(assetsListUrl, new TikuAssetsInfo());
        // A null response or a failed one skips everything, leaving the earlier css, js and
        // template unchanged.
        if (null != assetsInfo && assetsInfo.isSuccess()) {
            HtmlTemplate.css = assetsInfo.tikuCss;
            HtmlTemplate.js = assetsInfo.tikuJs;
            String oldVersion = AppPreferences.getString("prefs_template_version");
            // The URL itself serves as the version, so any change of URL triggers a download; an
            // empty value saved after a failed unzip never matches, so the next run downloads
            // again.
            if (!assetsInfo.assetsUrl.equals(oldVersion)) {
                boolean hasLatest = com.solsabex.framework.network.HttpDownloader.download(assetsInfo.assetsUrl, owner.zipPath);
                if (hasLatest) {
                    File asset = new File(owner.zipPath);
                    // If the download reports success but no file exists, nothing is unpacked and
                    // the saved version stays as it was.
                    if (asset.exists()) {
                        try {
                            ZipUtil.unzip(asset.getAbsolutePath(), StorageUtils.getTemplateDir().getAbsolutePath());
                            AppPreferences.putString("prefs_template_version", assetsInfo.assetsUrl);
                            // The archive is deleted only after the new version is saved; on
                            // failure the whole template directory is removed, so HtmlLoadTask
                            // falls back to the bundled asset.
                            AppFileUtils.deleteFile(asset.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppFileUtils.deleteFile(StorageUtils.getTemplateDir().getAbsolutePath());
                            //解压失败就清空本地保存的版本
                            AppPreferences.putString("prefs_template_version", "");
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
        onSyncFinished(aVoid);
    }

    protected void onSyncFinished(Void aVoid) {

    }
}
