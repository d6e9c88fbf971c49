/*
 * Mutable holder for a preset index, reverb, bass and five slider positions.
 */
package app.secret.hide.photo.video.file.contact.equalizer.equalizer;

public class EqualizerSettings {
    public int presetPos;
    public short reverbPreset;
    public short bassStrength;
    public int[] seekbarpos = new int[5];
}
