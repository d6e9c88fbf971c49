/*
 * Binds audio entries into rows showing a thumbnail, title and duration, and lets taps add or
 * remove entries from a selection list held statically in EQ_AllAudioFragment. Each bind sizes the
 * thumbnail from the screen width, loads the artwork with Glide and shows the tick when the entry
 * is in that shared list. A tap toggles the entry's membership, flips the tick and rewrites the
 * fragment's static hide button with the current count. The fragment and this adapter share
 * selection state through those static members.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.EQ_AllAudioFragment;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class EQ_Audio_Adapter extends RecyclerView.Adapter<EQ_Audio_Adapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_imaegs, iv_selected;
        TextView tv_audio_title, tv_audio_length;

        public ViewHolder(View v) {
            super(v);

            iv_imaegs = v.findViewById(R.id.iv_imaegs);
            iv_selected = v.findViewById(R.id.iv_selected);
            tv_audio_title = v.findViewById(R.id.tv_audio_title);
            tv_audio_length = v.findViewById(R.id.tv_audio_length);
        }
    }

    /**
     * Reset to false whenever the shared selection becomes empty.
     */
    boolean IsLongClick = false;
    LayoutInflater inflater;
    Activity activity;
    ArrayList<Model_Media> media_dataList;

    public EQ_Audio_Adapter(Activity activity2, ArrayList<Model_Media> audio_dataList) {
        this.activity = activity2;
        this.media_dataList = audio_dataList;
        this.inflater = LayoutInflater.from(activity2);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.single_item_audio_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        int horizontalSpace = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Thumbnail height: a third of the screen width minus spacing
        int screenWidth = (displayMetrics.widthPixels - horizontalSpace) / 3;

        // The height is written into the view's existing layout params before the image loads. For
        // example, a 1080 px screen with 24 px spacing gives (1080 - 24) / 3 = 352 px.
        holder.iv_imaegs.getLayoutParams().height = screenWidth;

        // The artwork is center-cropped and given corners of radius 7 px, with the headphones icon
        // shown while it loads.
        Glide.with(activity).load(media_dataList.get(position).getThumb())
                .transform(new CenterCrop(), new RoundedCorners(7))
                .placeholder(R.drawable.ic_headphones)
                .into(holder.iv_imaegs);

        if (media_dataList.get(position).getName() != null) {
            holder.tv_audio_title.setText(media_dataList.get(position).getName());
        } else {
            holder.tv_audio_title.setText("Unknown");
        }

        // getLength must hold a decimal millisecond count; any other text makes parseLong throw
        // during bind.
        holder.tv_audio_length.setText(formatLength(Long.parseLong(media_dataList.get(position).getLength())));

        // Membership is tested with the list's contains, so the result depends on how Model_Media
        // defines equality.
        if (EQ_AllAudioFragment.select_audio_dataList.contains(media_dataList.get(position)))
            holder.iv_selected.setVisibility(View.VISIBLE);
        else
            holder.iv_selected.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addRemoveSelectionList(holder, position);
            }
        });
    }

    /**
     * Formats minutes and seconds within the hour and drops whole hours. For 3,725,000 ms, that is
     * 62 min 5 s: 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, giving 02:05.
     */
    public static String formatLength(long milliLength) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliLength) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliLength)), TimeUnit.MILLISECONDS.toSeconds(milliLength) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliLength)));
    }

    public void addRemoveSelectionList(ViewHolder holder, int position) {
        try {
            holder.iv_selected.setVisibility(View.VISIBLE);
            if (EQ_AllAudioFragment.select_audio_dataList.contains(media_dataList.get(position))) {
                EQ_AllAudioFragment.select_audio_dataList.remove(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.GONE);
            } else {
                EQ_AllAudioFragment.select_audio_dataList.add(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.VISIBLE);
            }
            // When the selection becomes empty, IsLongClick is cleared and this row is rebound.
            if (EQ_AllAudioFragment.select_audio_dataList.size() == 0) {
                IsLongClick = false;
                notifyItemChanged(position);
            }
            // The label follows the shared list size, so three selected entries read Hide (3).
            EQ_AllAudioFragment.btn_audio_hide.setText("Hide (" + (EQ_AllAudioFragment.select_audio_dataList.size() != 0 ? EQ_AllAudioFragment.select_audio_dataList.size() : "0") + ")");
        } catch (Exception e) {
            Log.e("EQ_Audio_Adapter", "Selection toggle failed", e);
            // After any failure the row is rebound, so its tick is redrawn from the shared list.
            notifyItemChanged(position);
        }
    }

    public int getItemCount() {
        return this.media_dataList.size();
    }
}
