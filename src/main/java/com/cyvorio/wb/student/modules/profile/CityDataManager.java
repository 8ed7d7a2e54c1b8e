/*
 * Builds a tree of TreeNode cities from JSON and reports it to a CityDataCallback. refreshCityData
 * starts a CityVersionCheckTask, which may download a newer file to cityFilePath, calls
 * loadCityData in the background and hands rootCity to the callback. loadCityData reads the
 * downloaded file if it exists, otherwise the bundled "city.json" asset, and turns to the asset
 * again if the file was empty or reading or parsing failed. Because rootCity is built only once,
 * later refreshes report the same tree unless rootCity is reset. The callback must be set before a
 * refresh starts for that refresh to report.
 */
package com.cyvorio.wb.student.modules.profile;

import android.content.Context;
import android.text.TextUtils;

import com.cyvorio.wb.student.base.bean.TreeNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityDataManager {
    /**
     * The same value the version check task uses as its floor and default.
     */
    private final int cityVersion = 4;
    private Context context;
    /**
     * Read by CityVersionCheckTask before and after a load; if it is null, nothing is notified.
     */
    CityDataCallback callback;
    /**
     * The downloaded file lives in the app's private files dir. loadCityData prefers it over the
     * asset once it exists.
     */
    String cityFilePath;
    /**
     * Null until the first load. After that it is the shared, childless-at-first root whose
     * children are the top-level cities.
     */
    TreeNode rootCity;

    public CityDataManager(Context context) {
        this.context = context;
        this.cityFilePath = context.getFilesDir() + "/city.json";
    }

    /**
     * Recursively turns a JSON array of {"k": name, "v": id, optional "l": sublist} objects into
     * TreeNodes under treeParent. A missing "k" or "v" throws JSONException, which aborts the
     * whole parse.
     */
    private List<TreeNode> parseCities(TreeNode treeParent, JSONArray json) throws JSONException {
        int len = json.length();
        List<TreeNode> cities = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            JSONObject jsonObj = json.getJSONObject(i);
            String id = jsonObj.getString("v");
            TreeNode city = new TreeNode(jsonObj.getString("k"), id);
            // The note builds a path by appending this id to the parent's note. For example, a
            // parent note "11" and a child "v" of "01" give "1101".
            city.setNote(treeParent.getNote() + id);
            city.setParent(treeParent);
            // Only entries with an "l" array get children; leaves keep whatever children TreeNode
            // starts with.
            if (jsonObj.has("l")) {
                city.setChildren(parseCities(city, jsonObj.getJSONArray("l")));
            }
            cities.add(city);
        }
        return cities;
    }

    // Reads the downloaded city file, falling back to the bundled asset when it is missing or empty.
    final void loadCityData() {
        StringBuilder sb = new StringBuilder();
        // The guard makes loading a one-time job. A second call returns at once, even if the first
        // parse failed and left the root without children.
        if (this.rootCity == null) {
            this.rootCity = new TreeNode();
            InputStream is = null;
            InputStreamReader is2 = null;
            BufferedReader reader = null;
            try {
                if (new File(this.cityFilePath).exists()) {
                    is = new FileInputStream(this.cityFilePath);
                } else {
                    is = this.context.getAssets().open("city.json");
                }
                is2 = new InputStreamReader(is, "UTF-8");
                reader = new BufferedReader(is2);
                while (true) {
                    String tempString = reader.readLine();
                    if (tempString == null) {
                        break;
                    }
                    sb.append(tempString);
                }
                // A downloaded file that exists but is empty gets the same treatment as a missing
                // one. Its reader is closed and the asset is read into the still-empty builder.
                if (TextUtils.isEmpty(sb)) {
                    reader.close();
                    is = this.context.getAssets().open("city.json");
                    is2 = new InputStreamReader(is, "UTF-8");
                    reader = new BufferedReader(is2);
                    while (true) {
                        String tempString = reader.readLine();
                        if (tempString == null) {
                            break;
                        }
                        sb.append(tempString);
                    }
                }
                reader.close();
                is2.close();
                // Parsing happens only after the streams are closed. A JSON error here drops into
                // the catch and the asset is parsed instead.
                this.rootCity.setChildren(parseCities(this.rootCity, new JSONArray(sb.toString())));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // Any text read before is discarded and the bundled asset is read and parsed.
                    sb.setLength(0);
                    // The builder was just cleared, so this test passes and the asset is reopened.
                    if (TextUtils.isEmpty(sb)) {
                        is = this.context.getAssets().open("city.json");
                        is2 = new InputStreamReader(is, "UTF-8");
                        reader = new BufferedReader(is2);
                        while (true) {
                            String tempString = reader.readLine();
                            if (tempString == null) {
                                break;
                            }
                            sb.append(tempString);
                        }
                    }
                    reader.close();
                    is2.close();
                    this.rootCity.setChildren(parseCities(this.rootCity, new JSONArray(sb.toString())));
                } catch (Exception assetError) {
                    // If the asset fails as well, the root is left with no parsed children, and
                    // callbacks see that as a failed load.
                    assetError.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs asynchronously. The callback gets onLoadStart first and, after the background load,
     * onLoadFinished with rootCity.
     */
    public void refreshCityData() {
        new CityVersionCheckTask(this).execute(new Void[0]);
    }

    public void setCallback(CityDataCallback callback) {
        this.callback = callback;
    }
}
