/*
 * Callback for when a video view reports it is prepared. It receives the subtitle and audio tracks
 * as maps from string keys to track-info objects.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.interfaces;

import app.secret.hide.photo.video.file.contact.equalizer.utils.surfaceVideoView.AudioTrackInfo;
import app.secret.hide.photo.video.file.contact.equalizer.utils.surfaceVideoView.SubtitleTrackInfo;

import java.util.HashMap;

public interface VideoViewPreparedListener {
    void onPrepared(HashMap<String, SubtitleTrackInfo> subtitleTrackInfos, HashMap<String, AudioTrackInfo> audioTrackInfos);
}
