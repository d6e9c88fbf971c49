/*
 * Holds, in static fields that the whole process shares, which ad network each interstitial,
 * native, banner and app-open placement should use, plus the Google and Facebook unit id for it.
 * getAdDataFromConfig hands off to fillAdIdsOffline, which reads the JSON text stored under the
 * "AD_DATA" preference. When that text is present, fillAdIds parses it and walks the array,
 * matching each entry's placement name to one group of fields. When it is absent, every show field
 * is set to GOOGLE and every id comes from string resources. On either path, when withSplash is
 * true, the context is cast to SplashActivity and checkForUpdate runs only after the fields are
 * filled, so code reached from that call sees populated values; two helpers also return random
 * ints.
 */
package app.secret.hide.photo.video.file.contact.equalizer.adutils;

import android.content.Context;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.activity.SplashActivity;
import app.secret.hide.photo.video.file.contact.equalizer.utils.SharePrefUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Every member is static, so the fill methods overwrite one shared copy that any screen can read.
 * Nothing resets the fields between calls. The offline default overwrites every field it lists,
 * but the stored-JSON path changes only the fields whose placement names appear in the data. A
 * second call can therefore leave some fields holding values from the first call.
 */
public class SetAdData {

    /**
     * Each SHOW field holds the network choice for one placement. fillAdIds copies it unchanged
     * from the matching entry's getShow(), and the offline default sets it to GOOGLE. Each starts
     * as "", which equals none of the GOOGLE, FACEBOOK or ANY constants. A placement missing from
     * stored JSON keeps "" until some later fill sets it.
     */
    public static String SHOW_INTER_SPLASH_ACTIVITY = "";
    public static String SHOW_INTER_LOCK_ACTIVITY = "";
    public static String SHOW_INTER_HOME_ITEM_CLICK = "";

    /**
     * These three are filled by the Interstitial_Video_Folder_Click, Interstitial_Video_List_Click
     * and Interstitial_Video_Play_Screen_Back_Click entries. The last label says Screen while its
     * field says ACTIVITY, so trace the mapping through the switch labels rather than by matching
     * names.
     */
    public static String SHOW_INTER_VIDEO_FOLDER_CLICK = "";
    public static String SHOW_INTER_VIDEO_LIST_CLICK = "";
    public static String SHOW_INTER_VIDEO_PLAY_ACTIVITY_BACK_CLICK = "";

    /**
     * These are filled by the Interstitial_Image_Folder_Click, Interstitial_Image_List_Click and
     * Interstitial_Image_Full_Show_Back_Click entries. Each label fills only its own field here,
     * its Google id and its Facebook id; the other image placements are not touched.
     */
    public static String SHOW_INTER_IMAGE_FOLDER_CLICK = "";
    public static String SHOW_INTER_IMAGE_LIST_CLICK = "";
    public static String SHOW_INTER_IMAGE_FULL_SHOW_BACK_CLICK = "";

    /**
     * Each note, contact, recycle, debit card, bank account, social and email pair follows the
     * same split. The label ending in Edit_Done_Click fills the EDIT_DONE field, and the label
     * ending in List_Click fills the LIST field. Renaming a label in the stored config without
     * updating the switch leaves the field at its previous value.
     */
    public static String SHOW_INTER_SECRET_NOTE_EDIT_DONE_CLICK = "";
    public static String SHOW_INTER_SECRET_NOTE_LIST_CLICK = "";

    public static String SHOW_INTER_CONTACT_EDIT_DONE_CLICK = "";
    public static String SHOW_INTER_CONTACT_LIST_CLICK = "";

    /**
     * The recycle bin fields are filled by Interstitial_Recycle_Bin_Item_Show_Back_Click and
     * Interstitial_Recycle_List_Click. The second label has no "Bin", so the two labels do not
     * share a prefix beyond Interstitial_Recycle.
     */
    public static String SHOW_INTER_RECYCLE_BIN_ITEM_SHOW_BACK_CLICK = "";
    public static String SHOW_INTER_RECYCLE_LIST_CLICK = "";

    /**
     * This is the only interstitial show field for the password area and has no EDIT_DONE partner.
     * It is filled by the Interstitial_Password_Item_Click entry.
     */
    public static String SHOW_INTER_PASSWORD_ITEM_CLICK = "";

    public static String SHOW_INTER_DEBIT_CARD_EDIT_DONE_CLICK = "";
    public static String SHOW_INTER_DEBIT_CARD_LIST_CLICK = "";

    public static String SHOW_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK = "";
    public static String SHOW_INTER_BANK_ACCOUNT_LIST_CLICK = "";

    public static String SHOW_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK = "";
    public static String SHOW_INTER_SOCIAL_DETAILS_LIST_CLICK = "";

    public static String SHOW_INTER_EMAIL_ACCOUNT_EDIT_DONE_CLICK = "";
    public static String SHOW_INTER_EMAIL_ACCOUNT_LIST_CLICK = "";

    /**
     * The OTHERS fields are filled by labels spelled without the final s,
     * Interstitial_Other_Edit_Done_Click and Interstitial_Other_List_Click. A config entry spelled
     * Others would fall to the switch default and change nothing.
     */
    public static String SHOW_INTER_OTHERS_EDIT_DONE_CLICK = "";
    public static String SHOW_INTER_OTHERS_LIST_CLICK = "";
    /**
     * This is filled by the Interstitial_Fake_Gift_Activity entry, one of the few labels that ends
     * in Activity. In the offline default it gets GOOGLE with the shared KEY_GOOGLE_INTER id, like
     * the other non-splash interstitials.
     */
    public static String SHOW_INTER_FAKE_GIFT_ACTIVITY = "";

    /**
     * The audio and doc interstitial fields are filled by labels ending in _Screen, for example
     * Interstitial_Audio_Screen and Interstitial_Doc_Folder_Screen. Their fields end in ACTIVITY
     * instead.
     */
    public static String SHOW_INTER_AUDIO_ACTIVITY = "";
    public static String SHOW_INTER_DOC_ACTIVITY = "";

    public static String SHOW_INTER_AUDIO_FOLDER_ACTIVITY = "";
    public static String SHOW_INTER_DOC_FOLDER_ACTIVITY = "";


    /**
     * Each Google interstitial id is copied from the matching entry's getGoogleId(). In the
     * offline default, only this splash id takes R.string.KEY_GOOGLE_LOADING_INTER. Every other
     * Google interstitial field receives the same R.string.KEY_GOOGLE_INTER text, so those
     * placements then share one unit id.
     */
    public static String KEY_GOOGLE_INTER_SPLASH_ACTIVITY = "";
    public static String KEY_GOOGLE_INTER_LOCK_ACTIVITY = "";
    public static String KEY_GOOGLE_INTER_HOME_ITEM_CLICK = "";

    public static String KEY_GOOGLE_INTER_VIDEO_FOLDER_CLICK = "";
    public static String KEY_GOOGLE_INTER_VIDEO_LIST_CLICK = "";
    public static String KEY_GOOGLE_INTER_VIDEO_PLAY_ACTIVITY_BACK_CLICK = "";

