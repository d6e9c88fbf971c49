/*
 * Pairs a MediaPlayer track's info with an index. Both can be changed through setters, and the
 * empty constructor leaves trackInfo null and index 0.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils.surfaceVideoView;

import android.media.MediaPlayer.TrackInfo;

public class AudioTrackInfo {
    private int index;


    private TrackInfo trackInfo;

    public AudioTrackInfo() {
    }

    public AudioTrackInfo(TrackInfo trackInfo, int index) {
        this.trackInfo = trackInfo;
        this.index = index;
    }

    public TrackInfo getTrackInfo() {
        return this.trackInfo;
    }

    public int getIndex() {
        return this.index;
    }


    public void setTrackInfo(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
