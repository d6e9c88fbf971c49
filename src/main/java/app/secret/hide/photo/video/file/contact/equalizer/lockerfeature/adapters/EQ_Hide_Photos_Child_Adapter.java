/*
 * Shows hidden media entries as a grid of tiles, each one-third of the screen width tall: image
 * files get a Glide thumbnail and every other entry becomes a folder tile showing its file count.
 * Tapping an image tile shows an interstitial ad, and the ad's close callback opens
 * EQ_Image_Show_Activity at that position. A long press starts selection mode, in which taps add
 * or remove entries in EQ_Photos_ChildFile_Activity's static selected list. That activity also
 * holds the toolbar menu items and bottom buttons in static fields, so they must be set before a
 * user touches a tile.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Image_Show_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.photos.EQ_Photos_ChildFile_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;

import com.bumptech.glide.Glide;
import com.jaltanix.ads.CustomInterstitial;

import java.io.File;
import java.util.ArrayList;

public class EQ_Hide_Photos_Child_Adapter extends RecyclerView.Adapter<EQ_Hide_Photos_Child_Adapter.ViewHolder> {
    Activity activity;
    /**
     * The caller's list, kept by reference. It drives the item count and indexes, and is passed
     * whole to the image viewer.
     */
    ArrayList<Model_Media> media_dataList;
    LayoutInflater inflater;
    /**
     * Selection-mode flag. A long press sets it, and it is cleared when the selection becomes
     * empty. While it is true, taps toggle selection instead of opening the viewer, and every tile
     * shows its unselected marker.
     */
    public boolean IsLongClick = false;
    /**
     * One interstitial per adapter, built and preloaded in the constructor and reused for every
     * tap.
     */
    private final CustomInterstitial customInterstitial;

    public EQ_Hide_Photos_Child_Adapter(Activity activity, ArrayList<Model_Media> photos_data_list) {
        this.activity = activity;
        media_dataList = photos_data_list;
        inflater = LayoutInflater.from(activity);

        // Runs before the interstitial is created, because the next line builds it from SetAdData
        // fields.
        SetAdData.getAdDataFromConfig(activity,false);
        customInterstitial = new CustomInterstitial(activity, SetAdData.SHOW_INTER_IMAGE_LIST_CLICK, SetAdData.KEY_GOOGLE_INTER_IMAGE_LIST_CLICK, SetAdData.KEY_FACEBOOK_INTER_IMAGE_LIST_CLICK, true, new AdCloseInter());
        // Loads the ad ahead of time, so one may be ready by the first tap instead of being
        // requested then.
        customInterstitial.loadInterAdWithPosition();
    }

    @Override
    public EQ_Hide_Photos_Child_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. The ViewHolder looks up all the views that both the
        // folder and the thumbnail branches need.
        return new EQ_Hide_Photos_Child_Adapter.ViewHolder(this.inflater.inflate(R.layout.single_item_folder_image, parent, false));

    }

    @Override
    public void onBindViewHolder(final EQ_Hide_Photos_Child_Adapter.ViewHolder holder, int position) {
        // Tile height is the screen width minus one margin, divided by three. For example, 1080 px
        // wide with a 24 px margin gives (1080 - 24) / 3 = 352 px. Integer division drops any
        // remainder.
        int itemMargin = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int deviceWidth = displaymetrics.widthPixels;

        holder.images_set.getLayoutParams().height = (deviceWidth - itemMargin) / 3;
        // A null name never matches an extension, so it ends up in the folder branch below.
        String name = media_dataList.get(position).getName();
        // Image files show a thumbnail; anything else is shown as a folder with its item count
        if (name == null || !name.endsWith(".jpg")) {
            // The nested checks sort names into two paths. A name ending in any of the twelve
            // extensions from ".jpg" to ".svg" fails one condition and falls through to the shared
            // thumbnail code after the nesting. A name that passes all of them is tested for ".ai"
            // next. Matching is case-sensitive, so "IMG.JPG" is treated as a folder.
            if (name == null || !name.endsWith(".png")) {
                if (name == null || !name.endsWith(".gif")) {
                    if (name == null || !name.endsWith(".webp")) {
                        if (name == null || !name.endsWith(".tiff")) {
                            if (name == null || !name.endsWith(".psd")) {
                                if (name == null || !name.endsWith(".raw")) {
                                    if (name == null || !name.endsWith(".bmp")) {
                                        if (name == null || !name.endsWith(".heif")) {
                                            if (name == null || !name.endsWith(".indd")) {
                                                if (name == null || !name.endsWith(".jpeg")) {
                                                    if (name == null || !name.endsWith(".svg")) {
                                                        // ".ai" files get the same thumbnail, click and
                                                        // long-press handling as the shared code at the end
                                                        // of the method. This branch then returns early.
                                                        if (name != null && name.endsWith(".ai")) {
                                                            holder.linear_folder_count.setVisibility(View.GONE);
                                                            holder.tv_folder_title.setVisibility(View.GONE);
                                                            Glide.with(activity).load(media_dataList.get(position).getPath()).into(holder.images_set);
                                                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // The listener captures the position from this bind.
                                                                    // It is passed to the selection toggle or to the ad,
                                                                    // which hands it back to AdCloseInter.
                                                                    if (IsLongClick) {
                                                                        addRemoveSelectionList(holder, position);
                                                                    } else {
                                                                        // This does not open the viewer itself.
                                                                        // EQ_Image_Show_Activity is started from
                                                                        // AdCloseInter.onAdClose with this position.
                                                                        customInterstitial.showAD_With_Position(position);
                                                                    }
                                                                }
                                                            });
                                                            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                                                                @Override
                                                                public boolean onLongClick(View v) {
                                                                    // Switches to selection mode. It shows the
                                                                    // select-all, back, delete-selected and unhide menu
                                                                    // items, and hides delete and the three sort items
                                                                    // (name, size, date).
                                                                    IsLongClick = true;
                                                                    EQ_Photos_ChildFile_Activity.selecter.setVisible(true);
                                                                    EQ_Photos_ChildFile_Activity.back.setVisible(true);
                                                                    EQ_Photos_ChildFile_Activity.delete_item.setVisible(true);
                                                                    EQ_Photos_ChildFile_Activity.unhide.setVisible(true);
                                                                    EQ_Photos_ChildFile_Activity.delete.setVisible(false);
                                                                    EQ_Photos_ChildFile_Activity.name.setVisible(false);
                                                                    EQ_Photos_ChildFile_Activity.size.setVisible(false);
                                                                    EQ_Photos_ChildFile_Activity.date.setVisible(false);
                                                                    // The long-pressed tile becomes the first selected
                                                                    // entry.
                                                                    addRemoveSelectionList(holder, position);
                                                                    // Rebinds every tile, so each one now shows its
                                                                    // unselected marker for selection mode.
                                                                    notifyDataSetChanged();
                                                                    return true;
                                                                }
                                                            });

                                                        } else {
                                                            // A recycled holder may still hold a thumbnail
                                                            // request and listeners from an image row. Clearing
                                                            // them keeps a folder tile from showing a stale
                                                            // picture or reacting to taps.
                                                            Glide.with(activity).clear(holder.images_set);
                                                            holder.itemView.setOnClickListener(null);
                                                            holder.itemView.setOnLongClickListener(null);
                                                            // The entry's path is read as a directory, and the
                                                            // tile shows how many direct children it has.
                                                            File file = new File(media_dataList.get(position).getPath());
                                                            File[] countFolder = file.listFiles();
                                                            Log.e("TAG", "onBindViewHolder: " + media_dataList.get(position).getPath());
                                                            Log.e("TAG", "onBindViewHolder: " + file.listFiles());
                                                            // File.listFiles returns null when the path is not a
                                                            // readable directory, so the count falls back to 0
                                                            // instead of throwing.
                                                            int c = countFolder == null ? 0 : countFolder.length;
                                                            int count = c;
                                                            holder.tv_folder_item_count.setText(Integer.toString(count));
                                                            holder.linear_folder_count.setVisibility(View.VISIBLE);
                                                            holder.tv_folder_title.setText(media_dataList.get(position).getName());
                                                            holder.tv_folder_title.setVisibility(View.VISIBLE);
                                                        }
                                                        // The checkmark is driven only by membership in the
                                                        // shared selected list, using Model_Media's
                                                        // equality. This keeps it correct after recycling or
                                                        // a full rebind.
                                                        if (EQ_Photos_ChildFile_Activity.selected_hide_media_dataList.contains(media_dataList.get(position))) {
                                                            holder.iv_selected.setVisibility(View.VISIBLE);
                                                        } else {
                                                            holder.iv_selected.setVisibility(View.GONE);
                                                        }
                                                        // In selection mode every tile shows the unselected
                                                        // marker. Outside it, the background is reset to
                                                        // black_bg, undoing the highlight set by
                                                        // addRemoveSelectionList.
                                                        if (IsLongClick) {
                                                            holder.iv_unselected.setVisibility(View.VISIBLE);
                                                        } else {
                                                            holder.iv_unselected.setVisibility(View.GONE);
                                                            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
                                                        }
                                                        // Returning here keeps the shared image code below
                                                        // from running on a folder or ".ai" tile.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared path for the twelve listed image extensions. It hides the folder overlay and
        // loads the file path as a thumbnail.
        holder.linear_folder_count.setVisibility(View.GONE);
        holder.tv_folder_title.setVisibility(View.GONE);
        Glide.with(activity).load(media_dataList.get(position).getPath()).into(holder.images_set);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IsLongClick) {
                    addRemoveSelectionList(holder, position);
                } else {
                    customInterstitial.showAD_With_Position(position);
                }
            }
        });
        // Same selection-mode entry as the ".ai" branch. It shows the selection menu items,
        // selects this tile and rebinds all tiles.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                IsLongClick = true;
                EQ_Photos_ChildFile_Activity.selecter.setVisible(true);
                EQ_Photos_ChildFile_Activity.back.setVisible(true);
                EQ_Photos_ChildFile_Activity.delete_item.setVisible(true);
                EQ_Photos_ChildFile_Activity.unhide.setVisible(true);
                EQ_Photos_ChildFile_Activity.delete.setVisible(false);
                EQ_Photos_ChildFile_Activity.name.setVisible(false);
                EQ_Photos_ChildFile_Activity.size.setVisible(false);
                EQ_Photos_ChildFile_Activity.date.setVisible(false);
                addRemoveSelectionList(holder, position);
                notifyDataSetChanged();
                return true;
            }
        });
        // Same checkmark and selection-mode handling as the ".ai" and folder path above.
        if (EQ_Photos_ChildFile_Activity.selected_hide_media_dataList.contains(media_dataList.get(position))) {
            holder.iv_selected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_selected.setVisibility(View.GONE);
        }
        if (IsLongClick) {
            holder.iv_unselected.setVisibility(View.VISIBLE);
        } else {
            holder.iv_unselected.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
        }

    }

    /**
     * Toggles one entry in EQ_Photos_ChildFile_Activity.selected_hide_media_dataList. It updates
     * the tile's checkmark and highlight, the bottom buttons and the select-all icon. When the
     * selection becomes empty, it leaves selection mode.
     */
    public void addRemoveSelectionList(EQ_Hide_Photos_Child_Adapter.ViewHolder holder, int position) {
        // Any exception inside is caught and discarded. Steps already done before the failure stay
        // applied.
        try {
            // Before toggling, the floating button is swapped for the action bar. The checks below
            // undo that if the selection ends up empty.
            holder.iv_selected.setVisibility(View.VISIBLE);
            EQ_Photos_ChildFile_Activity.floating_btn_photo.setVisibility(View.GONE);
            EQ_Photos_ChildFile_Activity.photo_btn_lay.setVisibility(View.VISIBLE);
            // An entry already in the list is removed and loses its highlight. Otherwise it is
            // added and highlighted with setting_color.
            if (EQ_Photos_ChildFile_Activity.selected_hide_media_dataList.contains(media_dataList.get(position))) {
                EQ_Photos_ChildFile_Activity.selected_hide_media_dataList.remove(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
            } else {
                EQ_Photos_ChildFile_Activity.selected_hide_media_dataList.add(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            }

            // An empty list restores the floating button and refreshes this one tile.
            if (EQ_Photos_ChildFile_Activity.selected_hide_media_dataList.size() == 0) {
                EQ_Photos_ChildFile_Activity.floating_btn_photo.setVisibility(View.VISIBLE);
                EQ_Photos_ChildFile_Activity.photo_btn_lay.setVisibility(View.GONE);
                notifyItemChanged(position);
                EQ_Photos_ChildFile_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }
            // The icon shows select-all only when every entry is selected. For example, with 3
            // items, selecting the third makes the size 3 and shows ic_select, while 2 of 3 shows
            // ic_unselect.
            if (EQ_Photos_ChildFile_Activity.selected_hide_media_dataList.size() == media_dataList.size()) {
                EQ_Photos_ChildFile_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));
            } else {
                EQ_Photos_ChildFile_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
                // Removing the last selected entry leaves selection mode. It clears IsLongClick,
                // restores the normal menu items and rebinds all tiles so their unselected markers
                // disappear.
                if (EQ_Photos_ChildFile_Activity.selected_hide_media_dataList.size() == 0) {
                    IsLongClick = false;
                    EQ_Photos_ChildFile_Activity.selecter.setVisible(false);
                    EQ_Photos_ChildFile_Activity.back.setVisible(false);
                    EQ_Photos_ChildFile_Activity.delete_item.setVisible(false);
                    EQ_Photos_ChildFile_Activity.unhide.setVisible(false);
                    EQ_Photos_ChildFile_Activity.delete.setVisible(true);
                    EQ_Photos_ChildFile_Activity.name.setVisible(true);
                    EQ_Photos_ChildFile_Activity.size.setVisible(true);
                    EQ_Photos_ChildFile_Activity.date.setVisible(true);
                    holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // One tile per entry in the list given to the constructor.
        return media_dataList.size();
    }

    /**
     * Holds the thumbnail, the selected and unselected markers, and the folder title and count
     * views from single_item_folder_image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView images_set, iv_selected, iv_unselected;
        TextView tv_folder_title;
        ConstraintLayout linear_folder_count;
        TextView tv_folder_item_count;

        public ViewHolder(View itemView) {
            super(itemView);
            this.images_set = itemView.findViewById(R.id.iv_imaegs);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            iv_unselected = itemView.findViewById(R.id.iv_unselect);
            this.tv_folder_title = itemView.findViewById(R.id.tv_folder_title);
            this.tv_folder_item_count = itemView.findViewById(R.id.folder_item_count);
            this.linear_folder_count = itemView.findViewById(R.id.linear_folder_count);
        }
    }
    /**
     * Receives the position given to showAD_With_Position when the ad closes. It opens the image
     * viewer there with type 0 and the adapter's full list.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {

        @Override
        public void onAdClose(int position) {
            Intent intent = new Intent(activity, EQ_Image_Show_Activity.class);
            intent.putExtra("pos", position);
            intent.putExtra("type", 0);
            // The whole list is sent, so the viewer can page through all entries starting from
            // "pos".
            intent.putExtra("photodata", media_dataList);
            activity.startActivity(intent);
        }
    }
}