    public static String KEY_GOOGLE_INTER_IMAGE_FOLDER_CLICK = "";
    public static String KEY_GOOGLE_INTER_IMAGE_LIST_CLICK = "";
    public static String KEY_GOOGLE_INTER_IMAGE_FULL_SHOW_BACK_CLICK = "";

    public static String KEY_GOOGLE_INTER_SECRET_NOTE_EDIT_DONE_CLICK = "";
    public static String KEY_GOOGLE_INTER_SECRET_NOTE_LIST_CLICK = "";

    public static String KEY_GOOGLE_INTER_CONTACT_EDIT_DONE_CLICK = "";
    public static String KEY_GOOGLE_INTER_CONTACT_LIST_CLICK = "";

    public static String KEY_GOOGLE_INTER_RECYCLE_BIN_ITEM_SHOW_BACK_CLICK = "";
    public static String KEY_GOOGLE_INTER_RECYCLE_LIST_CLICK = "";

    public static String KEY_GOOGLE_INTER_PASSWORD_ITEM_CLICK = "";

    public static String KEY_GOOGLE_INTER_DEBIT_CARD_EDIT_DONE_CLICK = "";
    public static String KEY_GOOGLE_INTER_DEBIT_CARD_LIST_CLICK = "";

    public static String KEY_GOOGLE_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK = "";
    public static String KEY_GOOGLE_INTER_BANK_ACCOUNT_LIST_CLICK = "";

    public static String KEY_GOOGLE_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK = "";
    public static String KEY_GOOGLE_INTER_SOCIAL_DETAILS_LIST_CLICK = "";

    public static String KEY_GOOGLE_INTER_EMAIL_ACCOUNT_EDIT_DONE_CLICK = "";
    public static String KEY_GOOGLE_INTER_EMAIL_ACCOUNT_LIST_CLICK = "";

    public static String KEY_GOOGLE_INTER_OTHERS_EDIT_DONE_CLICK = "";
    public static String KEY_GOOGLE_INTER_OTHERS_LIST_CLICK = "";
    public static String KEY_GOOGLE_INTER_FAKE_GIFT_ACTIVITY = "";

    public static String KEY_GOOGLE_INTER_AUDIO_ACTIVITY = "";
    public static String KEY_GOOGLE_INTER_DOC_ACTIVITY = "";

    public static String KEY_GOOGLE_INTER_AUDIO_FOLDER_ACTIVITY = "";
    public static String KEY_GOOGLE_INTER_DOC_FOLDER_ACTIVITY = "";


    /**
     * Each Facebook interstitial id is copied from the matching entry's getFacebookId(). In the
     * offline default all of them, the splash one included, receive R.string.KEY_FACEBOOK_INTER.
     * This contrasts with the Google side, where the splash id has its own resource.
     */
    public static String KEY_FACEBOOK_INTER_SPLASH_ACTIVITY = "";
    public static String KEY_FACEBOOK_INTER_LOCK_ACTIVITY = "";
    public static String KEY_FACEBOOK_INTER_HOME_ITEM_CLICK = "";

    public static String KEY_FACEBOOK_INTER_VIDEO_FOLDER_CLICK = "";
    public static String KEY_FACEBOOK_INTER_VIDEO_LIST_CLICK = "";
    public static String KEY_FACEBOOK_INTER_VIDEO_PLAY_ACTIVITY_BACK_CLICK = "";

    public static String KEY_FACEBOOK_INTER_IMAGE_FOLDER_CLICK = "";
    public static String KEY_FACEBOOK_INTER_IMAGE_LIST_CLICK = "";
    public static String KEY_FACEBOOK_INTER_IMAGE_FULL_SHOW_BACK_CLICK = "";

    public static String KEY_FACEBOOK_INTER_SECRET_NOTE_EDIT_DONE_CLICK = "";
    public static String KEY_FACEBOOK_INTER_SECRET_NOTE_LIST_CLICK = "";

    public static String KEY_FACEBOOK_INTER_CONTACT_EDIT_DONE_CLICK = "";
    public static String KEY_FACEBOOK_INTER_CONTACT_LIST_CLICK = "";

    public static String KEY_FACEBOOK_INTER_RECYCLE_BIN_ITEM_SHOW_BACK_CLICK = "";
    public static String KEY_FACEBOOK_INTER_RECYCLE_LIST_CLICK = "";

    public static String KEY_FACEBOOK_INTER_PASSWORD_ITEM_CLICK = "";

    public static String KEY_FACEBOOK_INTER_DEBIT_CARD_EDIT_DONE_CLICK = "";
    public static String KEY_FACEBOOK_INTER_DEBIT_CARD_LIST_CLICK = "";

    public static String KEY_FACEBOOK_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK = "";
    public static String KEY_FACEBOOK_INTER_BANK_ACCOUNT_LIST_CLICK = "";

    public static String KEY_FACEBOOK_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK = "";
    public static String KEY_FACEBOOK_INTER_SOCIAL_DETAILS_LIST_CLICK = "";

    public static String KEY_FACEBOOK_INTER_EMAIL_ACCOUNT_EDIT_DONE_CLICK = "";
    public static String KEY_FACEBOOK_INTER_EMAIL_ACCOUNT_LIST_CLICK = "";

    public static String KEY_FACEBOOK_INTER_OTHERS_EDIT_DONE_CLICK = "";
    public static String KEY_FACEBOOK_INTER_OTHERS_LIST_CLICK = "";
    public static String KEY_FACEBOOK_INTER_FAKE_GIFT_ACTIVITY = "";

    public static String KEY_FACEBOOK_INTER_AUDIO_ACTIVITY = "";
    public static String KEY_FACEBOOK_INTER_DOC_ACTIVITY = "";

    public static String KEY_FACEBOOK_INTER_AUDIO_FOLDER_ACTIVITY = "";
    public static String KEY_FACEBOOK_INTER_DOC_FOLDER_ACTIVITY = "";


    /**
     * The native show fields are filled by labels starting with Native_. Field names add BANNER in
     * some places where the labels do not. For example, Native_Photo_Folder_Screen fills
     * SHOW_NATIVE_BANNER_IMAGE_FOLDER_SCREEN, and Native_Video_List_screen fills
     * SHOW_NATIVE_BANNER_VIDEO_LIST_SCREEN.
     */
    public static String SHOW_NATIVE_HOME_SCREEN = "";
    public static String SHOW_NATIVE_BANNER_VIDEO_LIST_SCREEN = "";
    public static String SHOW_NATIVE_PASSWORD_SCREEN = "";
    public static String SHOW_NATIVE_BANNER_IMAGE_FOLDER_SCREEN = "";
    public static String SHOW_NATIVE_PLAYER_ACTIVITY_PLAY_PAUSE = "";
    public static String SHOW_NATIVE_MUSIC_PLAYER_PLAY_PAUSE = "";
    public static String SHOW_NATIVE_BANNER_AUDIO_LIST_SCREEN = "";
    public static String SHOW_NATIVE_BANNER_DOC_LIST_SCREEN = "";
    public static String SHOW_NATIVE_BANNER_AUDIO_FOLDER_LIST_SCREEN = "";
    public static String SHOW_NATIVE_BANNER_DOC_FOLDER_LIST_SCREEN = "";


