package app.secret.hide.photo.video.file.contact.equalizer.adutils;

/**
 * One placement entry of the stored ad config (a JSON array read by SetAdData.fillAdIds). Gson
 * fills the fields by name, so an entry reads
 * {"placementName": "...", "googleId": "...", "facebookId": "...", "show": "Google"}.
 */
public class AdsDataModel {
    String placementName;
    String googleId;
    String facebookId;
    String show;

    public String getPlacementName() {
        return placementName;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getShow() {
        return show;
    }
}
