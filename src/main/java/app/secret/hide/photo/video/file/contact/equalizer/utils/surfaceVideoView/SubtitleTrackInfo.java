/*
 * Pairs a MediaPlayer track's info with an index, both fixed at construction with no setters.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils.surfaceVideoView;

import android.media.MediaPlayer.TrackInfo;

public class SubtitleTrackInfo {
    private final int index;


    private final TrackInfo trackInfo;

    public SubtitleTrackInfo(TrackInfo trackInfo, int index) {
        this.trackInfo = trackInfo;
        this.index = index;
    }

    public TrackInfo getTrackInfo() {
        return this.trackInfo;
    }

    public int getIndex() {
        return this.index;
    }

}
