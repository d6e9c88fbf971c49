/*
 * Reads and writes values in the Pandora.prop preferences file, looking it up from the given
 * Context on each call rather than keeping a reference. It needs no setup, unlike SharePrefUtils
 * and Pref_Manager, which must be initialized first.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getString(key, defaultValue);
    }


    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getBoolean(key, defaultValue);
    }


    /**
     * Returns the result of commit, so false means the write failed to reach storage.
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        editor.putBoolean(key, value);
        return editor.commit();
    }


    /**
     * Every method goes through here, so all of them share Pandora.PREFS_NAME in private mode.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(Pandora.PREFS_NAME, Context.MODE_PRIVATE);
    }

}
