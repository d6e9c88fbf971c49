/*
 * Shows video thumbnails in a grid in which a tap adds an item to, or removes it from, a selection
 * list held statically by Eq_AllVideosFragment. onBindViewHolder sizes and fills each cell, sets
 * its check mark from that shared list and routes clicks to addRemoveSelectionList. That method
 * updates the list and the check mark, then writes the new count into the fragment's hide button
 * label.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.Eq_AllVideosFragment;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EQ_Videos_Adapter  extends RecyclerView.Adapter<EQ_Videos_Adapter.ViewHolder> {
    Activity activity;

    public EQ_Videos_Adapter(Activity activity, ArrayList<Model_Media> media_dataList) {
        this.activity = activity;
        this.media_dataList = media_dataList;
        this.inflater = LayoutInflater.from(activity);
    }

    public EQ_Videos_Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EQ_Videos_Adapter.ViewHolder(this.inflater.inflate(R.layout.single_item_video, viewGroup, false));
    }

    public void onBindViewHolder(final EQ_Videos_Adapter.ViewHolder viewHolder, final int i) {
        Model_Media contacts_get_set = this.media_dataList.get(i);
        // The cell height is a third of the screen width minus this margin. If the margin is 24 px
        // on a 1080 px wide screen, each cell is (1080 − 24) / 3 = 352 px tall.
        int dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        viewHolder.images_set.getLayoutParams().height = (displayMetrics.widthPixels - dimensionPixelSize) / 3;
        // Glide decodes at 100×100 to keep grid memory low, and the view scales the result up to
        // the cell.
        Glide.with(this.activity).load(contacts_get_set.getPath()).override(100, 100).into(viewHolder.images_set);
        viewHolder.tv_duration.setText(contacts_get_set.getDuration());
        // contains relies on how Model_Media compares items, so a rebound cell keeps its check
        // mark only if the same item is matched.
        boolean contains = Eq_AllVideosFragment.select_video_dataList.contains(this.media_dataList.get(i));
        // Unboxed to 0, which is the value of View.VISIBLE.
        Integer valueOf = Integer.valueOf(0);
        if (contains) {
            viewHolder.iv_selected.setVisibility(valueOf);
        } else {
            viewHolder.iv_selected.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Uses the position captured when this cell was bound.
                addRemoveSelectionList(viewHolder, i);
            }
        });
    }

    boolean IsLongClick = false;
    public void addRemoveSelectionList(ViewHolder viewHolder, int i) {
        // Any exception here ends the method silently, which can leave the check mark and the
        // label unchanged.
        try {
            viewHolder.iv_selected.setVisibility(View.VISIBLE);
            // The check mark shown above is corrected by whichever branch runs.
            if (Eq_AllVideosFragment.select_video_dataList.contains(this.media_dataList.get(i))) {
                Eq_AllVideosFragment.select_video_dataList.remove(this.media_dataList.get(i));
                viewHolder.iv_selected.setVisibility(View.GONE);
            } else {
                Eq_AllVideosFragment.select_video_dataList.add(this.media_dataList.get(i));
                viewHolder.iv_selected.setVisibility(View.VISIBLE);
            }
            // An empty selection clears IsLongClick and rebinds the cell, which reads its check
            // mark again from the list.
            if (Eq_AllVideosFragment.select_video_dataList.size() == 0) {
                this.IsLongClick = false;
                notifyItemChanged(i);
            }
            int size = Eq_AllVideosFragment.select_video_dataList.size();
            int size2 = this.media_dataList.size();
            // With three items selected the label reads "Hide (3)".
            Eq_AllVideosFragment.video_hide.setText("Hide (" + Eq_AllVideosFragment.select_video_dataList.size() + ")");
        } catch (Exception unused) {
        }
    }

    public int getItemCount() {
        return this.media_dataList.size();
    }

    ArrayList<Model_Media> media_dataList;
    LayoutInflater inflater;

    /**
     * Looks up the three cell views once per holder, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
         ImageView images_set;
         ImageView iv_selected;
         TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            this.images_set = view.findViewById(R.id.iv_imaegs);
            this.iv_selected = view.findViewById(R.id.iv_selected);
            this.tv_duration = view.findViewById(R.id.tv_duration);
        }
    }

    private String formatted;
}
