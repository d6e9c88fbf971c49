/*
 * Holds the preferences file name that PreferenceHelper opens on every call.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils;

public class Pandora {
    public static final String PREFS_NAME = "Pandora.prop";
}
