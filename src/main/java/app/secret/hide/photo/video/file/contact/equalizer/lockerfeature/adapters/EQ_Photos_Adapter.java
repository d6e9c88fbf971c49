/*
 * Binds each Model_Media in the given list to a square thumbnail cell and toggles it in or out of
 * a selection list held as a static field on the host screen, not in the adapter. Binding and
 * tapping reach that list through getSelectList, and the tap path also relabels the host's button
 * through getHideButton. Both methods choose the host by the activity's runtime type. The host's
 * list must be non-null by the first bind, since binding reads it outside any try. Each cell's
 * check mark mirrors list membership at bind time and again after each tap.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Folder_Photo_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.fragments.EQ_AllImagesFragment;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of device photos to hide. Selection is kept in the static select_photo_dataList of the
 * screen that shows the grid (EQ_Folder_Photo_Activity, or EQ_AllImagesFragment in
 * EQ_ImageHideActivity), and each tap refreshes that screen's hide button, e.g. "Hide (3)".
 */
public class EQ_Photos_Adapter extends RecyclerView.Adapter<EQ_Photos_Adapter.ViewHolder> {
    /**
     * Its runtime type picks which screen's static list and button are used, and it also supplies
     * resources, display metrics and the Glide context.
     */
    Activity activity;

    /**
     * Keeps the caller's list reference, so later changes to that list show only after the caller
     * notifies the adapter.
     */
    public EQ_Photos_Adapter(Activity activity, ArrayList<Model_Media> media_dataList) {
        this.activity = activity;
        this.media_dataList = media_dataList;
        this.inflater = LayoutInflater.from(activity);
    }

    public EQ_Photos_Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EQ_Photos_Adapter.ViewHolder(this.inflater.inflate(R.layout.single_item_photo, viewGroup, false));
    }

    /**
     * Both visibility branches run on every bind because holders are recycled, and a reused cell
     * would otherwise keep the previous item's check mark.
     */
    public void onBindViewHolder(final EQ_Photos_Adapter.ViewHolder viewHolder, final int i) {
        Model_Media contacts_get_set = this.media_dataList.get(i);
        int dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // For example, a 1080 px wide screen with the dimension at 12 px gives (1080 - 12) / 3 =
        // 356 px, with integer division dropping any remainder.
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Square cells: a third of the screen width minus 8sdp, as in the video grid.
        viewHolder.images_set.getLayoutParams().height = (displayMetrics.widthPixels - dimensionPixelSize) / 3;
        // Glide decodes at 100 x 100 whatever the cell size, so each bitmap stays small even when
        // the cell is larger.
        Glide.with(this.activity).load(contacts_get_set.getPath()).override(100, 100).into(viewHolder.images_set);
        // Membership uses Model_Media's equals, the same test the tap path uses to add and remove.
        if (getSelectList().contains(this.media_dataList.get(i))) {
            viewHolder.iv_selected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_selected.setVisibility(View.GONE);
        }
        // The listener captures this bind's position i and is replaced each time the holder is
        // rebound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addRemoveSelectionList(viewHolder, i);
            }
        });
    }

    /**
     * Toggles one item's membership in the shared selection and refreshes the hide button label,
     * e.g. "Hide (3)".
     */
    public void addRemoveSelectionList(ViewHolder viewHolder, int i) {
        // Any exception here is caught and dropped, so a failure after the list has changed leaves
        // the button showing its old count.
        try {
            ArrayList<Model_Media> select_photo_dataList = getSelectList();
            viewHolder.iv_selected.setVisibility(View.VISIBLE);
            if (select_photo_dataList.contains(this.media_dataList.get(i))) {
                select_photo_dataList.remove(this.media_dataList.get(i));
                viewHolder.iv_selected.setVisibility(View.GONE);
            } else {
                select_photo_dataList.add(this.media_dataList.get(i));
                viewHolder.iv_selected.setVisibility(View.VISIBLE);
            }
            // The count covers the whole shared list, so removing one of three selected photos
            // sets "Hide (2)".
            getHideButton().setText("Hide (" + select_photo_dataList.size() + ")");
        } catch (Exception unused) {
        }
    }

    /**
     * The folder picker screen keeps its own selection; every other host is the all-images tab.
     */
    private ArrayList<Model_Media> getSelectList() {
        if (this.activity instanceof EQ_Folder_Photo_Activity) {
            return EQ_Folder_Photo_Activity.select_photo_dataList;
        }
        return EQ_AllImagesFragment.select_photo_dataList;
    }

    /**
     * Uses the same host test as getSelectList, so the button and the list always come from one
     * screen; supporting a new host means changing both methods together.
     */
    private Button getHideButton() {
        if (this.activity instanceof EQ_Folder_Photo_Activity) {
            return EQ_Folder_Photo_Activity.btn_photo_hide;
        }
        return EQ_AllImagesFragment.btn_photo_hide;
    }

    public int getItemCount() {
        return this.media_dataList.size();
    }

    ArrayList<Model_Media> media_dataList;
    LayoutInflater inflater;

    /**
     * Holds the thumbnail and its selected-mark overlay, looked up once per inflated cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView images_set;
        ImageView iv_selected;

        public ViewHolder(View view) {
            super(view);
            this.images_set = view.findViewById(R.id.iv_imaegs);
            this.iv_selected = view.findViewById(R.id.iv_selected);
        }
    }
}
