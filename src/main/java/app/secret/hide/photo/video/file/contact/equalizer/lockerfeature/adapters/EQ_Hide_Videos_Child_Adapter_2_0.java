/*
 * Binds a mixed RecyclerView list of hidden video folders, hidden videos and native ad slots, and
 * picks each row's layout from the class of its entry in media_dataList. Tapping a folder or video
 * stores in viewtype which kind was tapped, then asks the interstitial to show with a position;
 * AdCloseInter later reads viewtype and opens either the folder screen or the video player. A long
 * press turns on selection mode (IsLongClick), and the two add/remove selection methods keep the
 * static selection list and menu items of Video_Folder_Activity_2_0 in step, leaving selection
 * mode when that list empties. Each Facebook ad slot loads once and is tracked in
 * requestedFacebookAds, while a Google slot holds an AdLoader.Builder until a load succeeds and
 * the loaded ad replaces it in the same list.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_VideoPlayer_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.video.EQ_Videos_Activity_2_0;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.video.Video_Folder_Activity_2_0;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MMedia;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.utils.FileUtils;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jaltanix.ads.CustomInterstitial;
import com.jaltanix.ads.CustomNativeAd;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The constructor stores the caller's lists by reference, not as copies, so when showAdGoogle
 * swaps a loaded ad into media_dataList, the caller's list changes too.
 */
