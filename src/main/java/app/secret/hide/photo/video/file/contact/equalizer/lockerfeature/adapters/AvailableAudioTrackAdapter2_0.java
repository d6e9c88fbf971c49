/*
 * Lists a video's audio tracks as radio rows, each showing a readable language name, with the row
 * whose language matches the current selection checked. Tapping a row or its radio button reports
 * the track and its language to the supplied callback. The adapter then stores that language as
 * the selection and rebinds every row so the check mark moves. The selection is kept as a language
 * string, not a position.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.utils.surfaceVideoView.AudioTrackInfo;

import java.util.ArrayList;

public class AvailableAudioTrackAdapter2_0 extends RecyclerView.Adapter<AvailableAudioTrackAdapter2_0.ViewHolder> {
    ArrayList<AudioTrackInfo> audioTracksIndex;
    Context context;
    /**
     * Language of the chosen track; each bind compares it with the row's track language, so every
     * row whose track has that language shows as checked.
     */
    String selectedLanguage;
    OnAudioChangeClickEvent onAudioChangeClick;
    /**
     * Receives the tapped track and its language before the adapter records its own new selection.
     */
    public interface OnAudioChangeClickEvent{
        void onAudioChange(AudioTrackInfo currentTrack, String selectedTrack);
    }
    public AvailableAudioTrackAdapter2_0(Context context, ArrayList<AudioTrackInfo> audioTracksIndex, String selectedLanguage, OnAudioChangeClickEvent onAudioChangeClickEvent) {
        this.context = context;
        this.audioTracksIndex = audioTracksIndex;
        this.selectedLanguage = selectedLanguage;
        onAudioChangeClick = onAudioChangeClickEvent;
    }

    @NonNull
    @Override
    public AvailableAudioTrackAdapter2_0.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AvailableAudioTrackAdapter2_0.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableAudioTrackAdapter2_0.ViewHolder holder, int position) {
        AudioTrackInfo currentItem = audioTracksIndex.get(position);
        holder.radioAudio.setChecked(selectedLanguage.equals(currentItem.getTrackInfo().getLanguage()));
        String trackName = currentItem.getTrackInfo().getLanguage();
        // A blank language falls back to a zero-based label, so the first row reads Audio Track #0
        // and the third reads Audio Track #2.
        if(trackName.trim().equals("") || trackName.trim() == null){
            trackName =  "Audio Track #"+position;
        }
        // These checks run one after another on the same variable. Once a code is replaced by its
        // name, no later check matches it: eng becomes English and stays that way. A code not
        // listed here, such as es, is shown unchanged.
        if(trackName.equals("en") || trackName.equals("eng")){trackName = ""+"English";}
        if(trackName.equals("hi") || trackName.equals("hin")){trackName = ""+"Hindi";}
        if(trackName.equals("ara") || trackName.equals("ar")){trackName = ""+"Arabic";}
        if(trackName.equals("bal")){trackName = ""+"Baluchi";}
        if(trackName.equals("ben") || trackName.equals("bn")){trackName = ""+"Bengali";}
        if(trackName.equals("bho")){trackName = ""+"Bhojpuri";}
        if(trackName.equals("bih") || trackName.equals("bh")){trackName = ""+"Bihari";}
        if(trackName.equals("zh-hk") || trackName.equals("zh") || trackName.equals("zh-cn") || trackName.equals("zh-sg") || trackName.equals("zh-tw")){trackName = ""+"Chinese";}
        if(trackName.equals("de")){trackName = ""+"German";}
        if(trackName.equals("de-at")){trackName = ""+"German (Austria)";}
        if(trackName.equals("el")){trackName = ""+"Greek";}
        if(trackName.equals("fr")){trackName = ""+"French";}
        if(trackName.equals("ita") || trackName.equals("it")){trackName = ""+"Italian";}
        if(trackName.equals("jpn") || trackName.equals("ja")){trackName = ""+"Japanese";}
        if(trackName.equals("kas") || trackName.equals("ks")){trackName = ""+"Kashmiri";}
        if(trackName.equals("kor") || trackName.equals("ko")){trackName = ""+"Korean";}
        if(trackName.equals("mar") || trackName.equals("mr")){trackName = ""+"Marathi";}
        if(trackName.equals("mis")){trackName = ""+"Uncoded languages";}
        if(trackName.equals("mul")){trackName = ""+"Multiple languages";}
        if(trackName.equals("nep") || trackName.equals("ne")){trackName = ""+"Nepali";}
        if(trackName.equals("pan") || trackName.equals("pa")){trackName = ""+"Punjabi";}
        if(trackName.equals("tam") || trackName.equals("ta")){trackName = ""+"Tamil";}
        if(trackName.equals("tel") || trackName.equals("te")){trackName = ""+"Telugu";}
        holder.audioTrackName.setText(trackName);
    }

    @Override
    public int getItemCount() {
        return audioTracksIndex.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout radioCell;
        TextView audioTrackName;
        RadioButton radioAudio;

        public ViewHolder(View view) {
            super(view);
            audioTrackName = view.findViewById(R.id.audioLanguageTextView);
            radioAudio = view.findViewById(R.id.radioAudio);
            radioCell = view.findViewById(R.id.radioCell);
            radioCell.setOnClickListener(view1 -> {
                // The callback runs before the selection is updated, so the listener learns of the
                // new track first.
                onAudioChangeClick.onAudioChange(audioTracksIndex.get(getAdapterPosition()), audioTracksIndex.get(getAdapterPosition()).getTrackInfo().getLanguage());
                selectedLanguage = audioTracksIndex.get(getAdapterPosition()).getTrackInfo().getLanguage();
                // A full rebind is needed because the previously checked row can be anywhere in
                // the list.
                notifyDataSetChanged();
            });
            // Sending radio taps through the cell's click keeps a single path for changing the
            // selection.
            radioAudio.setOnClickListener(view12 -> radioCell.performClick());
        }
    }
}
