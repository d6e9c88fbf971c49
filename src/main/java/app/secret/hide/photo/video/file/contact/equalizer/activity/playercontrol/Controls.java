package app.secret.hide.photo.video.file.contact.equalizer.activity.playercontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import app.secret.hide.photo.video.file.contact.equalizer.activity.Eq_MusicPlayerActivity;
import app.secret.hide.photo.video.file.contact.equalizer.service.SongService;
import app.secret.hide.photo.video.file.contact.equalizer.utils.PlayerConstants;

import java.util.Random;

/**
 * Transport actions of the player. SONG_PAUSED and SONG_NUMBER change at once, so the screen can
 * redraw right after a call; SongService acts on them through the handlers it sets up in
 * PlayerConstants. The handlers are null while the service is not running.
 */
public class Controls {

    /**
     * Resumes the loaded song, or loads SONG_NUMBER first when it changed. Starts the service when
     * it is not up yet; the service then begins playback itself.
     */
    public static void playControl(Context context) {
        PlayerConstants.SONG_PAUSED = false;
        if (PlayerConstants.PLAY_PAUSE_HANDLER != null) {
            PlayerConstants.PLAY_PAUSE_HANDLER.sendMessage(PlayerConstants.PLAY_PAUSE_HANDLER.obtainMessage(0, SongService.PLAY));
        } else if (PlayerConstants.SONGS_LIST.size() > 0) {
            Intent intent = new Intent(context, SongService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    public static void pauseControl(Context context) {
        PlayerConstants.SONG_PAUSED = true;
        if (PlayerConstants.PLAY_PAUSE_HANDLER != null) {
            PlayerConstants.PLAY_PAUSE_HANDLER.sendMessage(PlayerConstants.PLAY_PAUSE_HANDLER.obtainMessage(0, SongService.PAUSE));
        }
    }

    /**
     * inOrder true moves to the next song, wrapping from the last to the first; false picks a
     * random one (the player passes false when shuffle is on).
     */
    public static void nextControlPlayer(Context context, boolean inOrder) {
        int size = PlayerConstants.SONGS_LIST.size();
        if (size == 0)
            return;
        if (inOrder) {
            PlayerConstants.SONG_NUMBER = (PlayerConstants.SONG_NUMBER + 1) % size;
        } else {
            PlayerConstants.SONG_NUMBER = new Random().nextInt(size);
        }
        changeSong();
    }

    /**
     * Moves to the previous song, wrapping from the first to the last.
     */
    public static void previousControl(Context context) {
        int size = PlayerConstants.SONGS_LIST.size();
        if (size == 0)
            return;
        PlayerConstants.SONG_NUMBER = PlayerConstants.SONG_NUMBER > 0 ? PlayerConstants.SONG_NUMBER - 1 : size - 1;
        changeSong();
    }

    /**
     * Repeat and shuffle are kept mutually exclusive, as the player's icons show them: turning one
     * on turns the other off.
     */
    public static void setRepeat() {
        SongService.isRepeat = !SongService.isRepeat;
        SongService.isShuffle = SongService.isShuffle && !SongService.isRepeat;
    }

    public static void setShuffle() {
        SongService.isShuffle = !SongService.isShuffle;
        SongService.isRepeat = SongService.isRepeat && !SongService.isShuffle;
    }

    /**
     * progress is the seek bar's percentage (0-100) of the song.
     */
    public static void changeProgress(Context context, int progress) {
        if (PlayerConstants.SEEKBAR_HANDLER != null) {
            PlayerConstants.SEEKBAR_HANDLER.sendMessage(PlayerConstants.SEEKBAR_HANDLER.obtainMessage(0, progress));
        }
    }

    /**
     * A running service loads the new SONG_NUMBER, keeping the play or pause state. Without it only
     * the title changes.
     */
    private static void changeSong() {
        Handler handler = PlayerConstants.SONG_CHANGE_HANDLER;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage());
        }
        Eq_MusicPlayerActivity.changeUI();
    }
}
