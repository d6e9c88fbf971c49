// Stands in for the com.bullhead.equalizer library (not served by any registry): own code written
// from the app's calls.
package com.bullhead.equalizer;

/**
 * The equalizer state shared by the app and EqualizerFragment. With isEqualizerReloaded the
 * fragment applies these values to the audio session; otherwise it takes the session's own.
 * presetPos 0 is the custom setting, 1 and up are the device presets; seekbarpos holds each band's
 * level in millibels; bassStrength is 0-1000.
 */
public class Settings {
    public static boolean isEqualizerEnabled = true;
    public static boolean isEqualizerReloaded;
    public static short bassStrength;
    public static short reverbPreset;
    public static int presetPos;
    public static int[] seekbarpos = new int[5];
    public static EqualizerModel equalizerModel;
}