public class EQ_Hide_Videos_Child_Adapter_2_0 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    /**
     * Mixed rows in display order: MMedia entries for folders and videos, Facebook NativeAd
     * objects, and Google entries that are either a loaded Google native ad or an AdLoader.Builder
     * waiting to load.
     */
    ArrayList<Object> media_dataList;
    /**
     * Fixed at construction and compared with the size of the shared selection list; when the two
     * are equal, the select-all icon shows as selected.
     */
    int listSize;
    LayoutInflater inflater;

    public OnOptionClick mOnOptionClick;

    /**
     * Selection mode flag. A long press sets it, and the selection methods clear it once nothing
     * is selected. Binding reads it to show or hide the unselected marker and to decide whether a
     * tap toggles selection or opens the item.
     */
    public boolean IsLongClick = false;
    /**
     * View types returned by getItemViewType: folder and video come from MMedia entries, 2 from
     * Facebook ads, and 3 from any other entry.
     */
    private static final int CONTENT_TYPE_VIDEO = 0;
    private static final int CONTENT_TYPE_FOLDER = 1;
    private static final int AD_TYPE_FACEBOOK = 2;
    private static final int AD_TYPE_GOOGLE = 3;
    /**
     * Shared by folder and video taps; its close callback is AdCloseInter, which turns the closed
     * ad's position back into the screen to open.
     */
    CustomInterstitial customInterstitial;

    /**
     * Only the videos, without folders or ads. Interstitial positions for video taps and the
     * player's position extra are indexes into this list, not adapter positions.
     */
    ArrayList<MMedia> list = new ArrayList<>();
    /**
     * Facebook ads whose load has already been started, so that each loads only once.
     */
    private final Set<NativeAd> requestedFacebookAds = new HashSet<>();

    /**
     * Called from a folder row's more button with the tapped view and that folder's MMedia.
     */
    public interface OnOptionClick {
        void onOptionClick(View view, MMedia media);
    }

    public EQ_Hide_Videos_Child_Adapter_2_0(Activity activity, ArrayList<MMedia> list,
                                            ArrayList<Object> media_dataList, int listSize,
                                            OnOptionClick onOptionClick) {
        this.activity = activity;
        this.media_dataList = media_dataList;
        this.list = list;
        this.listSize = listSize;
        inflater = LayoutInflater.from(activity);
        mOnOptionClick = onOptionClick;

        // The interstitial is built with the video-folder-click keys, and its load call runs at
        // construction, before any row can be tapped.
        customInterstitial = new CustomInterstitial(activity, SetAdData.SHOW_INTER_VIDEO_FOLDER_CLICK,
                SetAdData.KEY_GOOGLE_INTER_VIDEO_FOLDER_CLICK, SetAdData.KEY_FACEBOOK_INTER_VIDEO_FOLDER_CLICK,
                true, new AdCloseInter());
        customInterstitial.loadInterAdWithPosition();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Folder and video rows use their own layouts. Both ad types share one shimmer container
        // layout and AdViewHolder, so one holder can be rebound between Facebook and Google slots.
        if (viewType == CONTENT_TYPE_FOLDER)
            holder = new FolderViewHolder(inflater.inflate(R.layout.single_item_folder_video, parent, false));
        else if (viewType == CONTENT_TYPE_VIDEO)
            holder = new VideoViewHolder(inflater.inflate(R.layout.video_item_layout, parent, false));
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_container_shimmer_50dp, parent, false);
            return new AdViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == CONTENT_TYPE_FOLDER) {

            // Casting is safe here only because getItemViewType returned the folder type for an
            // MMedia entry at this position.
            MMedia media = (MMedia) media_dataList.get(position);
            FolderViewHolder folder_holder = (FolderViewHolder) holder;
            folder_holder.tv_folder_title.setText(media.getChildFolderShowName());

            folder_holder.tv_folder_title.setVisibility(View.VISIBLE);

            // The folder on disk is named by its encrypted name under FileUtils.VIDEO_FILE, while
            // the title above shows the readable name.
            File file = new File(FileUtils.VIDEO_FILE.getAbsolutePath() + "/" + media.getChildFolderEncryptName());
            File[] listFile = file.listFiles();

            try {
                Glide.with(activity).load(R.drawable.ic_folder).into(folder_holder.images_set);
                // listFiles returns null when the folder is missing or not a directory. In that
                // case the count text is cleared.
                if (listFile != null) {
                    // Counts every entry listFiles returns, subfolders included; for example,
                    // three videos and one subfolder show as "4 files".
                    int length = listFile.length;
                    folder_holder.tv_folder_item_count.setText(length + " files");
                } else {
                    folder_holder.tv_folder_item_count.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Outside selection mode a tap does not open the folder directly; the open happens in
            // AdCloseInter once the interstitial reports it closed.
            folder_holder.itemView.setOnClickListener(view -> {

                if (IsLongClick) {
                    addRemoveSelectionListFolder(folder_holder, position);
                } else {
                    // viewtype must be set before showAD_With_Position, because AdCloseInter reads
                    // it to tell a folder position from a video position. Folders pass the adapter
                    // position, which AdCloseInter looks up in media_dataList.
                    viewtype = 1;
                    customInterstitial.showAD_With_Position(position);
                }
            });

            // Entering selection mode swaps the toolbar's menu items, selecting/back/delete/unhide
            // on and the sort items off, then selects this row.
            folder_holder.itemView.setOnLongClickListener(view -> {
                IsLongClick = true;
                Video_Folder_Activity_2_0.selecter.setVisible(true);
                Video_Folder_Activity_2_0.back.setVisible(true);
                Video_Folder_Activity_2_0.delete_item.setVisible(true);
                Video_Folder_Activity_2_0.unhide.setVisible(true);

                Video_Folder_Activity_2_0.delete.setVisible(false);
                Video_Folder_Activity_2_0.name.setVisible(false);
                Video_Folder_Activity_2_0.size.setVisible(false);
                Video_Folder_Activity_2_0.date.setVisible(false);

                addRemoveSelectionListFolder(folder_holder, position);

                // A full refresh is needed so every row rebinds and shows its unselected marker,
                // not only the pressed one.
                notifyDataSetChanged();
                return true;
            });

            // Selection is looked up in the activity's static list on each bind, so recycled
            // holders show the right highlight for their new position.
            if (Video_Folder_Activity_2_0.selectedHideMediaDataList.contains(media_dataList.get(position))) {
                folder_holder.iv_selected.setVisibility(View.VISIBLE);
                folder_holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            } else {
                folder_holder.iv_selected.setVisibility(View.GONE);
                folder_holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            // Outside selection mode the background is reset to the plain colour even for a row
            // still in the selection list, so the highlight shows only in selection mode.
            if (IsLongClick) {
                folder_holder.iv_unselected.setVisibility(View.VISIBLE);
            } else {
                folder_holder.iv_unselected.setVisibility(View.GONE);
                folder_holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            folder_holder.more.setOnClickListener(view -> {
                mOnOptionClick.onOptionClick(view, media);
            });
        } else if (getItemViewType(position) == CONTENT_TYPE_VIDEO) {

            MMedia media = (MMedia) media_dataList.get(position);
            VideoViewHolder video_holder = (VideoViewHolder) holder;
            // Glide loads the stored hidden file by its full path; the label below uses the name
            // the file had before it was hidden.
            Glide.with(activity).load(media.getNewPath() + "/" + media.getNewFileName()).into(video_holder.images_set);
            video_holder.itemDisplayName.setText(media.getOldFileName());

            File videoFile = new File(media.getNewPath() + "/" + media.getNewFileName());
            long file_size_in_bytes = videoFile.length(); //returns 0 if file not found

            // A missing file has length 0, so it shows with whatever Helper.formatSize gives for
            // zero bytes, and binding goes on without an error.
            video_holder.itemSize1.setText(Helper.formatSize(file_size_in_bytes));

            if (Video_Folder_Activity_2_0.selectedHideMediaDataList.contains(media_dataList.get(position))) {
                video_holder.iv_selected.setVisibility(View.VISIBLE);
                video_holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            } else {
                video_holder.iv_selected.setVisibility(View.GONE);
                video_holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            if (IsLongClick) {
                video_holder.iv_unselected.setVisibility(View.VISIBLE);
            } else {
                video_holder.iv_unselected.setVisibility(View.GONE);
                video_holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            String time = null;
            // The duration is read on every bind by opening the file and handing its descriptor to
            // MediaMetadataRetriever; try-with-resources closes the stream after the read.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try (FileInputStream inputStream = new FileInputStream(media.getNewPath() + "/" + media.getNewFileName())) {
                mmr.setDataSource(inputStream.getFD());
                // Any failure to open or parse the file is caught, leaving time null, so the row
                // shows the zero duration below.
                time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } catch (Exception e) {
                e.getMessage();
            } finally {
                try {
                    // Release runs in finally so the retriever is freed whether or not the read
                    // worked.
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (time == null) {
                video_holder.tv_duration.setText("00:00:00");
            } else {
                // The duration metadata is in milliseconds, so formatLength turns it into hours,
                // minutes and seconds.
                video_holder.tv_duration.setText(formatLength(Long.parseLong(time)));
            }

            video_holder.itemView.setOnClickListener(view -> {

                if (IsLongClick) {
                    addRemoveSelectionListVideo(video_holder, position);
                } else {
                    // The interstitial position must index the video-only list, so the tapped
                    // video is found there by comparing full paths. For example, a video at
                    // adapter position 5, after two folders and an ad, that matches list index 2
                    // passes 2. With no match, index 0 is used; with several matches, the last one
                    // wins.
                    int currentAdIndex = 0;
                    viewtype = 0;

                    // The interstitial position refers to the video list, not the mixed adapter list
                    String mainPath = ((MMedia) media_dataList.get(position)).getNewPath() + "/"
                            + ((MMedia) media_dataList.get(position)).getNewFileName();
                    for (int i = 0; i < list.size(); i++) {

                        String currentPath = list.get(i).getNewPath() + "/" + list.get(i).getNewFileName();

                        if (currentPath.equals(mainPath)) {
                            currentAdIndex = i;
                        }
                    }
                    customInterstitial.showAD_With_Position(currentAdIndex);
                }
            });

            // Same menu switch as the folder long press, but the row is toggled with the video
            // selection method.
            video_holder.itemView.setOnLongClickListener(view -> {
                IsLongClick = true;
                Video_Folder_Activity_2_0.selecter.setVisible(true);
                Video_Folder_Activity_2_0.back.setVisible(true);
                Video_Folder_Activity_2_0.delete_item.setVisible(true);
                Video_Folder_Activity_2_0.unhide.setVisible(true);

                Video_Folder_Activity_2_0.delete.setVisible(false);
                Video_Folder_Activity_2_0.name.setVisible(false);
                Video_Folder_Activity_2_0.size.setVisible(false);
                Video_Folder_Activity_2_0.date.setVisible(false);

                addRemoveSelectionListVideo(video_holder, position);

                notifyDataSetChanged();
                return true;
            });
        } else if (getItemViewType(position) == AD_TYPE_FACEBOOK) {
            // With no network the shimmer is hidden and no ad load starts. The container is left
            // as it is.
            if (Helper.isNetworkConnected(activity)) {
                AdViewHolder shimmerAdViewHolder = (AdViewHolder) holder;
                showFacebookNativeAd(activity, shimmerAdViewHolder.linearAd, shimmerAdViewHolder.shimmerFrameLayout, position, media_dataList);
            } else {
                AdViewHolder shimmerAdViewHolder = (AdViewHolder) holder;
                shimmerAdViewHolder.shimmerFrameLayout.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == AD_TYPE_GOOGLE) {
            if (Helper.isNetworkConnected(activity)) {
                AdViewHolder shimmerAdViewHolder = (AdViewHolder) holder;
                showAdGoogle(activity, shimmerAdViewHolder.linearAd, shimmerAdViewHolder.shimmerFrameLayout, position, media_dataList);
            } else {
                AdViewHolder shimmerAdViewHolder = (AdViewHolder) holder;
                shimmerAdViewHolder.shimmerFrameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds hh:mm:ss from milliseconds by taking whole hours, then the minutes and seconds left
     * over. For example, 3725000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds,
     * so "01:02:05". Hours are not wrapped, so 100 hours prints as three digits.
     */
    public static String formatLength(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    private void showFacebookNativeAd(Activity activity, LinearLayout frameLayout,
                                      ShimmerFrameLayout main_shimmer, int pos, List<Object> nativeAds) {
        NativeAd nativeAd = (NativeAd) nativeAds.get(pos);
        // The container is tagged with the position it is bound to, so a late load callback can
        // tell whether this recycled view still shows the same slot.
        frameLayout.setTag(pos);
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the shimmer slides up by its own height and fades out over 1000 ms,
                // then is set to GONE so it no longer takes up space.
                Log.e("TAG", "onError: " + adError.getErrorMessage());
                main_shimmer.animate()
                        .translationY(-main_shimmer.getHeight())
                        .alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                main_shimmer.setVisibility(View.GONE);
                            }
                        });

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // If the holder has been rebound to another position since the load began, the tag
                // differs and the loaded ad is not drawn into a row it no longer belongs to.
                if (!Integer.valueOf(pos).equals(frameLayout.getTag())) {
                    return;
                }
                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.ad_facebook_layout_50_dp, null);
                CustomNativeAd.fillDataFacebookNative(activity, nativeAd, adView);

                frameLayout.setVisibility(View.VISIBLE);
                main_shimmer.setVisibility(View.GONE);
                // The container is cleared before adding, so an ad view left from an earlier bind
                // is not stacked with the new one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // requestedFacebookAds holds every Facebook ad that has started a load, so each slot loads
        // once, whatever order the slots are bound in. Rebinding while scrolling back does not
        // request the ad again; the ad shows only if it is already loaded.
        if (requestedFacebookAds.add(nativeAd)) {
            // The listener is attached only on this first request, so onAdLoaded and onError fire
            // for the view that made the request.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
            main_shimmer.setVisibility(View.VISIBLE);
            main_shimmer.startShimmer();
            frameLayout.removeAllViews();
        } else {
            // Rebind of a slot already requested: the container is cleared, and the ad view is
            // rebuilt only if the ad has finished loading. Otherwise the row stays empty here, and
            // the shimmer's state is not changed.
            frameLayout.removeAllViews();
            if (nativeAd.isAdLoaded()) {
                LinearLayout adView2 = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.ad_facebook_layout_50_dp, null);
                CustomNativeAd.fillDataFacebookNative(activity, nativeAd, adView2);
                frameLayout.addView(adView2);
                frameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showAdGoogle(Activity activity, LinearLayout main_add_layout,
                              ShimmerFrameLayout shimmerFrameLayout, int pos,
                              List<Object> list) {
        // A fresh NativeAdView is inflated on every bind because it is added to this holder's
        // container, which is cleared first.
        NativeAdView nAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_google_layout_50_dp, null);
        main_add_layout.setTag(pos);
        // A Google slot that loaded earlier already holds the native ad in the list, so it is
        // filled at once with no new request.
        if (list.get(pos) instanceof com.google.android.gms.ads.nativead.NativeAd) {
            main_add_layout.removeAllViews();
            CustomNativeAd.fillDataGoogleAd((com.google.android.gms.ads.nativead.NativeAd) list.get(pos), nAdView);
            main_add_layout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.setVisibility(View.GONE);
            main_add_layout.addView(nAdView);
        } else {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            main_add_layout.removeAllViews();
            // Otherwise the slot holds the AdLoader.Builder that the list was built with. It is
            // used to start a load, and the shimmer shows until that load ends.
            AdLoader.Builder builder = (AdLoader.Builder) list.get(pos);
            AdLoader adLoader = builder.forNativeAd(unifiedNativeAd -> {
                        // Replace the loader placeholder with the loaded native ad
                        list.remove(pos);
                        list.add(pos, unifiedNativeAd);
                        // The list entry is replaced before this check, so even when the row has
                        // been recycled the loaded ad is cached and the next bind of this position
                        // takes the filled branch.
                        if (!Integer.valueOf(pos).equals(main_add_layout.getTag())) {
                            return;
                        }
                        CustomNativeAd.fillDataGoogleAd((com.google.android.gms.ads.nativead.NativeAd) list.get(pos), nAdView);
                        shimmerFrameLayout.setVisibility(View.GONE);
                        main_add_layout.setVisibility(View.VISIBLE);
                        main_add_layout.removeAllViews();
                        main_add_layout.addView(nAdView);
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Failure hides the shimmer with the same slide-and-fade as the
                            // Facebook path and leaves the builder in the list, so a later bind
                            // requests again.
                            shimmerFrameLayout.animate()
                                    .translationY(-shimmerFrameLayout.getHeight())
                                    .alpha(0.0f)
                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            shimmerFrameLayout.setVisibility(View.GONE);
                                        }
                                    });
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Toggles the folder at this position in the activity's static selection list and updates its
     * check mark and background at once, without a rebind. The bottom button bar is shown first
     * and swapped back to the floating button if the toggle leaves nothing selected.
     */
    public void addRemoveSelectionListFolder(FolderViewHolder holder, int position) {
        MMedia media = (MMedia) media_dataList.get(position);
        try {
            holder.iv_selected.setVisibility(View.VISIBLE);

            Video_Folder_Activity_2_0.floating_btn_photo.setVisibility(View.GONE);
            Video_Folder_Activity_2_0.photo_btn_lay.setVisibility(View.VISIBLE);

            if (Video_Folder_Activity_2_0.selectedHideMediaDataList.contains(media_dataList.get(position))) {
                Video_Folder_Activity_2_0.selectedHideMediaDataList.remove(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.GONE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            } else {
                Video_Folder_Activity_2_0.selectedHideMediaDataList.add(media);
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            }

            // An empty selection restores the floating button and rebinds this row.
            if (Video_Folder_Activity_2_0.selectedHideMediaDataList.size() == 0) {
                Video_Folder_Activity_2_0.floating_btn_photo.setVisibility(View.VISIBLE);
                Video_Folder_Activity_2_0.photo_btn_lay.setVisibility(View.GONE);
                notifyItemChanged(position);
                Video_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }

            // The select-all icon shows as selected only when the selection count equals listSize.
            // For example, with listSize 4, picking the fourth item switches the icon on, and
            // removing any one switches it off.
            if (Video_Folder_Activity_2_0.selectedHideMediaDataList.size() == listSize) {
                Video_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));
            } else {
                Video_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));

                if (Video_Folder_Activity_2_0.selectedHideMediaDataList.size() == 0) {
                    // Removing the last selected item leaves selection mode: the flag is cleared,
                    // the toolbar items go back to the sort set, and a full refresh hides every
                    // unselected marker.
                    IsLongClick = false;

                    Video_Folder_Activity_2_0.selecter.setVisible(false);
                    Video_Folder_Activity_2_0.back.setVisible(false);
                    Video_Folder_Activity_2_0.delete_item.setVisible(false);
                    Video_Folder_Activity_2_0.unhide.setVisible(false);

                    Video_Folder_Activity_2_0.delete.setVisible(true);
                    Video_Folder_Activity_2_0.name.setVisible(true);
                    Video_Folder_Activity_2_0.size.setVisible(true);
                    Video_Folder_Activity_2_0.date.setVisible(true);

                    holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));

                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any exception during the toggle is caught and dropped, so whatever UI steps already
            // ran stay as they are.
            e.getLocalizedMessage();
        }
    }

    /**
     * Same toggle as the folder version, but membership is tested with the MMedia read from
     * media_dataList, which is the same object the folder version reads again from the list.
     */
    public void addRemoveSelectionListVideo(VideoViewHolder holder, int position) {
        MMedia media = (MMedia) media_dataList.get(position);
        try {
            holder.iv_selected.setVisibility(View.VISIBLE);
            Video_Folder_Activity_2_0.floating_btn_photo.setVisibility(View.GONE);
            Video_Folder_Activity_2_0.photo_btn_lay.setVisibility(View.VISIBLE);
            if (Video_Folder_Activity_2_0.selectedHideMediaDataList.contains(media)) {
                Video_Folder_Activity_2_0.selectedHideMediaDataList.remove(media);
                holder.iv_selected.setVisibility(View.GONE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            } else {
                Video_Folder_Activity_2_0.selectedHideMediaDataList.add(media);
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            }

            if (Video_Folder_Activity_2_0.selectedHideMediaDataList.size() == 0) {
                Video_Folder_Activity_2_0.floating_btn_photo.setVisibility(View.VISIBLE);
                Video_Folder_Activity_2_0.photo_btn_lay.setVisibility(View.GONE);
                notifyItemChanged(position);
                Video_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }

            // Videos and folders share the one selection list and the one listSize comparison, so
            // both kinds count toward select-all.
            if (Video_Folder_Activity_2_0.selectedHideMediaDataList.size() == listSize) {
                Video_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));
            } else {
                Video_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));

                if (Video_Folder_Activity_2_0.selectedHideMediaDataList.size() == 0) {
                    IsLongClick = false;

                    Video_Folder_Activity_2_0.selecter.setVisible(false);
                    Video_Folder_Activity_2_0.back.setVisible(false);
                    Video_Folder_Activity_2_0.delete_item.setVisible(false);
                    Video_Folder_Activity_2_0.unhide.setVisible(false);

                    Video_Folder_Activity_2_0.delete.setVisible(true);
                    Video_Folder_Activity_2_0.name.setVisible(true);
                    Video_Folder_Activity_2_0.size.setVisible(true);
                    Video_Folder_Activity_2_0.date.setVisible(true);

                    holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // Counts every row, ads included, because ads sit inside media_dataList rather than being
        // inserted by position arithmetic.
        return media_dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the entry's class: an MMedia is a folder when getIsDirectory equals
        // MMedia.DIR_FOLDER and a video otherwise, and a Facebook NativeAd is the Facebook type.
        // Every other object, a loaded Google ad or an AdLoader.Builder, falls through to the
        // Google type.
        if (media_dataList.get(position) instanceof MMedia) {
            if (((MMedia) media_dataList.get(position)).getIsDirectory() == MMedia.DIR_FOLDER) {
                return CONTENT_TYPE_FOLDER;
            }
            return CONTENT_TYPE_VIDEO;
        } else if (media_dataList.get(position) instanceof NativeAd) {
            return AD_TYPE_FACEBOOK;
        }
        return AD_TYPE_GOOGLE;
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {

        ImageView images_set;
        ImageView iv_selected, iv_unselected, more;
        LinearLayout is_selected;
        TextView tv_folder_title, tv_folder_item_count;
        ConstraintLayout linear_folder_count;

        public FolderViewHolder(View itemView) {
            super(itemView);
            images_set = itemView.findViewById(R.id.iv_imaegs);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            iv_unselected = itemView.findViewById(R.id.iv_unselect);
            more = itemView.findViewById(R.id.more);
            is_selected = itemView.findViewById(R.id.is_selected);
            tv_folder_title = itemView.findViewById(R.id.tv_folder_title);
            tv_folder_item_count = itemView.findViewById(R.id.folder_item_count);
            linear_folder_count = itemView.findViewById(R.id.linear_folder_count);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView images_set;
        ImageView iv_selected, iv_unselected;
        LinearLayout is_selected;
        TextView tv_duration;
        TextView itemDisplayName;
        TextView itemSize1;
        RelativeLayout itemVideoView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            itemVideoView = itemView.findViewById(R.id.itemVideoView);
            images_set = itemView.findViewById(R.id.itemThumbnail1);
            tv_duration = itemView.findViewById(R.id.itemLength1);
            itemDisplayName = itemView.findViewById(R.id.itemDisplayName1);
            itemSize1 = itemView.findViewById(R.id.itemSize1);

            is_selected = itemView.findViewById(R.id.is_selected);
            iv_selected = itemView.findViewById(R.id.iv_selected1);
            iv_unselected = itemView.findViewById(R.id.iv_unselect1);
        }
    }

    /**
     * Set by the tap handlers just before the interstitial is shown and read by AdCloseInter: 0
     * means the position indexes list for a video, 1 means it is an adapter position for a folder.
     */
    int viewtype = 0;

    /**
     * Runs when the interstitial reports it closed, with the position it was given, and opens the
     * screen that the last tap asked for.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
        @Override
        public void onAdClose(int position) {
            Intent intent;
            if (viewtype == 0) {
                // For videos the position indexes the video-only list, matching the index worked
                // out in the video tap handler.
                MMedia media = list.get(position);
                intent = new Intent(activity, EQ_VideoPlayer_Activity.class);
                intent.putExtra("videoPath", media.getNewPath() + "/" + media.getNewFileName());
                intent.putExtra("position", position);
                // The player gets the whole video list and this index, along with the file path.
                intent.putExtra("videoDataList", list);
            } else {
                // For folders the position is an adapter position into media_dataList, and the
                // folder screen gets the encrypted folder name for the disk path and the readable
                // name for display.
                MMedia media = (MMedia) media_dataList.get(position);
                intent = new Intent(activity, EQ_Videos_Activity_2_0.class);
                intent.putExtra("folderPath", media.getChildFolderEncryptName());
                intent.putExtra("folderShowName", media.getChildFolderShowName());
            }
            activity.startActivity(intent);
        }
    }
}
