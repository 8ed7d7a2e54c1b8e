/*
 * Keeps app settings in one private SharedPreferences file named "cyvorio_student", behind a
 * lazily created singleton. The static put/get helpers resolve that singleton through BaseApp's
 * application context, so callers need no Context, and then delegate to the instance methods. Each
 * write goes through one shared Editor and is committed synchronously before the call returns.
 */
package com.cyvorio.wb.student.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsabex.framework.utils.BaseApp;

import java.util.ArrayList;

public class AppPreferences {

    private static AppPreferences instance;

    private SharedPreferences prefs;
    /**
     * Created once and reused for every save; each save commits at once, so no edits stay pending
     * between calls.
     */
    private SharedPreferences.Editor editor;

    private ArrayList pendingKeys = new ArrayList();

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("cyvorio_student",
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static AppPreferences getInstance() {
        return getInstance(BaseApp.getAppContext());
    }

    /**
     * Synchronized so that threads racing on first use build a single instance. The application
     * context is stored instead of the caller's Context, so a passed Activity is not kept alive by
     * the singleton.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public static void putInt(String name, int value) {
        getInstance().saveInt(name, value);
    }

    public static void putBoolean(String name, boolean v) {
        getInstance().saveBoolean(name, v);
    }

    public static int getInt(String key) {
        return getInstance().readInt(key);
    }

    public static void putString(String key, String value) {
        getInstance().saveString(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultVal) {
        return getInstance().readBoolean(key, defaultVal);
    }

    /**
     * 获取int值
     */
    public static int getIntWithDefault(String key, int defaultValue) {
        return getInstance().readIntWithDefault(key, defaultValue);
    }

    /**
     * 保存一个参数boolean值
     */
    private void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 读取int值，如果没有就使用传进来的默认值
     */
    private int readIntWithDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * 获取保存boolean值,如果获取不到，就使用传进来的默认值
     */
    private boolean readBoolean(String key, boolean defaultVal) {
        return prefs.getBoolean(key, defaultVal);
    }

    /**
     * 获取一个保存的值
     *
     * @param key 这个值是保存的时候用的key
     */
    public static String getString(String key) {
        return getInstance().readString(key);
    }

    /**
     * 获取一个保存的值
     *
     * @param key 这个值是保存的时候用的key
     */
    public String readString(String key) {
        // An absent key yields an empty string rather than null.
        return prefs.getString(key, "");
    }

    public void saveLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }


    public void saveInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int readInt(String key) {
        // An absent key returns -1, which can't be told apart from a stored -1; use
        // getIntWithDefault when that difference matters.
        return prefs.getInt(key, -1);
    }

    public long readLong(String key) {
        return prefs.getLong(key, -1);
    }

}
