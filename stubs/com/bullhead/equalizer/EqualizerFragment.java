// Stands in for the com.bullhead.equalizer library (not served by any registry): own code written
// from the app's calls.
package com.bullhead.equalizer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Equalizer panel for one audio session: a preset spinner ("Custom" and the device presets), a
 * level bar for each band and a bass boost bar, on android.media.audiofx.Equalizer and BassBoost.
 * Every change is kept in Settings (and Settings.equalizerModel). The effects live as long as the
 * panel's view.
 */
public class EqualizerFragment extends Fragment {

    private static final String ARG_AUDIO_SESSION_ID = "audio_session_id";
    private static final String ARG_ACCENT_COLOR = "accent_color";

    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Spinner presetSpinner;
    private SeekBar[] bandBars;
    private short minLevel;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int accentColor = Color.BLUE;
        private int audioSessionId;

        public Builder setAccentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Builder setAudioSessionId(int audioSessionId) {
            this.audioSessionId = audioSessionId;
            return this;
        }

        public EqualizerFragment build() {
            EqualizerFragment fragment = new EqualizerFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_AUDIO_SESSION_ID, audioSessionId);
            args.putInt(ARG_ACCENT_COLOR, accentColor);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        int audioSessionId = requireArguments().getInt(ARG_AUDIO_SESSION_ID);
        ColorStateList accent = ColorStateList.valueOf(requireArguments().getInt(ARG_ACCENT_COLOR));

        equalizer = new Equalizer(0, audioSessionId);
        bassBoost = new BassBoost(0, audioSessionId);
        short bands = equalizer.getNumberOfBands();
        minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];
        if (Settings.equalizerModel == null) {
            Settings.equalizerModel = new EqualizerModel();
        }
        if (Settings.seekbarpos == null || Settings.seekbarpos.length < bands) {
            int[] levels = new int[bands];
            if (Settings.seekbarpos != null) {
                System.arraycopy(Settings.seekbarpos, 0, levels, 0, Settings.seekbarpos.length);
            }
            Settings.seekbarpos = levels;
        }
        if (Settings.isEqualizerReloaded) {
            // Apply what the app restored: a device preset, or the custom band levels.
            if (Settings.presetPos > 0 && Settings.presetPos <= equalizer.getNumberOfPresets()) {
                equalizer.usePreset((short) (Settings.presetPos - 1));
            } else {
                Settings.presetPos = 0;
                for (short band = 0; band < bands; band++) {
                    equalizer.setBandLevel(band, (short) Settings.seekbarpos[band]);
                }
            }
            bassBoost.setStrength(Settings.bassStrength);
        } else {
            Settings.bassStrength = bassBoost.getRoundedStrength();
        }
        for (short band = 0; band < bands; band++) {
            Settings.seekbarpos[band] = equalizer.getBandLevel(band);
        }
        equalizer.setEnabled(Settings.isEqualizerEnabled);
        bassBoost.setEnabled(Settings.isEqualizerEnabled);
        saveToModel();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        // Taps on the panel must not reach the player underneath.
        root.setClickable(true);

        root.addView(label(context, "Equalizer", 18));
        ArrayList<String> presetNames = new ArrayList<>();
        presetNames.add("Custom");
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            presetNames.add(equalizer.getPresetName(i));
        }
        presetSpinner = new Spinner(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, presetNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(adapter);
        presetSpinner.setSelection(Settings.presetPos, false);
        root.addView(presetSpinner);

        bandBars = new SeekBar[bands];
        for (short band = 0; band < bands; band++) {
            final short thisBand = band;
            SeekBar bar = seekBar(context, accent, maxLevel - minLevel, Settings.seekbarpos[band] - minLevel);
            bar.setOnSeekBarChangeListener(new BarListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser)
                        return;
                    equalizer.setBandLevel(thisBand, (short) (progress + minLevel));
                    Settings.seekbarpos[thisBand] = progress + minLevel;
                    // Moving a band leaves the preset: the spinner shows "Custom".
                    Settings.presetPos = 0;
                    presetSpinner.setSelection(0);
                    saveToModel();
                }
            });
            bandBars[band] = bar;
            root.addView(row(context, frequencyText(equalizer.getCenterFreq(band)), bar));
        }

        SeekBar bassBar = seekBar(context, accent, 1000, Settings.bassStrength);
        bassBar.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser)
                    return;
                bassBoost.setStrength((short) progress);
                Settings.bassStrength = (short) progress;
                saveToModel();
            }
        });
        root.addView(row(context, "Bass", bassBar));

        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Settings.presetPos = position;
                if (position > 0) {
                    equalizer.usePreset((short) (position - 1));
                    for (short band = 0; band < bandBars.length; band++) {
                        Settings.seekbarpos[band] = equalizer.getBandLevel(band);
                        bandBars[band].setProgress(Settings.seekbarpos[band] - minLevel);
                    }
                }
                saveToModel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(root);
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        equalizer.release();
        bassBoost.release();
    }

    private void saveToModel() {
        Settings.equalizerModel.setPresetPos(Settings.presetPos);
        Settings.equalizerModel.setSeekbarpos(Settings.seekbarpos);
        Settings.equalizerModel.setBassStrength(Settings.bassStrength);
        Settings.equalizerModel.setReverbPreset(Settings.reverbPreset);
    }

    /**
     * Center frequencies come in milliHertz: 60000 gives "60 Hz", 14000000 gives "14 kHz".
     */
    private static String frequencyText(int milliHertz) {
        int hertz = milliHertz / 1000;
        return hertz >= 1000 ? (hertz / 1000) + " kHz" : hertz + " Hz";
    }

    private static TextView label(Context context, String text, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTextColor(Color.DKGRAY);
        return textView;
    }

    private static SeekBar seekBar(Context context, ColorStateList accent, int max, int progress) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setProgressTintList(accent);
        bar.setThumbTintList(accent);
        return bar;
    }

    private static LinearLayout row(Context context, String text, SeekBar bar) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = label(context, text, 14);
        row.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(bar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 4));
        return row;
    }

    private abstract static class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
