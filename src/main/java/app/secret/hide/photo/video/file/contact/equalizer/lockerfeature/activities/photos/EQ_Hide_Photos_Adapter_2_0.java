/*
 * Shows hidden photos as a grid of rounded, center-cropped thumbnails and runs a multi-select mode
 * that writes into the static selectedhidePhotoDataList and toggles static menu items and buttons
 * of EQ_Photos_Activity_2_0. A long press sets IsLongClick, and while it is set, taps go to
 * addRemoveSelectionList. That method clears the flag again once the selection becomes empty.
 * Outside selection mode a tap is passed to the interstitial, and when it closes, AdCloseInter
 * opens EQ_Image_Show_Activity at the tapped position. formatSize is a standalone byte-count
 * formatter.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.photos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Image_Show_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MMedia;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jaltanix.ads.CustomInterstitial;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class EQ_Hide_Photos_Adapter_2_0 extends RecyclerView.Adapter<EQ_Hide_Photos_Adapter_2_0.MyViewHolder> {
    /**
     * Held by reference from the constructor, so adapter positions are indexes into the caller's
     * own list, and that same list is handed to the viewer.
     */
    ArrayList<MMedia> media_dataList;
    Activity activity;
    /**
     * Selection-mode flag read on every bind and click; set by a long press and cleared only when
     * the selection list empties.
     */
    public boolean IsLongClick = false;


    CustomInterstitial customInterstitial;

    public EQ_Hide_Photos_Adapter_2_0(EQ_Photos_Activity_2_0 EQ_Photos_Activity_2_0, ArrayList<MMedia> media_dataList) {
        this.activity = EQ_Photos_Activity_2_0;
        this.media_dataList = media_dataList;
        // One interstitial per adapter, with AdCloseInter as its close callback; it is loaded here
        // so it can be shown on the first tap.
        customInterstitial = new CustomInterstitial(activity, SetAdData.SHOW_INTER_IMAGE_LIST_CLICK, SetAdData.KEY_GOOGLE_INTER_IMAGE_LIST_CLICK, SetAdData.KEY_FACEBOOK_INTER_IMAGE_LIST_CLICK, true, new AdCloseInter());
        customInterstitial.loadInterAdWithPosition();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_folder_image, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        MMedia mmedia = media_dataList.get(position);

        // The file location is the stored directory and file name joined by "/", e.g. "/x/.h" and
        // "a.jpg" give "/x/.h/a.jpg".
        Glide.with(activity)


                .load(mmedia.getNewPath() + "/" + mmedia.getNewFileName())

                .transform(new CenterCrop(), new RoundedCorners(5))

                .into(holder.iv_imaegs);

        // Selection is tested by list membership, so recycled views get their marker from the
        // shared list, not from leftover view state.
        if (EQ_Photos_Activity_2_0.selectedhidePhotoDataList.contains(mmedia)) {
            holder.iv_selected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_selected.setVisibility(View.GONE);
        }
        if (IsLongClick) {
            holder.iv_unselected.setVisibility(View.VISIBLE);
            // Selected rows get setting_color and unselected rows black_bg, matching what
            // addRemoveSelectionList paints on toggle.
            holder.itemView.setBackgroundColor(activity.getResources().getColor(EQ_Photos_Activity_2_0.selectedhidePhotoDataList.contains(mmedia) ? R.color.setting_color : R.color.black_bg));
        } else {
            holder.iv_unselected.setVisibility(View.GONE);
            // Outside selection mode the background is reset to the normal color. In selection mode
            // it follows the item's selection state.
            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));

        }


        holder.itemView.setOnClickListener(view -> {
            if (IsLongClick) {
                addRemoveSelectionList(holder, position);

            } else {
                // The viewer is not opened here; the position travels through the ad and comes
                // back in AdCloseInter.onAdClose.
                customInterstitial.showAD_With_Position(position);


            }


        });


        // Enters selection mode: shows the selection menu items, hides delete, name, size and
        // date, and toggles this row. notifyDataSetChanged then rebinds every row so their
        // unselected markers appear. Returning true consumes the press so the click listener does
        // not also fire.
        holder.itemView.setOnLongClickListener(v -> {
            IsLongClick = true;
            EQ_Photos_Activity_2_0.selecter.setVisible(true);
            EQ_Photos_Activity_2_0.back.setVisible(true);
            EQ_Photos_Activity_2_0.delete_item.setVisible(true);
            EQ_Photos_Activity_2_0.unhide.setVisible(true);
            EQ_Photos_Activity_2_0.delete.setVisible(false);
            EQ_Photos_Activity_2_0.name.setVisible(false);
            EQ_Photos_Activity_2_0.size.setVisible(false);
            EQ_Photos_Activity_2_0.date.setVisible(false);
            addRemoveSelectionList(holder, position);
            notifyDataSetChanged();

            return true;
        });

    }

    @Override
    public int getItemCount() {
        return media_dataList.size();
    }

    /**
     * Caches the three image views; iv_unselected is bound to the R.id.iv_unselect view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_imaegs, iv_selected, iv_unselected;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_imaegs = itemView.findViewById(R.id.iv_imaegs);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            iv_unselected = itemView.findViewById(R.id.iv_unselect);
        }

    }

    /**
     * Picks the largest unit whose value is strictly above 1 and prints two decimals, e.g. 1572864
     * gives 1.5 MB, printed "1.50 MB". At exactly 1024 the KB value is 1.0, which is not above 1,
     * so the result is "1024.00 Bytes". DecimalFormat follows the default locale, so the decimal
     * separator can differ.
     */
    public static String formatSize(long v) {
        double kbyte = v / 1024.0;
        double mbyte = kbyte / 1024.0;
        double gbyte = mbyte / 1024.0;
        double tbyte = gbyte / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        if (tbyte > 1)
            return dec.format(tbyte).concat(" TB");

        else if (gbyte > 1) return dec.format(gbyte).concat(" GB");

        else if (mbyte > 1) return dec.format(mbyte).concat(" MB");

        else if (kbyte > 1)
            return dec.format(kbyte).concat(" KB");

        else return dec.format((double) v).concat(" Bytes");

    }

    /**
     * Toggles one item in the shared selection and repaints the given holder directly for
     * immediate feedback. It then syncs the bottom buttons and the select-all icon with the new
     * count. Any exception is swallowed, leaving the UI as far as it got.
     */
    public void addRemoveSelectionList(@NonNull MyViewHolder holder, int position) {
        try {
            MMedia mMedia = media_dataList.get(position);

            holder.iv_selected.setVisibility(View.VISIBLE);

            // Any toggle swaps the floating button for the action layout; the empty-selection
            // check below swaps them back.
            EQ_Photos_Activity_2_0.floating_btn_video.setVisibility(View.GONE);
            EQ_Photos_Activity_2_0.video_btn_lay.setVisibility(View.VISIBLE);

            if (EQ_Photos_Activity_2_0.selectedhidePhotoDataList.contains(media_dataList.get(position))) {

                EQ_Photos_Activity_2_0.selectedhidePhotoDataList.remove(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));

            } else {

                EQ_Photos_Activity_2_0.selectedhidePhotoDataList.add(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));

            }

            if (EQ_Photos_Activity_2_0.selectedhidePhotoDataList.size() == 0) {

                EQ_Photos_Activity_2_0.floating_btn_video.setVisibility(View.VISIBLE);
                EQ_Photos_Activity_2_0.video_btn_lay.setVisibility(View.GONE);
                notifyItemChanged(position);
                EQ_Photos_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));

            }

            // The select-all icon shows ic_select only when every item is selected, e.g. 3 of 3;
            // otherwise it shows ic_unselect.
            if (EQ_Photos_Activity_2_0.selectedhidePhotoDataList.size() == media_dataList.size()) {

                EQ_Photos_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));


            } else {
                EQ_Photos_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
                // An emptied selection leaves selection mode: the flag is cleared, the normal menu
                // items return, and a full rebind hides the markers on every row.
                if (EQ_Photos_Activity_2_0.selectedhidePhotoDataList.size() == 0) {

                    IsLongClick = false;
                    EQ_Photos_Activity_2_0.selecter.setVisible(false);
                    EQ_Photos_Activity_2_0.back.setVisible(false);
                    EQ_Photos_Activity_2_0.delete_item.setVisible(false);
                    EQ_Photos_Activity_2_0.unhide.setVisible(false);
                    EQ_Photos_Activity_2_0.delete.setVisible(true);
                    EQ_Photos_Activity_2_0.name.setVisible(true);
                    EQ_Photos_Activity_2_0.size.setVisible(true);
                    EQ_Photos_Activity_2_0.date.setVisible(true);
                    holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));

                    notifyDataSetChanged();
                }

            }


        } catch (Exception ignored) {

        }
    }

    /**
     * Receives the position that was given to showAD_With_Position. It starts the viewer with that
     * position, type 0 and the whole list. The list goes through the Serializable putExtra
     * overload, so its MMedia elements are serialized as well.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
        @Override
        public void onAdClose(int position) {


            Intent intent = new Intent(activity, EQ_Image_Show_Activity.class);
            intent.putExtra("pos", position);
            intent.putExtra("type", 0);
            intent.putExtra("photodata", media_dataList);
            activity.startActivity(intent);

        }
    }
}