    /**
     * All ten Google native ids receive R.string.KEY_GOOGLE_NATIVE in the offline default. The
     * image folder field here is named without BANNER, while its show and Facebook counterparts
     * carry BANNER. Edits to that placement must touch the three differently named fields
     * together.
     */
    public static String KEY_GOOGLE_NATIVE_HOME_SCREEN = "";
    public static String KEY_GOOGLE_NATIVE_PASSWORD_SCREEN = "";
    public static String KEY_GOOGLE_NATIVE_BANNER_VIDEO_LIST_SCREEN = "";
    public static String KEY_GOOGLE_NATIVE_IMAGE_FOLDER_SCREEN = "";
    public static String KEY_GOOGLE_NATIVE_PLAYER_ACTIVITY_PLAY_PAUSE = "";
    public static String KEY_GOOGLE_NATIVE_MUSIC_PLAYER_PLAY_PAUSE = "";
    public static String KEY_GOOGLE_NATIVE_BANNER_AUDIO_LIST_SCREEN = "";
    public static String KEY_GOOGLE_NATIVE_BANNER_DOC_LIST_SCREEN = "";
    public static String KEY_GOOGLE_NATIVE_BANNER_AUDIO_FOLDER_LIST_SCREEN = "";
    public static String KEY_GOOGLE_NATIVE_BANNER_DOC_FOLDER_LIST_SCREEN = "";

    /**
     * In the offline default these ten Facebook native ids split across two resources. Home,
     * password and music player take R.string.KEY_FACEBOOK_NATIVE. Video list, image folder,
     * player activity, and the audio and doc list and folder fields take
     * R.string.KEY_FACEBOOK_NATIVE_BANNER.
     */
    public static String KEY_FACEBOOK_NATIVE_HOME_SCREEN = "";
    public static String KEY_FACEBOOK_NATIVE_PASSWORD_SCREEN = "";
    public static String KEY_FACEBOOK_NATIVE_BANNER_VIDEO_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_NATIVE_BANNER_IMAGE_FOLDER_SCREEN = "";
    public static String KEY_FACEBOOK_NATIVE_PLAYER_ACTIVITY_PLAY_PAUSE = "";
    public static String KEY_FACEBOOK_NATIVE_MUSIC_PLAYER_PLAY_PAUSE = "";
    public static String KEY_FACEBOOK_NATIVE_BANNER_AUDIO_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_NATIVE_BANNER_DOC_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_NATIVE_BANNER_AUDIO_FOLDER_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_NATIVE_BANNER_DOC_FOLDER_LIST_SCREEN = "";


    /**
     * The banner show fields are filled by labels starting with Banner_. Labels ending in
     * _Edit_Screen map to fields without EDIT; for example, Banner_Contact_Edit_Screen fills
     * SHOW_BANNER_CONTACT_SCREEN, while Banner_Contact_List_Screen fills
     * SHOW_BANNER_CONTACT_LIST_SCREEN.
     */
    public static String SHOW_BANNER_VIDEO_FOLDER_SCREEN = "";
    public static String SHOW_BANNER_VIDEO_LIST_SCREEN = "";

    public static String SHOW_BANNER_IMAGE_FOLDER_SCREEN = "";
    public static String SHOW_BANNER_IMAGE_LIST_SCREEN = "";

    public static String SHOW_BANNER_BROWSER_SCREEN = "";
    public static String SHOW_BANNER_CONTACT_SCREEN = "";
    public static String SHOW_BANNER_CONTACT_LIST_SCREEN = "";
    public static String SHOW_BANNER_RECYCLE_BIN_LIST_SCREEN = "";
    public static String SHOW_BANNER_SECRET_NOTE_SCREEN = "";
    public static String SHOW_BANNER_SECRET_NOTE_LIST_SCREEN = "";
    public static String SHOW_BANNER_DEBIT_CARD_SCREEN = "";
    public static String SHOW_BANNER_DEBIT_CARD_LIST_SCREEN = "";
    public static String SHOW_BANNER_BANK_ACCOUNT_SCREEN = "";
    public static String SHOW_BANNER_BANK_ACCOUNT_LIST_SCREEN = "";
    public static String SHOW_BANNER_SOCIAL_ACCOUNT_SCREEN = "";
    public static String SHOW_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN = "";
    public static String SHOW_BANNER_EMAIL_ACCOUNT_SCREEN = "";
    public static String SHOW_BANNER_EMAIL_ACCOUNT_LIST_SCREEN = "";
    public static String SHOW_BANNER_OTHER_SCREEN = "";
    public static String SHOW_BANNER_OTHER_LIST_SCREEN = "";

    /**
     * These are filled by Banner_Multiple_Photo_Selection_Screen and
     * Banner_Multiple_Video_Selection_Screen. The labels end in Screen and the fields end in
     * ACTIVITY.
     */
    public static String SHOW_BANNER_MULTIPLE_PHOTO_SELECTION_ACTIVITY = "";
    public static String SHOW_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY = "";

    public static String SHOW_BANNER_AUDIO_SCREEN = "";
    public static String SHOW_BANNER_AUDIO_GALLERY_SCREEN = "";
    public static String SHOW_BANNER_DOC_SCREEN = "";
    public static String SHOW_BANNER_AUDIO_FOLDER_SCREEN = "";
    public static String SHOW_BANNER_DOC_FOLDER_SCREEN = "";


    /**
     * Each Google banner id is copied from its entry's getGoogleId(). In the offline default all
     * twenty-seven receive the same R.string.KEY_GOOGLE_BANNER text.
     */
    public static String KEY_GOOGLE_BANNER_VIDEO_FOLDER_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_VIDEO_LIST_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_IMAGE_FOLDER_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_IMAGE_LIST_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_BROWSER_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_CONTACT_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_CONTACT_LIST_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_RECYCLE_BIN_LIST_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_SECRET_NOTE_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_SECRET_NOTE_LIST_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_DEBIT_CARD_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_DEBIT_CARD_LIST_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_BANK_ACCOUNT_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_BANK_ACCOUNT_LIST_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_SOCIAL_ACCOUNT_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_EMAIL_ACCOUNT_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_EMAIL_ACCOUNT_LIST_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_OTHER_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_OTHER_LIST_SCREEN = "";

    public static String KEY_GOOGLE_BANNER_MULTIPLE_PHOTO_SELECTION_ACTIVITY = "";
    public static String KEY_GOOGLE_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY = "";

    public static String KEY_GOOGLE_BANNER_AUDIO_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_AUDIO_GALLERY_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_DOC_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_AUDIO_FOLDER_SCREEN = "";
    public static String KEY_GOOGLE_BANNER_DOC_FOLDER_SCREEN = "";

    /**
     * Each Facebook banner id is copied from its entry's getFacebookId(). In the offline default
     * all twenty-seven receive the same R.string.KEY_FACEBOOK_BANNER text.
     */
    public static String KEY_FACEBOOK_BANNER_VIDEO_FOLDER_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_VIDEO_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_IMAGE_FOLDER_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_IMAGE_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_BROWSER_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_CONTACT_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_CONTACT_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_RECYCLE_BIN_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_SECRET_NOTE_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_SECRET_NOTE_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_DEBIT_CARD_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_DEBIT_CARD_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_BANK_ACCOUNT_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_BANK_ACCOUNT_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_SOCIAL_ACCOUNT_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_EMAIL_ACCOUNT_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_EMAIL_ACCOUNT_LIST_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_OTHER_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_OTHER_LIST_SCREEN = "";

