// Stands in for the com.bullhead.equalizer library (not served by any registry): own code written
// from the app's calls.
package com.bullhead.equalizer;

/**
 * The equalizer state as one object, kept in Settings.equalizerModel; same meaning as the
 * Settings fields.
 */
public class EqualizerModel {
    private short bassStrength;
    private int presetPos;
    private short reverbPreset;
    private int[] seekbarpos = new int[5];

    public void setBassStrength(short bassStrength) {
        this.bassStrength = bassStrength;
    }

    public void setPresetPos(int presetPos) {
        this.presetPos = presetPos;
    }

    public void setReverbPreset(short reverbPreset) {
        this.reverbPreset = reverbPreset;
    }

    public void setSeekbarpos(int[] seekbarpos) {
        this.seekbarpos = seekbarpos;
    }
}
