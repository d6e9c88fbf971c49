package app.secret.hide.photo.video.file.contact.equalizer.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Static helpers of the music player: the song list, time text and the service check.
 */
public class UtilFunctions {

    /**
     * Every MediaStore row flagged as music, sorted by title. Needs the storage permission; an
     * unavailable provider gives an empty list.
     */
    public static ArrayList<MediaItem> listOfSongs(Context context) {
        ArrayList<MediaItem> listOfSongs = new ArrayList<>();
        String[] columns = new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.COMPOSER, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC");
        if (cursor == null) {
            return listOfSongs;
        }
        // Columns are read by position, in the order of columns above.
        while (cursor.moveToNext()) {
            MediaItem mediaItem = new MediaItem();
            mediaItem.setTitle(cursor.getString(0));
            mediaItem.setArtist(cursor.getString(1));
            mediaItem.setAlbum(cursor.getString(2));
            mediaItem.setComposer(cursor.getString(3));
            mediaItem.setAlbumId(cursor.getLong(4));
            mediaItem.setPath(cursor.getString(5));
            mediaItem.setDuration(cursor.getLong(6));
            listOfSongs.add(mediaItem);
        }
        cursor.close();
        return listOfSongs;
    }

    /**
     * Minutes and two-digit seconds; minutes go past 59. 65,000 ms gives "1:05", 3,725,000 ms
     * gives "62:05".
     */
    @SuppressLint("DefaultLocale")
    public static String getDuration(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        return String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * True when a service of this app with the given class name is running. From Android O on the
     * system lists only the caller's own services, which is all that is asked here.
     */
    public static boolean isServiceRunning(String serviceName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
