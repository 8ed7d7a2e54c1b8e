/*
 * Checks the server's city data version and, if it is newer, downloads the file before loading.
 * onPreExecute and onPostExecute run on the UI thread and tell the owner's callback.
 * doInBackground does the network call, the download and CityDataManager.loadCityData off the UI
 * thread.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.AsyncTask;

import com.solsabex.framework.network.HttpDownloader;
import com.solsabex.framework.network.ApiRequester;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.CityDataResult;
import com.cyvorio.wb.student.base.util.AppPreferences;

class CityVersionCheckTask extends AsyncTask<Void, Void, Void> {
    final CityDataManager owner;

    CityVersionCheckTask(CityDataManager owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        // 4 is the floor for the local version. A stored value below it is raised to 4 and treated
        // as 4.
        int version = 4;
        CityDataResult result = (CityDataResult) new ApiRequester().get(ApiUrls.getCityDataVerifyUrl(), new CityDataResult());
        int localVersion;
        if (result != null && result.isAvailable()) {
            localVersion = AppPreferences.getIntWithDefault("prefs_cityplist_version", 4);
            // For example, a stored 3 is saved as 4 and compared as 4, while a stored 6 is
            // compared as 6. Then a server version of 5 downloads in the first case but not in the
            // second.
            if (localVersion < 4) {
                AppPreferences.putInt("prefs_cityplist_version", 4);
            } else {
                version = localVersion;
            }
            // Download the newer city file over the local one and remember its version.
            if (result.cityVersion > version && HttpDownloader.download(result.cityDataUrl, this.owner.cityFilePath)) {
                AppPreferences.putInt("prefs_cityplist_version", result.cityVersion);
            }
        }
        // The load runs even when the check failed or no download happened, so the existing file
        // or the asset is still used.
        this.owner.loadCityData();
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (this.owner.callback != null) {
            this.owner.callback.onLoadStart();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void ret) {
        // Passes the shared root, which may be childless after a failed parse. The callback
        // decides whether that is an error.
        if (this.owner.callback != null) {
            this.owner.callback.onLoadFinished(this.owner.rootCity);
        }
    }
}
