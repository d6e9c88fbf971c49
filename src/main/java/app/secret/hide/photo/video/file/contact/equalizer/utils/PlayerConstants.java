/*
 * Process-wide playback state kept in static fields: the song list, the index of the current song,
 * pause and change flags, and handlers that other code assigns and posts to. It also names
 * aspect-ratio modes, both as string keys and as integer codes from 0 to 5.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils;

import android.os.Handler;

import java.util.ArrayList;

public class PlayerConstants {

    public static ArrayList<MediaItem> SONGS_LIST = new ArrayList<MediaItem>();

    /**
     * Index into SONGS_LIST, starting at the first song.
     */
    public static int SONG_NUMBER = 0;

    public static boolean SONG_PAUSED = true;

    public static boolean SONG_CHANGED = false;

    // Declare handlers
    public static Handler PLAY_PAUSE_HANDLER;
    /**
     * None of these handlers is created here; each stays null until assigned, so callers must
     * check before posting.
     */
    public static Handler SONG_CHANGE_HANDLER;
    public static Handler PROGRESSBAR_HANDLER;
    public static Handler SEEKBAR_HANDLER;
    public static Handler RENDER_HANDLER;

    public static final String DEFAULT_RATIO = "defaultRatio";
    /**
     * Same value as DEFAULT_RATIO, "defaultRatio".
     */
    public static final String RATIO = DEFAULT_RATIO;
    public static final String SIXTEEN_TO_NINE = "sixteenToNine";
    public static final String FIT_TO_SCREEN = "fitToScreen";
    public static final String FOUR_TO_THREE = "fourToThree";

    /**
     * Integer codes for display modes, separate from the string ratio keys above.
     */
    public static final int AR_ASPECT_FIT_PARENT = 0; // without clip
    public static final int AR_ASPECT_match_parent = 1;
    public static final int AR_ASPECT_WRAP_CONTENT = 2;
    public static final int AR_MATCH_PARENT = 3;
    public static final int AR_16_9_FIT_PARENT = 4;
    public static final int AR_4_3_FIT_PARENT = 5;
}