    public static String KEY_FACEBOOK_BANNER_MULTIPLE_PHOTO_SELECTION_ACTIVITY = "";
    public static String KEY_FACEBOOK_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY = "";

    public static String KEY_FACEBOOK_BANNER_AUDIO_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_AUDIO_GALLERY_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_DOC_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_AUDIO_FOLDER_SCREEN = "";
    public static String KEY_FACEBOOK_BANNER_DOC_FOLDER_SCREEN = "";

    /**
     * App open has a show field and a Google id but no Facebook field. The App_Open entry's
     * Facebook id is therefore never read. In the offline default the Google id comes from
     * R.string.KEY_GOOGLE_APP_OPEN and the show value is GOOGLE.
     */
    public static String SHOW_APP_OPEN = "";
    public static String KEY_GOOGLE_APP_OPEN = "";


    /**
     * DEFAULT and GOOGLE hold the same text, so comparing a show field with either gives the same
     * result. Of these constants, only GOOGLE is assigned by the code here. fillAdIds stores show
     * values exactly as configured, so a config value of "google" in lower case is kept as is and
     * is not equal to GOOGLE.
     */
    public static final String DEFAULT = "Google";
    public static final String GOOGLE = "Google";
    public static final String FACEBOOK = "Facebook";
    public static final String ANY = "Any";


    /**
     * This method only loads what is already stored under "AD_DATA" or falls back to resource
     * defaults; it fetches nothing itself. When withSplash is true, the context must be a
     * SplashActivity, because both fill paths cast it to call checkForUpdate. Passing any other
     * context with true throws ClassCastException after the fields are set.
     */
    public static void getAdDataFromConfig(Context context, boolean withSplash) {
        fillAdIdsOffline(context, withSplash);
    }

