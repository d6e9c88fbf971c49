/*
 * The app's Application class: onCreate sets up SharePrefUtils, opens the "Equalizer_vault"
 * preferences file into static fields, starts the Mobile Ads SDK and creates an AppOpenManager.
 * The static accessors then read and write single keys in that file through one shared editor,
 * committing each write synchronously. Every accessor dereferences preferences or prefEditor, so
 * none may run before onCreate. This file, SharePrefUtils and PreferenceHelper each use a
 * different preferences file, so a key written through one is not visible through the others. The
 * three ad lists are held only in memory and are not persisted.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.secret.hide.photo.video.file.contact.equalizer.adutils.AppOpenManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class Pref_Manager extends Application {

    public static final String UPDATE_INFO = "UPDATE_INFO";

    public static final String AD_DATA = "AD_DATA";

    /**
     * The hint and rate keys below are the ones read and written by the accessors at the end of
     * this class.
     */
    public static final String HINT_SHOWED = "HINT_SHOWED";
    public static final String HINT_FOR_RECYCLE = "HINT_FOR_RECYCLE";
    public static final String RATE_HINT = "RATE_HINT";
    public static final String RATE_COUNT = "RATE_COUNT";

    public static final String PRIVACY_POLICY = "PRIVACY_POLICY";
    public static final String TERMS_CONDITION = "TERMS_CONDITION";
    public static final String ADS_MODEL_DATA = "ads_model_data";
    /**
     * Both stay null until onCreate runs; the one editor is shared by every put method, each of
     * which commits right after its own write.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;
    /**
     * Static in-memory lists; the getters below return these same instances, so changes made
     * through a getter are seen by every caller.
     */
    public static ArrayList<Object> adListGoogle = new ArrayList<>();
    public static ArrayList<Object> adListFacebook = new ArrayList<>();
    public static ArrayList<Object> adListFacebookNativeBanner = new ArrayList<>();
    /**
     * Kept in a static field so it lives as long as the process.
     */
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first so SharePrefUtils has its file before any other code uses it.
        SharePrefUtils.init(this);
        Pref_Manager.preferences = getSharedPreferences("Equalizer_vault", Context.MODE_PRIVATE);
        Pref_Manager.prefEditor = Pref_Manager.preferences.edit();
        prefEditor.commit();
        // The completion callback is empty, so the app does not wait for or react to the end of ad
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(this);

    }

    public static void putString(String key, String value) {
        prefEditor.putString(key, value).commit();
    }

    public static String getString(String key, String val) {
        return preferences.getString(key, val);
    }

    public static void putBoolean(String key, boolean value) {
        prefEditor.putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean value) {
        return preferences.getBoolean(key, value);
    }

    /**
     * Works only while this class is the app's Application; otherwise the cast throws
     * ClassCastException.
     */
    public static Pref_Manager get(Activity activity) {
        return (Pref_Manager) activity.getApplication();
    }

    public static void putSetPass(boolean userType) {
        prefEditor.putBoolean("pass", userType);
        prefEditor.commit();
    }

    public static boolean getSetPass() {
        return preferences.getBoolean("pass", false);
    }

    public static void setBoolean(boolean userType) {
        prefEditor.putBoolean("boolean", userType).commit();
    }

    /**
     * No-argument overload that reads the key "boolean", distinct from getBoolean(String,
     * boolean), which takes its key from the caller.
     */
    public static boolean getBoolean() {
        return preferences.getBoolean("boolean", false);
    }

    public static void putRate(boolean userType) {
        prefEditor.putBoolean("rate", userType);
        prefEditor.commit();
    }

    public static boolean getRate() {
        return preferences.getBoolean("rate", false);
    }

    /**
     * The key is spelled "subcription" in both this setter and its getter, so the two stay
     * matched.
     */
    public static void putSubscription(boolean userType) {
        prefEditor.putBoolean("subcription", userType);
        prefEditor.commit();
    }

    public static boolean getSubscription() {
        return preferences.getBoolean("subcription", false);
    }

    public static void putSetQus(boolean userType) {
        prefEditor.putBoolean("qus", userType);
        prefEditor.commit();
    }

    public static boolean getSetQus() {
        return preferences.getBoolean("qus", false);
    }

    public static void putSetAnswer(String ans) {
        prefEditor.putString("ans", ans);
        prefEditor.commit();
    }

    public static String getSetAnswer() {
        // The defaults are an empty string, 0 or false, so a value never stored cannot be told
        // apart from one stored as that default.
        return preferences.getString("ans", "");
    }

    /**
     * Stores the chosen question as an int; getSetQuestion returns 0 when nothing was stored.
     */
    public static void putSetQuestion(int ques) {
        prefEditor.putInt("question", ques);
        prefEditor.commit();
    }

    public static int getSetQuestion() {
        return preferences.getInt("question", 0);
    }

    public static void putSetPassword(String pass) {
        prefEditor.putString("password", pass);
        prefEditor.commit();
    }

    public static String getSetPassword() {
        return preferences.getString("password", "");
    }

    public static void putFolderId(String folderId) {
        prefEditor.putString("fid", folderId);
        prefEditor.commit();
    }

    public static String getFolderId() {
        return preferences.getString("fid", "");
    }

    public static void putVideoFolder(String folderId) {
        prefEditor.putString("vfid", folderId);
        prefEditor.commit();
    }

    public static String getVideoFolder() {
        return preferences.getString("vfid", "");
    }

    public static void putImageFolder(String folderId) {
        prefEditor.putString("ifid", folderId);
        prefEditor.commit();
    }

    public static String getImageFolder() {
        return preferences.getString("ifid", "");
    }

    public static void putIntruder(boolean enable) {
        prefEditor.putBoolean("intruder", enable);
        prefEditor.commit();
    }

    public static boolean getIntruder() {
        return preferences.getBoolean("intruder", false);
    }

    public static void putSyncOn(boolean syncOn) {
        prefEditor.putBoolean("syncon", syncOn);
        prefEditor.commit();
    }

    public static boolean getSyncOn() {
        return preferences.getBoolean("syncon", false);
    }

    public static void putSyncWifi(boolean syncon) {
        prefEditor.putBoolean("syncwifi", syncon);
        prefEditor.commit();
    }

    public static boolean getSyncWifi() {
        return preferences.getBoolean("syncwifi", false);
    }

    public static String getSearchHistory() {
        return preferences.getString("history", "");
    }

    /**
     * Writes the same "history" key that getSearchHistory reads.
     */
    public static void putSearcHistory(String text) {
        prefEditor.putString("history", text);
        prefEditor.commit();
    }

    public static String getClickImage() {
        return preferences.getString("cimage", "");
    }

    public static void putClickImage(String text) {
        prefEditor.putString("cimage", text);
        prefEditor.commit();
    }

    public static String getClickImagePath() {
        return preferences.getString("cimagepath", "");
    }

    public static void putClickImagePath(String text) {
        prefEditor.putString("cimagepath", text);
        prefEditor.commit();
    }

    public static String getRecordVideo() {
        return preferences.getString("rvideo", "");
    }

    public static void putRecordVideo(String text) {
        prefEditor.putString("rvideo", text);
        prefEditor.commit();
    }

    public static String getRecordVideoPath() {
        return preferences.getString("rvideoPath", "");
    }

    public static void putRecordVideoPath(String text) {
        prefEditor.putString("rvideoPath", text);
        prefEditor.commit();
    }

    public static ArrayList<Object> getAdListGoogle() {
        return adListGoogle;
    }


    public static ArrayList<Object> getAdsListFacebook() {
        return adListFacebook;
    }

    public static ArrayList<Object> getAdsListFacebookNativeBanner() {
        return adListFacebookNativeBanner;
    }

    public static void putShowHint(boolean enable) {
        prefEditor.putBoolean(HINT_SHOWED, enable).commit();
    }

    /**
     * Defaults to true, unlike most flags here, so the hint counts as enabled until false is
     * stored.
     */
    public static boolean getShowHint() {
        return preferences.getBoolean(HINT_SHOWED, true);
    }

    public static void putHintForRecycle(boolean enable) {
        prefEditor.putBoolean(HINT_FOR_RECYCLE, enable).commit();
    }

    public static boolean getHintForRecycle() {
        return preferences.getBoolean(HINT_FOR_RECYCLE, true);
    }

    /**
     * Reads RATE_HINT; for example, after putRateInt(3) it returns 3, and before any write it
     * returns 0.
     */
    public static int getRateInt() {
        return preferences.getInt(RATE_HINT, 0);
    }

    public static void putRateInt(int value) {
        prefEditor.putInt(RATE_HINT, value).commit();
    }

    /**
     * RATE_COUNT is a separate key from RATE_HINT, so the two counters never overwrite each other.
     */
    public static void putIntForRateCount(int value) {
        prefEditor.putInt(RATE_COUNT, value).commit();
    }

    public static int getIntForRateCount() {
        return preferences.getInt(RATE_COUNT, 0);
    }


}
