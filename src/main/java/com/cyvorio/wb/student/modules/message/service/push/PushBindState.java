/*
 * Persists whether the push channel is bound by writing "ok" or "not" under the bind_flag key of
 * the default shared preferences.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PushBindState {

    public static String bindFlag="";
    public static void saveBindFlag(Context context,boolean isOk){
        String flag=(isOk)?"ok":"not";
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("bind_flag", flag);
        // commit writes synchronously, so the flag is stored by the time this returns.
        edit.commit();
    }
}