    /**
     * The response must be the text of a JSON array whose elements map onto AdsDataModel.
     * Malformed text makes Gson throw before any field is touched. The exception is not caught
     * here, so checkForUpdate is not reached in that case. Fields keep whatever values they had
     * before the call.
     */
    static void fillAdIds(Context context, String response, boolean withSplash) {

        Gson gson = new Gson();
        AdsDataModel[] adsDataModels = gson.fromJson(response, AdsDataModel[].class);
        // The array is copied into a list only so the loop can read entries by index. The list
        // keeps the JSON order, which decides which entry wins when a placement name repeats.
        ArrayList<AdsDataModel> list = new ArrayList<>(Arrays.asList(adsDataModels));

        // Entries are applied in array order. A later entry with the same placement name
        // overwrites the earlier one. For example, with two App_Open entries whose Google ids are
        // a then b, KEY_GOOGLE_APP_OPEN ends as b.
        for (int i = 0; i < list.size(); i++) {

            // The switch on the placement name is an exact, case-sensitive match.
            // "banner_video_list_screen" would reach the default and change nothing. A null
            // placement name makes the String switch throw NullPointerException, which stops the
            // loop and skips checkForUpdate.
            switch (list.get(i).getPlacementName()) {
                // Each case copies three values from one entry. For an entry whose
                // getPlacementName() is "Interstitial_Splash_Screen", with Google id g1, Facebook
                // id f1 and show "Facebook", the three splash fields become g1, f1 and "Facebook".
                case "Interstitial_Splash_Screen":
                    KEY_GOOGLE_INTER_SPLASH_ACTIVITY = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_SPLASH_ACTIVITY = list.get(i).getFacebookId();
                    SHOW_INTER_SPLASH_ACTIVITY = list.get(i).getShow();
                    break;

                case "Interstitial_Lock_Screen":
                    KEY_GOOGLE_INTER_LOCK_ACTIVITY = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_LOCK_ACTIVITY = list.get(i).getFacebookId();
                    SHOW_INTER_LOCK_ACTIVITY = list.get(i).getShow();
                    break;

                case "Interstitial_Home_Item_Click":
                    KEY_GOOGLE_INTER_HOME_ITEM_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_HOME_ITEM_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_HOME_ITEM_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Video_Folder_Click":
                    KEY_GOOGLE_INTER_VIDEO_FOLDER_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_VIDEO_FOLDER_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_VIDEO_FOLDER_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Video_List_Click":
                    KEY_GOOGLE_INTER_VIDEO_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_VIDEO_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_VIDEO_LIST_CLICK = list.get(i).getShow();
                    break;

                // This label ends in Screen_Back_Click while its fields end in
                // ACTIVITY_BACK_CLICK. Changing either side alone breaks the link between the
                // stored config and the fields.
                case "Interstitial_Video_Play_Screen_Back_Click":
                    KEY_GOOGLE_INTER_VIDEO_PLAY_ACTIVITY_BACK_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_VIDEO_PLAY_ACTIVITY_BACK_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_VIDEO_PLAY_ACTIVITY_BACK_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Image_Folder_Click":
                    KEY_GOOGLE_INTER_IMAGE_FOLDER_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_IMAGE_FOLDER_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_IMAGE_FOLDER_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Image_List_Click":
                    KEY_GOOGLE_INTER_IMAGE_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_IMAGE_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_IMAGE_LIST_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Image_Full_Show_Back_Click":
                    KEY_GOOGLE_INTER_IMAGE_FULL_SHOW_BACK_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_IMAGE_FULL_SHOW_BACK_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_IMAGE_FULL_SHOW_BACK_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Secret_Note_Edit_Done_Click":
                    KEY_GOOGLE_INTER_SECRET_NOTE_EDIT_DONE_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_SECRET_NOTE_EDIT_DONE_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_SECRET_NOTE_EDIT_DONE_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Secret_Note_List_Click":
                    KEY_GOOGLE_INTER_SECRET_NOTE_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_SECRET_NOTE_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_SECRET_NOTE_LIST_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Contact_Edit_Done_Click":
                    KEY_GOOGLE_INTER_CONTACT_EDIT_DONE_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_CONTACT_EDIT_DONE_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_CONTACT_EDIT_DONE_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Contact_List_Click":
                    KEY_GOOGLE_INTER_CONTACT_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_CONTACT_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_CONTACT_LIST_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Recycle_Bin_Item_Show_Back_Click":
                    KEY_GOOGLE_INTER_RECYCLE_BIN_ITEM_SHOW_BACK_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_RECYCLE_BIN_ITEM_SHOW_BACK_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_RECYCLE_BIN_ITEM_SHOW_BACK_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Recycle_List_Click":
                    KEY_GOOGLE_INTER_RECYCLE_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_RECYCLE_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_RECYCLE_LIST_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Password_Item_Click":
                    KEY_GOOGLE_INTER_PASSWORD_ITEM_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_PASSWORD_ITEM_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_PASSWORD_ITEM_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Debit_Card_Edit_Done_Click":
                    KEY_GOOGLE_INTER_DEBIT_CARD_EDIT_DONE_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_DEBIT_CARD_EDIT_DONE_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_DEBIT_CARD_EDIT_DONE_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Debit_Card_List_Click":
                    KEY_GOOGLE_INTER_DEBIT_CARD_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_DEBIT_CARD_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_DEBIT_CARD_LIST_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Bank_Account_Edit_Done_Click":
                    KEY_GOOGLE_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Bank_Account_List_Click":
                    KEY_GOOGLE_INTER_BANK_ACCOUNT_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_BANK_ACCOUNT_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_BANK_ACCOUNT_LIST_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Social_Details_Edit_Done_Click":
                    KEY_GOOGLE_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Social_Details_List_Click":
                    KEY_GOOGLE_INTER_SOCIAL_DETAILS_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_SOCIAL_DETAILS_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_SOCIAL_DETAILS_LIST_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Email_Account_Edit_Done_Click":
                    KEY_GOOGLE_INTER_EMAIL_ACCOUNT_EDIT_DONE_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_EMAIL_ACCOUNT_EDIT_DONE_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_EMAIL_ACCOUNT_EDIT_DONE_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Email_Account_List_Click":
                    KEY_GOOGLE_INTER_EMAIL_ACCOUNT_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_EMAIL_ACCOUNT_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_EMAIL_ACCOUNT_LIST_CLICK = list.get(i).getShow();
                    break;

                // This label is singular, Other, while the fields it fills are plural, OTHERS. The
                // stored config must use the singular form.
                case "Interstitial_Other_Edit_Done_Click":
                    KEY_GOOGLE_INTER_OTHERS_EDIT_DONE_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_OTHERS_EDIT_DONE_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_OTHERS_EDIT_DONE_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Other_List_Click":
                    KEY_GOOGLE_INTER_OTHERS_LIST_CLICK = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_OTHERS_LIST_CLICK = list.get(i).getFacebookId();
                    SHOW_INTER_OTHERS_LIST_CLICK = list.get(i).getShow();
                    break;

                case "Interstitial_Audio_Screen":
                    KEY_GOOGLE_INTER_AUDIO_ACTIVITY = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_AUDIO_ACTIVITY = list.get(i).getFacebookId();
                    SHOW_INTER_AUDIO_ACTIVITY = list.get(i).getShow();
                    break;

                case "Interstitial_Doc_Screen":
                    KEY_GOOGLE_INTER_DOC_ACTIVITY = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_DOC_ACTIVITY = list.get(i).getFacebookId();
                    SHOW_INTER_DOC_ACTIVITY = list.get(i).getShow();
                    break;

                case "Interstitial_Audio_Folder_Screen":
                    KEY_GOOGLE_INTER_AUDIO_FOLDER_ACTIVITY = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_AUDIO_FOLDER_ACTIVITY = list.get(i).getFacebookId();
                    SHOW_INTER_AUDIO_FOLDER_ACTIVITY = list.get(i).getShow();
                    break;

                case "Interstitial_Doc_Folder_Screen":
                    KEY_GOOGLE_INTER_DOC_FOLDER_ACTIVITY = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_DOC_FOLDER_ACTIVITY = list.get(i).getFacebookId();
                    SHOW_INTER_DOC_FOLDER_ACTIVITY = list.get(i).getShow();
                    break;

                // The position of a case in the switch has no effect on the result. This entry
                // sits after the doc folder case even though its fields are declared among the
                // other interstitials.
                case "Interstitial_Fake_Gift_Activity":
                    KEY_GOOGLE_INTER_FAKE_GIFT_ACTIVITY = list.get(i).getGoogleId();
                    KEY_FACEBOOK_INTER_FAKE_GIFT_ACTIVITY = list.get(i).getFacebookId();
                    SHOW_INTER_FAKE_GIFT_ACTIVITY = list.get(i).getShow();
                    break;

                // Native placements start here. Each case still fills one Google id, one Facebook
                // id and one show field, but several field names carry BANNER where the labels do
                // not.
                case "Native_Home_Screen":
                    KEY_GOOGLE_NATIVE_HOME_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_HOME_SCREEN = list.get(i).getFacebookId();
                    SHOW_NATIVE_HOME_SCREEN = list.get(i).getShow();
                    break;


                case "Native_Password_Screen":
                    KEY_GOOGLE_NATIVE_PASSWORD_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_PASSWORD_SCREEN = list.get(i).getFacebookId();
                    SHOW_NATIVE_PASSWORD_SCREEN = list.get(i).getShow();
                    break;

                // This label feeds three differently named fields: the Google id without BANNER,
                // and the Facebook id and show field with BANNER. That asymmetry has to be kept in
                // the switch as long as those field names stand.
                case "Native_Photo_Folder_Screen":
                    KEY_GOOGLE_NATIVE_IMAGE_FOLDER_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_BANNER_IMAGE_FOLDER_SCREEN = list.get(i).getFacebookId();
                    SHOW_NATIVE_BANNER_IMAGE_FOLDER_SCREEN = list.get(i).getShow();
                    break;

                // This label and the three that follow spell list in lower case, for example
                // Native_Audio_list_Screen. Because the match is case-sensitive, the stored config
                // must use that exact casing.
                case "Native_Audio_list_Screen":
                    KEY_GOOGLE_NATIVE_BANNER_AUDIO_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_BANNER_AUDIO_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_NATIVE_BANNER_AUDIO_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Native_Doc_list_Screen":
                    KEY_GOOGLE_NATIVE_BANNER_DOC_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_BANNER_DOC_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_NATIVE_BANNER_DOC_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Native_Audio_Folder_list_Screen":
                    KEY_GOOGLE_NATIVE_BANNER_AUDIO_FOLDER_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_BANNER_AUDIO_FOLDER_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_NATIVE_BANNER_AUDIO_FOLDER_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Native_Doc_Folder_list_Screen":
                    KEY_GOOGLE_NATIVE_BANNER_DOC_FOLDER_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_BANNER_DOC_FOLDER_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_NATIVE_BANNER_DOC_FOLDER_LIST_SCREEN = list.get(i).getShow();
                    break;

                // This label ends in a lower-case "screen", unlike most others.
                // "Native_Video_List_Screen" would fall to the default.
                case "Native_Video_List_screen":
                    KEY_GOOGLE_NATIVE_BANNER_VIDEO_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_BANNER_VIDEO_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_NATIVE_BANNER_VIDEO_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Native_Player_Activity_Play_Pause":
                    KEY_GOOGLE_NATIVE_PLAYER_ACTIVITY_PLAY_PAUSE = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_PLAYER_ACTIVITY_PLAY_PAUSE = list.get(i).getFacebookId();
                    SHOW_NATIVE_PLAYER_ACTIVITY_PLAY_PAUSE = list.get(i).getShow();
                    break;

                case "Native_Music_Player_Play_Pause":
                    KEY_GOOGLE_NATIVE_MUSIC_PLAYER_PLAY_PAUSE = list.get(i).getGoogleId();
                    KEY_FACEBOOK_NATIVE_MUSIC_PLAYER_PLAY_PAUSE = list.get(i).getFacebookId();
                    SHOW_NATIVE_MUSIC_PLAYER_PLAY_PAUSE = list.get(i).getShow();
                    break;


                // Banner placements start here. They follow the same three-field pattern, and
                // their offline defaults come from KEY_GOOGLE_BANNER and KEY_FACEBOOK_BANNER.
                case "Banner_Video_Folder_Screen":
                    KEY_GOOGLE_BANNER_VIDEO_FOLDER_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_VIDEO_FOLDER_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_VIDEO_FOLDER_SCREEN = list.get(i).getShow();
                    break;

                // The lower-case "list" in this label must match the stored config exactly. The
                // image list label a few cases below uses "List" with a capital.
                case "Banner_Video_list_Screen":
                    KEY_GOOGLE_BANNER_VIDEO_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_VIDEO_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_VIDEO_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Image_Folder_Screen":
                    KEY_GOOGLE_BANNER_IMAGE_FOLDER_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_IMAGE_FOLDER_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_IMAGE_FOLDER_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Image_List_Screen":
                    KEY_GOOGLE_BANNER_IMAGE_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_IMAGE_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_IMAGE_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Browser_Screen":
                    KEY_GOOGLE_BANNER_BROWSER_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_BROWSER_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_BROWSER_SCREEN = list.get(i).getShow();
                    break;

                // Labels ending in _Edit_Screen fill the fields without EDIT, and labels ending in
                // _List_Screen fill the LIST fields. This holds for contact, secret note, debit
                // card, bank account, social account, email account and other.
                case "Banner_Contact_Edit_Screen":
                    KEY_GOOGLE_BANNER_CONTACT_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_CONTACT_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_CONTACT_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Contact_List_Screen":
                    KEY_GOOGLE_BANNER_CONTACT_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_CONTACT_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_CONTACT_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Recycle_Bin_List_Screen":
                    KEY_GOOGLE_BANNER_RECYCLE_BIN_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_RECYCLE_BIN_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_RECYCLE_BIN_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Secret_Note_Edit_Screen":
                    KEY_GOOGLE_BANNER_SECRET_NOTE_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_SECRET_NOTE_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_SECRET_NOTE_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Secret_Note_List_Screen":
                    KEY_GOOGLE_BANNER_SECRET_NOTE_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_SECRET_NOTE_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_SECRET_NOTE_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Debit_Card_Edit_Screen":
                    KEY_GOOGLE_BANNER_DEBIT_CARD_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_DEBIT_CARD_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_DEBIT_CARD_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Debit_Card_List_Screen":
                    KEY_GOOGLE_BANNER_DEBIT_CARD_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_DEBIT_CARD_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_DEBIT_CARD_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Bank_Account_Edit_Screen":
                    KEY_GOOGLE_BANNER_BANK_ACCOUNT_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_BANK_ACCOUNT_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_BANK_ACCOUNT_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Bank_Account_List_Screen":
                    KEY_GOOGLE_BANNER_BANK_ACCOUNT_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_BANK_ACCOUNT_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_BANK_ACCOUNT_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Social_Account_Edit_Screen":
                    KEY_GOOGLE_BANNER_SOCIAL_ACCOUNT_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_SOCIAL_ACCOUNT_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_SOCIAL_ACCOUNT_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Social_Account_List_Screen":
                    KEY_GOOGLE_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Email_Account_Edit_Screen":
                    KEY_GOOGLE_BANNER_EMAIL_ACCOUNT_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_EMAIL_ACCOUNT_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_EMAIL_ACCOUNT_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Email_Account_List_Screen":
                    KEY_GOOGLE_BANNER_EMAIL_ACCOUNT_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_EMAIL_ACCOUNT_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_EMAIL_ACCOUNT_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Other_Edit_Screen":
                    KEY_GOOGLE_BANNER_OTHER_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_OTHER_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_OTHER_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Other_List_Screen":
                    KEY_GOOGLE_BANNER_OTHER_LIST_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_OTHER_LIST_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_OTHER_LIST_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Multiple_Photo_Selection_Screen":
                    KEY_GOOGLE_BANNER_MULTIPLE_PHOTO_SELECTION_ACTIVITY = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_MULTIPLE_PHOTO_SELECTION_ACTIVITY = list.get(i).getFacebookId();
                    SHOW_BANNER_MULTIPLE_PHOTO_SELECTION_ACTIVITY = list.get(i).getShow();
                    break;

                case "Banner_Multiple_Video_Selection_Screen":
                    KEY_GOOGLE_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY = list.get(i).getFacebookId();
                    SHOW_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY = list.get(i).getShow();
                    break;

                case "Banner_Audio_Screen":
                    KEY_GOOGLE_BANNER_AUDIO_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_AUDIO_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_AUDIO_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Audio_Gallery_Screen":
                    KEY_GOOGLE_BANNER_AUDIO_GALLERY_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_AUDIO_GALLERY_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_AUDIO_GALLERY_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Doc_Screen":
                    KEY_GOOGLE_BANNER_DOC_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_DOC_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_DOC_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Audio_Folder_Screen":
                    KEY_GOOGLE_BANNER_AUDIO_FOLDER_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_AUDIO_FOLDER_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_AUDIO_FOLDER_SCREEN = list.get(i).getShow();
                    break;

                case "Banner_Doc_Folder_Screen":
                    KEY_GOOGLE_BANNER_DOC_FOLDER_SCREEN = list.get(i).getGoogleId();
                    KEY_FACEBOOK_BANNER_DOC_FOLDER_SCREEN = list.get(i).getFacebookId();
                    SHOW_BANNER_DOC_FOLDER_SCREEN = list.get(i).getShow();
                    break;

                // Only two fields are set here because there is no Facebook app-open field. The
                // entry's getFacebookId() is ignored.
                case "App_Open":
                    KEY_GOOGLE_APP_OPEN = list.get(i).getGoogleId();
                    SHOW_APP_OPEN = list.get(i).getShow();
                    break;

                // Unknown placement names are skipped, leaving their would-be fields unchanged. A
                // new placement needs a field, a case here and a line in the offline default;
                // otherwise it stays "" whenever stored data exists.
                default:
                    break;
            }

        }

        // This runs only after the whole array has been applied, so checkForUpdate and whatever
        // follows it see every parsed id. The cast requires the context to be a SplashActivity
        // whenever withSplash is true.
        if (withSplash)
            ((SplashActivity) context).checkForUpdate();
    }

