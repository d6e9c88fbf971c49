/*
 * Static wrapper around the "EQUALIZER_APP_PREF" preferences file. init must run first and stores
 * the file in mSharePref, which every other method dereferences; Pref_Manager.onCreate makes that
 * call at startup. Strings and clearAll are saved with apply, which returns at once and writes in
 * the background, while ints, longs and booleans use commit, which writes before returning.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtils {

    private static final String PREFERENCE_NAME = "EQUALIZER_APP_PREF";
    /**
     * Null until init runs; a call to any other method before then throws NullPointerException.
     */
    private static SharedPreferences mSharePref;

    public static void init(Context context) {
        mSharePref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void clearAll() {
        // clear() in the same editor removes every key in this file, and apply saves that in the
        // background.
        mSharePref.edit().clear().apply();
        mSharePref.edit().apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putString(key, value);
        // apply does not wait, so a read right after still sees the new value in memory even
        // before it reaches disk.
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return mSharePref.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putInt(key, value);
        // commit writes synchronously; its success result is dropped, so callers cannot tell
        // whether the write reached storage.
        editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        return mSharePref.getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(String key, long defaultValue) {
        return mSharePref.getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSharePref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mSharePref.getBoolean(key, defaultValue);
    }
}
