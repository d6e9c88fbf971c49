/*
 * Reports a tapped video's position and path, plus the whole list of paths.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.interfaces;

import java.util.ArrayList;

public interface VideoClickEventListener {
    void onVideoClick(int position, String path, ArrayList<String> mpaths);
}