    /**
     * This chooses between parsing stored config and applying built-in defaults. On both paths,
     * checkForUpdate is called at most once per call: through fillAdIds in the first branch, and
     * at the end of the else branch in the second.
     */
    static void fillAdIdsOffline(Context context, boolean withSplash) {

        // "" is passed as the fallback, so a missing preference and an empty stored string both
        // lead to the defaults below.
        String adData = SharePrefUtils.getString("AD_DATA", "");

        // Any non-empty stored text goes to fillAdIds, even if it is not valid JSON. In that case
        // the parse error propagates and the defaults below are not applied.
        if (!adData.equals("")) {
            fillAdIds(context, adData, withSplash);
        } else {

            // No stored ad config: default every placement to Google with the ids from resources
            SHOW_INTER_SPLASH_ACTIVITY = GOOGLE;
            SHOW_INTER_LOCK_ACTIVITY = GOOGLE;
            SHOW_INTER_HOME_ITEM_CLICK = GOOGLE;

            SHOW_INTER_VIDEO_FOLDER_CLICK = GOOGLE;
            SHOW_INTER_VIDEO_LIST_CLICK = GOOGLE;
            SHOW_INTER_VIDEO_PLAY_ACTIVITY_BACK_CLICK = GOOGLE;

            SHOW_INTER_IMAGE_FOLDER_CLICK = GOOGLE;
            SHOW_INTER_IMAGE_LIST_CLICK = GOOGLE;
            SHOW_INTER_IMAGE_FULL_SHOW_BACK_CLICK = GOOGLE;

            SHOW_INTER_SECRET_NOTE_EDIT_DONE_CLICK = GOOGLE;
            SHOW_INTER_SECRET_NOTE_LIST_CLICK = GOOGLE;

            SHOW_INTER_CONTACT_EDIT_DONE_CLICK = GOOGLE;
            SHOW_INTER_CONTACT_LIST_CLICK = GOOGLE;

            SHOW_INTER_RECYCLE_BIN_ITEM_SHOW_BACK_CLICK = GOOGLE;
            SHOW_INTER_RECYCLE_LIST_CLICK = GOOGLE;

            SHOW_INTER_PASSWORD_ITEM_CLICK = GOOGLE;

            SHOW_INTER_DEBIT_CARD_EDIT_DONE_CLICK = GOOGLE;
            SHOW_INTER_DEBIT_CARD_LIST_CLICK = GOOGLE;

            SHOW_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK = GOOGLE;
            SHOW_INTER_BANK_ACCOUNT_LIST_CLICK = GOOGLE;

            SHOW_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK = GOOGLE;
            SHOW_INTER_SOCIAL_DETAILS_LIST_CLICK = GOOGLE;

            SHOW_INTER_EMAIL_ACCOUNT_EDIT_DONE_CLICK = GOOGLE;
            SHOW_INTER_EMAIL_ACCOUNT_LIST_CLICK = GOOGLE;

            SHOW_INTER_OTHERS_EDIT_DONE_CLICK = GOOGLE;
            SHOW_INTER_OTHERS_LIST_CLICK = GOOGLE;

            SHOW_INTER_FAKE_GIFT_ACTIVITY = GOOGLE;

            SHOW_INTER_AUDIO_ACTIVITY = GOOGLE;
            SHOW_INTER_DOC_ACTIVITY = GOOGLE;
            SHOW_INTER_AUDIO_FOLDER_ACTIVITY = GOOGLE;
            SHOW_INTER_DOC_FOLDER_ACTIVITY = GOOGLE;

            //native
            SHOW_NATIVE_HOME_SCREEN = GOOGLE;
            SHOW_NATIVE_BANNER_VIDEO_LIST_SCREEN = GOOGLE;
            SHOW_NATIVE_PASSWORD_SCREEN = GOOGLE;
            SHOW_NATIVE_BANNER_IMAGE_FOLDER_SCREEN = GOOGLE;
            SHOW_NATIVE_PLAYER_ACTIVITY_PLAY_PAUSE = GOOGLE;
            SHOW_NATIVE_MUSIC_PLAYER_PLAY_PAUSE = GOOGLE;
            SHOW_NATIVE_BANNER_AUDIO_LIST_SCREEN = GOOGLE;
            SHOW_NATIVE_BANNER_DOC_LIST_SCREEN = GOOGLE;
            SHOW_NATIVE_BANNER_AUDIO_FOLDER_LIST_SCREEN = GOOGLE;
            SHOW_NATIVE_BANNER_DOC_FOLDER_LIST_SCREEN = GOOGLE;

            //Banner

            SHOW_BANNER_VIDEO_FOLDER_SCREEN = GOOGLE;
            SHOW_BANNER_VIDEO_LIST_SCREEN = GOOGLE;

            SHOW_BANNER_IMAGE_FOLDER_SCREEN = GOOGLE;
            SHOW_BANNER_IMAGE_LIST_SCREEN = GOOGLE;

            SHOW_BANNER_BROWSER_SCREEN = GOOGLE;
            SHOW_BANNER_CONTACT_SCREEN = GOOGLE;
            SHOW_BANNER_CONTACT_LIST_SCREEN = GOOGLE;

            SHOW_BANNER_RECYCLE_BIN_LIST_SCREEN = GOOGLE;
            SHOW_BANNER_SECRET_NOTE_SCREEN = GOOGLE;
            SHOW_BANNER_SECRET_NOTE_LIST_SCREEN = GOOGLE;
            SHOW_BANNER_DEBIT_CARD_SCREEN = GOOGLE;
            SHOW_BANNER_DEBIT_CARD_LIST_SCREEN = GOOGLE;
            SHOW_BANNER_BANK_ACCOUNT_SCREEN = GOOGLE;
            SHOW_BANNER_BANK_ACCOUNT_LIST_SCREEN = GOOGLE;
            SHOW_BANNER_SOCIAL_ACCOUNT_SCREEN = GOOGLE;
            SHOW_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN = GOOGLE;
            SHOW_BANNER_EMAIL_ACCOUNT_SCREEN = GOOGLE;
            SHOW_BANNER_EMAIL_ACCOUNT_LIST_SCREEN = GOOGLE;
            SHOW_BANNER_OTHER_SCREEN = GOOGLE;
            SHOW_BANNER_OTHER_LIST_SCREEN = GOOGLE;

            SHOW_BANNER_MULTIPLE_PHOTO_SELECTION_ACTIVITY = GOOGLE;
            SHOW_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY = GOOGLE;

            SHOW_BANNER_AUDIO_SCREEN = GOOGLE;
            SHOW_BANNER_AUDIO_GALLERY_SCREEN = GOOGLE;
            SHOW_BANNER_DOC_SCREEN = GOOGLE;
            SHOW_BANNER_AUDIO_FOLDER_SCREEN = GOOGLE;
            SHOW_BANNER_DOC_FOLDER_SCREEN = GOOGLE;

            // With no stored config, app open is shown from Google, like every other placement. No
            // Facebook alternative exists for this placement in any path.
            SHOW_APP_OPEN = GOOGLE;

            // Resource lookups go through the given context, so this branch needs a context with
            // access to the app's resources. Only the splash interstitial uses the LOADING
            // variant; the next lines all reuse KEY_GOOGLE_INTER.
            KEY_GOOGLE_INTER_SPLASH_ACTIVITY = context.getResources().getString(R.string.KEY_GOOGLE_LOADING_INTER);
            KEY_GOOGLE_INTER_LOCK_ACTIVITY = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_HOME_ITEM_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_VIDEO_FOLDER_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_VIDEO_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_VIDEO_PLAY_ACTIVITY_BACK_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_IMAGE_FOLDER_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_IMAGE_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_IMAGE_FULL_SHOW_BACK_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_SECRET_NOTE_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_SECRET_NOTE_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_CONTACT_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_CONTACT_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_RECYCLE_BIN_ITEM_SHOW_BACK_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_RECYCLE_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_PASSWORD_ITEM_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_DEBIT_CARD_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_DEBIT_CARD_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_BANK_ACCOUNT_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_SOCIAL_DETAILS_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_EMAIL_ACCOUNT_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_EMAIL_ACCOUNT_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_OTHERS_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_OTHERS_LIST_CLICK = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_FAKE_GIFT_ACTIVITY = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            KEY_GOOGLE_INTER_AUDIO_ACTIVITY = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_DOC_ACTIVITY = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_AUDIO_FOLDER_ACTIVITY = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            KEY_GOOGLE_INTER_DOC_FOLDER_ACTIVITY = context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            // In the defaults every Facebook interstitial id, splash included, is the same
            // KEY_FACEBOOK_INTER text. The Facebook splash therefore shares its unit with every
            // other placement.
            KEY_FACEBOOK_INTER_SPLASH_ACTIVITY = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_LOCK_ACTIVITY = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_HOME_ITEM_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_VIDEO_FOLDER_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_VIDEO_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_VIDEO_PLAY_ACTIVITY_BACK_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_IMAGE_FOLDER_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_IMAGE_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_IMAGE_FULL_SHOW_BACK_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_SECRET_NOTE_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_SECRET_NOTE_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_CONTACT_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_CONTACT_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_RECYCLE_BIN_ITEM_SHOW_BACK_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_RECYCLE_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_PASSWORD_ITEM_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_DEBIT_CARD_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_DEBIT_CARD_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_BANK_ACCOUNT_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_BANK_ACCOUNT_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_SOCIAL_DETAILS_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_SOCIAL_DETAILS_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_EMAIL_ACCOUNT_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_EMAIL_ACCOUNT_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_OTHERS_EDIT_DONE_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_OTHERS_LIST_CLICK = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_FAKE_GIFT_ACTIVITY = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            KEY_FACEBOOK_INTER_AUDIO_ACTIVITY = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_DOC_ACTIVITY = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_AUDIO_FOLDER_ACTIVITY = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            KEY_FACEBOOK_INTER_DOC_FOLDER_ACTIVITY = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            //Native
            KEY_GOOGLE_NATIVE_HOME_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            KEY_GOOGLE_NATIVE_PASSWORD_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            KEY_GOOGLE_NATIVE_BANNER_VIDEO_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            KEY_GOOGLE_NATIVE_IMAGE_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            KEY_GOOGLE_NATIVE_PLAYER_ACTIVITY_PLAY_PAUSE = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            KEY_GOOGLE_NATIVE_MUSIC_PLAYER_PLAY_PAUSE = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            KEY_GOOGLE_NATIVE_BANNER_AUDIO_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            KEY_GOOGLE_NATIVE_BANNER_DOC_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            KEY_GOOGLE_NATIVE_BANNER_AUDIO_FOLDER_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            KEY_GOOGLE_NATIVE_BANNER_DOC_FOLDER_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);

            // Home, password and music player take KEY_FACEBOOK_NATIVE. The other seven Facebook
            // native fields take KEY_FACEBOOK_NATIVE_BANNER, even where the field name lacks
            // BANNER, as with the player activity field.
            KEY_FACEBOOK_NATIVE_HOME_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
            KEY_FACEBOOK_NATIVE_PASSWORD_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
            // From here the Facebook default switches to the NATIVE_BANNER resource. The Google
            // side uses KEY_GOOGLE_NATIVE for every native field.
            KEY_FACEBOOK_NATIVE_BANNER_VIDEO_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);
            KEY_FACEBOOK_NATIVE_BANNER_IMAGE_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);
            KEY_FACEBOOK_NATIVE_PLAYER_ACTIVITY_PLAY_PAUSE = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);
            KEY_FACEBOOK_NATIVE_MUSIC_PLAYER_PLAY_PAUSE = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
            KEY_FACEBOOK_NATIVE_BANNER_AUDIO_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);
            KEY_FACEBOOK_NATIVE_BANNER_DOC_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);
            KEY_FACEBOOK_NATIVE_BANNER_AUDIO_FOLDER_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);
            KEY_FACEBOOK_NATIVE_BANNER_DOC_FOLDER_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE_BANNER);

            //Banner

            KEY_GOOGLE_APP_OPEN = context.getResources().getString(R.string.KEY_GOOGLE_APP_OPEN);

            // The Google app-open id is assigned just above under the Banner heading, but it comes
            // from its own KEY_GOOGLE_APP_OPEN resource. From here every Google banner field gets
            // KEY_GOOGLE_BANNER.
            KEY_GOOGLE_BANNER_VIDEO_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_VIDEO_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_IMAGE_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_IMAGE_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_BROWSER_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_CONTACT_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_CONTACT_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_RECYCLE_BIN_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_SECRET_NOTE_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_SECRET_NOTE_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_DEBIT_CARD_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_DEBIT_CARD_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_BANK_ACCOUNT_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_BANK_ACCOUNT_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_SOCIAL_ACCOUNT_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_EMAIL_ACCOUNT_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_EMAIL_ACCOUNT_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_OTHER_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_OTHER_LIST_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_MULTIPLE_PHOTO_SELECTION_ACTIVITY = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);

            KEY_GOOGLE_BANNER_AUDIO_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_AUDIO_GALLERY_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_DOC_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_AUDIO_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            KEY_GOOGLE_BANNER_DOC_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);


            // The Facebook banner defaults cover the same twenty-seven placements as the Google
            // banner defaults, all with KEY_FACEBOOK_BANNER.
            KEY_FACEBOOK_BANNER_VIDEO_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_VIDEO_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_IMAGE_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_IMAGE_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_BROWSER_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_CONTACT_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_CONTACT_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_RECYCLE_BIN_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_SECRET_NOTE_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_SECRET_NOTE_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_DEBIT_CARD_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_DEBIT_CARD_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_BANK_ACCOUNT_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_BANK_ACCOUNT_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_SOCIAL_ACCOUNT_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_SOCIAL_ACCOUNT_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_EMAIL_ACCOUNT_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_EMAIL_ACCOUNT_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_OTHER_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_OTHER_LIST_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_MULTIPLE_PHOTO_SELECTION_ACTIVITY = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_MULTIPLE_VIDEO_SELECTION_ACTIVITY = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_AUDIO_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_AUDIO_GALLERY_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_DOC_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_AUDIO_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            KEY_FACEBOOK_BANNER_DOC_FOLDER_SCREEN = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);


            // This runs after every default field is assigned, giving the offline path the same
            // ordering rule as fillAdIds: fields first, then the splash continues.
            if (withSplash)
                ((SplashActivity) context).checkForUpdate();

        }

    }

    /**
     * The result lies in [min, max): max itself is never returned. For min 1 and max 5, nextInt(4)
     * gives 0 to 3, so the result is 1 to 4. If max is not greater than min, the bound is not
     * positive and nextInt throws IllegalArgumentException; a difference that overflows int has
     * the same effect.
     */
    public static int getRandomNumber(int min, int max) {
        // A new Random is created for each call, so calls share no generator state.
        return (new Random()).nextInt(max - min) + min;
    }


    /**
     * nextInt(99) gives 0 to 98, so adding 1 gives 1 to 99 inclusive. The result is never 0 or
     * 100, and a check such as "value <= 30" passes for 30 of the 99 equally likely values.
     */
    public static int getRandomNumber() {
        return (new Random()).nextInt(99) + 1;
    }

}
