/*
 * Shows one mixed list of hidden-audio folders, hidden audio files and native ad slots from
 * Facebook and Google, all held in the shared media_dataList. getItemViewType chooses the row kind
 * from each element's runtime type, and onBindViewHolder fills the row: folders get a file count,
 * audio rows get embedded art and a duration, and ad slots load lazily. A normal tap sets the
 * viewtype field and then asks customInterstitial to show an ad. AdCloseInter reads viewtype when
 * the ad closes and either opens the folder screen or plays the song in a dialog. A long press
 * enters a selection mode that this adapter shares with Audio_Folder_Activity_2_0 through that
 * activity's static menu items and its selectedHideMediaDataList.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.audio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters.AdViewHolder;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.MMedia;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.utils.FileUtils;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jaltanix.ads.CustomInterstitial;
import com.jaltanix.ads.CustomNativeAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * media_dataList is the same list object the caller passed in, not a copy, so showAdGoogle's swap
 * of a loader for a loaded ad is visible to the caller too.
 */
public class EQ_Hide_Audio_Child_Adapter_2_0 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * folder or audio as an ad slot, so both ad codes share one holder layout.
     */
    private static final int CONTENT_TYPE_FOLDER = 1;
    private static final int CONTENT_TYPE_AUDIO = 0;
    private static final int AD_TYPE_FACEBOOK = 2;
    private static final int AD_TYPE_GOOGLE = 3;

    /**
     * Invoked only from the folder row's "more" button, with the folder's MMedia.
     */
    public OnOptionClick mOnOptionClick;
    /**
     * Selection-mode flag: while true, taps toggle selection instead of opening; set by any long
     * press and cleared when the selection becomes empty.
     */
    public boolean IsLongClick = false;
    /**
     * A new MediaPlayer is created on every song_Play_Dialog call, replacing the reference held
     * here.
     */
    public MediaPlayer player;
    ArrayList<MMedia> list;
    ArrayList<Object> media_dataList;
    LayoutInflater inflater;
    /**
     * Compared with the selection size to pick the select-all icon; with listSize 5, selecting the
     * fifth item switches the icon to ic_select.
     */
    int listSize;
    Activity activity;
    CustomInterstitial customInterstitial;
    /**
     * Holds every Facebook NativeAd whose loadAd has been called, so showFacebookNativeAd can tell
     * a first bind from a rebind.
     */
    private final Set<NativeAd> requestedFacebookAds = new HashSet<>();
    /**
     * 0 means the last tap was on a folder and 1 means it was on an audio row; AdCloseInter reads
     * it after the interstitial closes to decide what to open.
     */
    int viewtype = 0;
    /**
     * The seek-bar updater of the current dialog, held as a field so the close, cancel and dismiss
     * handlers can remove it from the handler.
     */
    Runnable runnable = null;
    /**
     * Time of the last accepted audio tap, from elapsedRealtime; only audio rows use this
     * one-second debounce.
     */
    private long mLastClickTime;

    /**
     * Preloading the interstitial at construction lets the first tap show an ad; AdCloseInter
     * later receives the position passed to showAD_With_Position.
     */
    public EQ_Hide_Audio_Child_Adapter_2_0(final Activity context, ArrayList<MMedia> list, ArrayList<Object> object, int listSize, final OnOptionClick mOnOptionClick) {
        this.activity = context;
        this.media_dataList = object;
        this.list = list;
        this.listSize = listSize;
        this.inflater = LayoutInflater.from(context);
        this.mOnOptionClick = mOnOptionClick;
        customInterstitial = new CustomInterstitial(activity, SetAdData.SHOW_INTER_AUDIO_ACTIVITY, SetAdData.KEY_GOOGLE_INTER_AUDIO_ACTIVITY, SetAdData.KEY_FACEBOOK_INTER_AUDIO_ACTIVITY, true, new AdCloseInter());
        customInterstitial.loadInterAdWithPosition();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Folder and audio rows get their own layouts; both ad kinds use the shimmer container,
        // and the ad is inflated into it later.
        if (viewType == CONTENT_TYPE_FOLDER) {
            return new FolderViewHolder(inflater.inflate(R.layout.single_item_folder_video, parent, false));
        } else if (viewType == CONTENT_TYPE_AUDIO) {
            return new AudioViewHolder(inflater.inflate(R.layout.hide_audio_list, parent,false));
        }  else {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_container_shimmer_50dp, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType is evaluated again here, so the cast below relies on the element still
        // being a folder MMedia at this position.
        if (getItemViewType(position) == CONTENT_TYPE_FOLDER) {
            final MMedia media = (MMedia) media_dataList.get(position);

            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            folderViewHolder.tv_folder_title.setText(media.getChildFolderShowName());
            folderViewHolder.tv_folder_title.setVisibility(View.VISIBLE);


            // The folder on disk is the AUDIO_FILE root plus the encrypted name, while the title
            // shows the display name; the two names are kept separately in MMedia.
            File dir = new File(FileUtils.AUDIO_FILE.getAbsolutePath() + "/" + media.getChildFolderEncryptName());


            File[] files = dir.listFiles();
            try {
                Glide.with(activity).load(R.drawable.ic_folder).into(folderViewHolder.images_set);
                // listFiles() returns null when the encrypted folder is missing or is not a
                // directory. In that case the count text is cleared.
                if (files != null) {
                    int length = files.length;
                    // The count is every entry listFiles returns, subfolders included; a folder
                    // with 3 entries shows "3 files".
                    folderViewHolder.tv_folder_item_count.setText(length + " files");
                } else {
                    folderViewHolder.tv_folder_item_count.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The listener captures the bind-time position, so a click uses the position from the
            // last bind of this holder.
            folderViewHolder.itemView.setOnClickListener(view -> {
                if (IsLongClick) {
                    addRemoveSelectionListFolder(folderViewHolder, position);
                    return;
                }

                // viewtype must be set before the ad is shown, because AdCloseInter reads it to
                // open the folder activity for this position.
                viewtype = 0;
                customInterstitial.showAD_With_Position(position);

            });
            // Entering selection mode shows the selection actions, hides the sort and delete
            // items, and toggles this row. notifyDataSetChanged then rebinds every row so each one
            // shows its unselected marker.
            folderViewHolder.itemView.setOnLongClickListener(view -> {
                IsLongClick = true;
                Audio_Folder_Activity_2_0.selecter.setVisible(true);
                Audio_Folder_Activity_2_0.back.setVisible(true);
                Audio_Folder_Activity_2_0.delete_item.setVisible(true);
                Audio_Folder_Activity_2_0.unhide.setVisible(true);
                Audio_Folder_Activity_2_0.delete.setVisible(false);
                Audio_Folder_Activity_2_0.name.setVisible(false);
                Audio_Folder_Activity_2_0.size.setVisible(false);
                Audio_Folder_Activity_2_0.date.setVisible(false);

                addRemoveSelectionListFolder(folderViewHolder, position);
                notifyDataSetChanged();
                return true;
            });


            // Selection state is re-derived from the shared list on each bind, so a recycled
            // holder never keeps another item's highlight.
            if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.contains(media_dataList.get(position))) {
                folderViewHolder.iv_selected.setVisibility(View.VISIBLE);
                folderViewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            } else {
                folderViewHolder.iv_selected.setVisibility(View.GONE);
                folderViewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            // Outside selection mode the else branch resets the background, overriding any
            // selected colour set just above.
            if (IsLongClick) {
                folderViewHolder.iv_unselected.setVisibility(View.VISIBLE);
            } else {
                folderViewHolder.iv_unselected.setVisibility(View.GONE);
                folderViewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            folderViewHolder.more.setOnClickListener(view -> mOnOptionClick.onOptionClick(view, media));
        } else if (getItemViewType(position) == CONTENT_TYPE_AUDIO) {
            final MMedia media = (MMedia) media_dataList.get(position);
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;

            // When the file has no embedded picture, bitmap stays null. When setDataSource throws,
            // the headphones drawable is decoded instead, and Glide then rounds and crops
            // whichever bitmap results.
            Bitmap bitmap = null;
            MediaMetadataRetriever media_url = new MediaMetadataRetriever();
            try {
                media_url.setDataSource(media.getNewPath() + "/" + media.getNewFileName());
                byte[] art = media_url.getEmbeddedPicture();

                if (art != null) {
                    bitmap = BitmapFactory.decodeByteArray(art, 0, art.length);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_headphones);
            } finally {
                try {
                    media_url.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Glide
                    .with(activity)
                    .asBitmap()
                    .load(bitmap)
                    .transform(new CenterCrop(), new RoundedCorners(7))
                    .placeholder(R.drawable.ic_headphones)
                    .into(audioViewHolder.iv_imaegs);

            // Duration stays 0 when the file cannot be opened or has no duration tag; parseInt of
            // a null string throws NumberFormatException, which the catch absorbs, so the row
            // shows "00:00:00".
            int currentDuration = 0;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                android.net.Uri uri = android.net.Uri.parse(media.getNewPath() + "/" + media.getNewFileName());
                mmr.setDataSource(activity, uri);
                String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                currentDuration = Integer.parseInt(durationStr);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            audioViewHolder.tv_audio_title.setText(media.getOldFileName());
            // The int duration is widened to long through a string round trip; for 3723000 ms the
            // label reads "01:02:03".
            audioViewHolder.tv_audio_length.setText(formatLength(Long.parseLong(String.valueOf(currentDuration))));

            audioViewHolder.itemView.setOnClickListener(view -> {
                if (IsLongClick) {
                    addRemoveSelectionListAudio(audioViewHolder, position);
                    return;
                }


                // viewtype is set before the debounce check, so even an ignored second tap leaves
                // it at 1.
                viewtype = 1;
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                customInterstitial.showAD_With_Position(position);

            });
            audioViewHolder.itemView.setOnLongClickListener(view -> {
                IsLongClick = true;
                Audio_Folder_Activity_2_0.selecter.setVisible(true);
                Audio_Folder_Activity_2_0.back.setVisible(true);
                Audio_Folder_Activity_2_0.delete_item.setVisible(true);
                Audio_Folder_Activity_2_0.unhide.setVisible(true);
                Audio_Folder_Activity_2_0.delete.setVisible(false);
                Audio_Folder_Activity_2_0.name.setVisible(false);
                Audio_Folder_Activity_2_0.size.setVisible(false);
                Audio_Folder_Activity_2_0.date.setVisible(false);

                addRemoveSelectionListAudio(audioViewHolder, position);
                notifyDataSetChanged();
                return true;
            });

            // Same selection rule as folders, but audio rows colour the whole itemView and reset
            // to black_bg rather than black_bg_tras.
            if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.contains(media)) {
                audioViewHolder.iv_selected.setVisibility(View.VISIBLE);
                audioViewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            } else {
                audioViewHolder.iv_selected.setVisibility(View.GONE);
                audioViewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
            }

            if (IsLongClick) {
                audioViewHolder.iv_unselect.setVisibility(View.VISIBLE);
            } else {
                audioViewHolder.iv_unselect.setVisibility(View.GONE);
                audioViewHolder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
            }

        } else if (getItemViewType(position) == AD_TYPE_FACEBOOK) {
            // Without a connection the shimmer is hidden and the slot stays empty; the ad object
            // is left untouched, so a later bind with a connection can still load it.
            if (Helper.isNetworkConnected(activity)) {
                showFacebookNativeAd(activity, ((AdViewHolder) holder).linearAd, ((AdViewHolder) holder).shimmerFrameLayout, position, media_dataList);
            } else {
                ((AdViewHolder) holder).shimmerFrameLayout.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == AD_TYPE_GOOGLE) {
            if (Helper.isNetworkConnected(activity)) {
                showAdGoogle(activity, ((AdViewHolder) holder).linearAd, ((AdViewHolder) holder).shimmerFrameLayout, position, media_dataList);
            } else {
                ((AdViewHolder) holder).shimmerFrameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hours are total hours, minutes are total minutes minus whole hours, and seconds are total
     * seconds minus whole minutes. For 3723000 ms that gives 1, 62-60=2 and 3723-3720=3, so
     * "01:02:03". Hours are not capped, so 90000000 ms gives "25:00:00".
     */
    public static String formatLength(long millis) {
        String text = "";

        text = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        return text;
    }

    private void showFacebookNativeAd(Activity activity, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, int position, List<Object> list) {
        // The cast holds because getItemViewType returns AD_TYPE_FACEBOOK only for NativeAd
        // entries.
        NativeAd nativeAd = (NativeAd) list.get(position);
        // The position tag marks which slot this container currently shows; callbacks compare
        // against it because a recycled container may have been rebound elsewhere.
        linearLayout.setTag(position);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "onError: " + adError.getErrorMessage());
                shimmerFrameLayout.animate()
                        .translationY(-shimmerFrameLayout.getHeight())
                        .alpha(0.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A load that finishes after the container was recycled for another position is
                // ignored here; the loaded ad is redrawn from the NativeAd object when its own
                // slot binds again.
                if (!Integer.valueOf(position).equals(linearLayout.getTag())) {
                    return;
                }
                // A fresh ad view is inflated each time with no parent, then added to the slot
                // after removeAllViews so only one ad view is present.
                LinearLayout nativeAdView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_facebook_layout_50_dp, null);
                CustomNativeAd.fillDataFacebookNative(activity, nativeAd, nativeAdView);


                linearLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.setVisibility(View.GONE);
                linearLayout.removeAllViews();
                linearLayout.addView(nativeAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };


        // load each ad once; otherwise reuse the loaded one
        if (requestedFacebookAds.add(nativeAd)) {
            // requestedFacebookAds holds every Facebook ad that has started a load, so each slot
            // loads once, whatever order the slots are bound in.
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
            // The shimmer runs while the first load is in flight and is hidden by onAdLoaded or
            // animated away by onError.
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            linearLayout.removeAllViews();
        } else {
            // Covers rebinding a slot that has started. An ad that has already loaded is
            // redrawn from the same NativeAd object. If it is still loading, the container is left
            // empty, and onAdLoaded fills it when the load finishes.
            linearLayout.removeAllViews();
            if (nativeAd.isAdLoaded()) {
                LinearLayout nativeAdView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_facebook_layout_50_dp, null);
                CustomNativeAd.fillDataFacebookNative(activity, nativeAd, nativeAdView);
                linearLayout.addView(nativeAdView);
                linearLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The list entry is either a loaded Google native ad or an AdLoader.Builder. A loaded ad is
     * drawn at once; a builder starts a load whose callback replaces the entry with the loaded ad.
     */
    private void showAdGoogle(Activity activity, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, int position, List<Object> list) {
        // The ad view is inflated on every bind and captured by the load callback, which fills and
        // attaches it when the ad arrives.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_google_layout_50_dp, null);
        linearLayout.setTag(position);
        if (list.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd) {
            // Loaded-ad path: the slot is cleared, filled and shown synchronously, and the shimmer
            // is hidden.
            linearLayout.removeAllViews();
            CustomNativeAd.fillDataGoogleAd((com.google.android.gms.ads.nativead.NativeAd) list.get(position), adView);
            linearLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.setVisibility(View.GONE);
            linearLayout.addView(adView);
        } else {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            linearLayout.removeAllViews();

            // replace the loader in the list with the loaded ad
            ((AdLoader.Builder) list.get(position)).forNativeAd(nativeAd -> {
                // The list entry is replaced whether or not the container still shows this
                // position, so the next bind of this slot takes the loaded-ad branch.
                list.remove(position);
                list.add(position, nativeAd);
                // If the container was rebound to another slot meanwhile, the ad is kept in the
                // list but not drawn here.
                if (!Integer.valueOf(position).equals(linearLayout.getTag())) {
                    return;
                }
                CustomNativeAd.fillDataGoogleAd((com.google.android.gms.ads.nativead.NativeAd) list.get(position), adView);
                shimmerFrameLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.removeAllViews();
                linearLayout.addView(adView);

            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Same failure animation as the Facebook path: a 1000 ms slide up and fade,
                    // then GONE.
                    shimmerFrameLayout.animate()
                            .translationY(-shimmerFrameLayout.getHeight())
                            .alpha(0.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Toggles one folder in the shared selection and updates the activity's bottom bar and
     * select-all icon; when the selection becomes empty it also leaves selection mode. Called by
     * both the tap and long-press handlers.
     */
    public void addRemoveSelectionListFolder(final FolderViewHolder holder, final int position) {
        final MMedia media = (MMedia) media_dataList.get(position);

        try {
            // The marker is made visible first and then set again by the toggle below, so the
            // final state follows the toggle.
            holder.iv_selected.setVisibility(View.VISIBLE);

            // Any toggle first swaps the floating button for the action bar; the empty-selection
            // check below swaps them back.
            Audio_Folder_Activity_2_0.floating_btn_audio.setVisibility(View.GONE);
            Audio_Folder_Activity_2_0.audio_btn_lay.setVisibility(View.VISIBLE);
            if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.contains(media_dataList.get(position))) {
                Audio_Folder_Activity_2_0.selectedHideMediaDataList.remove(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.GONE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            } else {
                // The MMedia is added by reference, so contains and remove on the shared list
                // depend on MMedia equality.
                Audio_Folder_Activity_2_0.selectedHideMediaDataList.add(media);
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            }
            // An empty selection restores the floating button and re-renders this row.
            if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.size() == 0) {
                Audio_Folder_Activity_2_0.floating_btn_audio.setVisibility(View.VISIBLE);
                Audio_Folder_Activity_2_0.audio_btn_lay.setVisibility(View.GONE);
                notifyItemChanged(position);
                Audio_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }
            // Equal to listSize means all items are selected; with 4 of 5 selected the else branch
            // keeps ic_unselect.
            if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.size() == listSize) {
                Audio_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));

            } else {
                Audio_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
                // Emptying the selection ends selection mode: the flag is cleared, the normal menu
                // items return, and every row is rebound so the unselected markers disappear.
                if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.size() == 0) {
                    IsLongClick = false;
                    Audio_Folder_Activity_2_0.selecter.setVisible(false);
                    Audio_Folder_Activity_2_0.back.setVisible(false);
                    Audio_Folder_Activity_2_0.delete_item.setVisible(false);
                    Audio_Folder_Activity_2_0.unhide.setVisible(false);
                    Audio_Folder_Activity_2_0.delete.setVisible(true);
                    Audio_Folder_Activity_2_0.name.setVisible(true);
                    Audio_Folder_Activity_2_0.size.setVisible(true);
                    Audio_Folder_Activity_2_0.date.setVisible(true);

                    holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Audio counterpart of the folder toggle with the same counting and exit rules; it colours
     * itemView with setting_color or black_bg instead of the is_selected layout.
     */
    public void addRemoveSelectionListAudio(final AudioViewHolder holder, final int position) {
        try {
            final MMedia media = (MMedia) media_dataList.get(position);

            holder.iv_selected.setVisibility(View.VISIBLE);

            Audio_Folder_Activity_2_0.floating_btn_audio.setVisibility(View.GONE);
            Audio_Folder_Activity_2_0.audio_btn_lay.setVisibility(View.VISIBLE);
            if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.contains(media)) {
                Audio_Folder_Activity_2_0.selectedHideMediaDataList.remove(media);
                holder.iv_selected.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
            } else {
                Audio_Folder_Activity_2_0.selectedHideMediaDataList.add(media);

                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));

            }
            if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.size() == 0) {
                Audio_Folder_Activity_2_0.floating_btn_audio.setVisibility(View.VISIBLE);
                Audio_Folder_Activity_2_0.audio_btn_lay.setVisibility(View.GONE);
                notifyItemChanged(position);
                Audio_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));

            }
            if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.size() == listSize) {
                Audio_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));

            } else {
                Audio_Folder_Activity_2_0.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
                if (Audio_Folder_Activity_2_0.selectedHideMediaDataList.size() == 0) {
                    IsLongClick = false;
                    Audio_Folder_Activity_2_0.selecter.setVisible(false);
                    Audio_Folder_Activity_2_0.back.setVisible(false);
                    Audio_Folder_Activity_2_0.delete_item.setVisible(false);
                    Audio_Folder_Activity_2_0.unhide.setVisible(false);
                    Audio_Folder_Activity_2_0.delete.setVisible(true);
                    Audio_Folder_Activity_2_0.name.setVisible(true);
                    Audio_Folder_Activity_2_0.size.setVisible(true);
                    Audio_Folder_Activity_2_0.date.setVisible(true);
                    holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.black_bg));
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    @Override
    public int getItemCount() {
        // The count includes ad entries, because ads sit in the same list as media.
        return media_dataList.size();
    }

    /**
     * A folder-flagged MMedia gives CONTENT_TYPE_FOLDER and any other MMedia gives audio. A
     * Facebook NativeAd gives AD_TYPE_FACEBOOK; every remaining object, whether a loaded Google ad
     * or an AdLoader.Builder, gives AD_TYPE_GOOGLE.
     */
    @Override
    public int getItemViewType(int position) {
        if (media_dataList.get(position) instanceof MMedia) {
            if (((MMedia) media_dataList.get(position)).getIsDirectory() == (MMedia.DIR_FOLDER)) {
                return CONTENT_TYPE_FOLDER;
            } else
                return CONTENT_TYPE_AUDIO;
        } else {
            if (media_dataList.get(position) instanceof NativeAd) {
                return AD_TYPE_FACEBOOK;
            } else
                return AD_TYPE_GOOGLE;
        }
    }

    /**
     * Callback for the folder "more" button, receiving the clicked view as an anchor and the
     * folder's MMedia.
     */
    public interface OnOptionClick {
        void onOptionClick(View v, MMedia media);
    }

    /**
     * Holds the folder row views; iv_unselected shows in selection mode and iv_selected shows when
     * the folder is selected.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView images_set;
        ImageView more;
        TextView tv_folder_title;
        LinearLayout is_selected;
        TextView tv_folder_item_count;

        ConstraintLayout linear_folder_count;
        ImageView iv_selected;
        ImageView iv_unselected;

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

    /**
     * Holds the audio row views; iv_imaegs receives the embedded art or the headphones image.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_selected, iv_unselect, iv_imaegs;
        TextView tv_audio_title, tv_audio_length;


        public AudioViewHolder(View itemView) {
            super(itemView);
            iv_imaegs = itemView.findViewById(R.id.iv_imaegs);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            iv_unselect = itemView.findViewById(R.id.iv_unselect);
            tv_audio_title = itemView.findViewById(R.id.tv_audio_title);
            tv_audio_length = itemView.findViewById(R.id.tv_audio_length);
        }
    }

    /**
     * Plays one hidden file in a dialog: a new MediaPlayer is prepared synchronously and started,
     * a handler loop moves the seek bar every second, and the close button, cancel and dismiss all
     * stop that loop and release the player.
     */
    public void song_Play_Dialog(final int position) {

        final Handler mHandler = new Handler();
        final MMedia media = (MMedia) media_dataList.get(position);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.custom_song_play_dialog);

        // The dialog is 95 percent of the width Helper reports and as tall as its content.
        dialog.getWindow().setLayout((int) (Helper.getWidth(activity) * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final TextView titleView = dialog.findViewById(R.id.song_title_name);
        final ImageView song_play_Pause = dialog.findViewById(R.id.play_pause_btn);
        final ImageView closeButton = dialog.findViewById(R.id.close_dialog);
        final SeekBar song_duration = dialog.findViewById(R.id.song_duration);

        player = new MediaPlayer();
        if (player.isPlaying()) {

            player.pause();
        }
        titleView.setText(media.getOldFileName());
        File file = new File(media.getNewPath() + "/" + media.getNewFileName());
        // Playback is attempted only when the file exists; otherwise the player stays unprepared
        // and the button shows the play icon.
        if (file.exists()) {
            try {
                player.setDataSource(media.getNewPath() + "/" + media.getNewFileName());
                // prepare blocks until the file is ready; an IOException leaves the player not
                // playing, which the icon check below reflects.
                player.prepare();
                player.start();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Playback errors raised after this point show a toast.
        player.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(activity, "Audio not supported", Toast.LENGTH_SHORT).show();
            return false;
        });


        // The initial icon follows whether start succeeded, so a missing or unreadable file opens
        // with the play icon.
        if (player.isPlaying()) {
            song_play_Pause.setImageResource(R.drawable.ic_baseline_pause_24);
        } else {
            song_play_Pause.setImageResource(R.drawable.ic_baseline_play_arrow_24);
        }

        // updates the seek bar every second while the dialog is open
        runnable = new Runnable() {
            @Override
            public void run() {

                try {
                    // Progress and max are both in milliseconds, so a position of 30000 in a
                    // 120000 ms track puts the bar at one quarter.
                    if (player != null) {
                        song_duration.setProgress(player.getCurrentPosition());
                        song_duration.setMax(player.getDuration());
                    }

                    // The updater reschedules itself every 1000 ms until removeCallbacks; if the
                    // update throws, this post is skipped and the loop ends.
                    mHandler.postDelayed(this, 1000);
                } catch (Exception e) {

                    e.getLocalizedMessage();
                }


            }

        };
        // The first tick runs on the UI thread right away, so the bar is set before the first
        // one-second delay.
        activity.runOnUiThread(runnable);


        closeButton.setOnClickListener(v -> {

            try {
                // The updater is removed before the player is released so later ticks do not read
                // the released player.
                mHandler.removeCallbacks(runnable);
                player.stop();
                player.release();
                dialog.dismiss();


            } catch (Exception e) {

                e.getLocalizedMessage();
            }


        });
        song_play_Pause.setOnClickListener(v -> {
            // Toggles playback and keeps the icon in step: pause is shown while playing and play
            // while paused.
            if (player.isPlaying() == false) {
                player.start();

                song_play_Pause.setImageResource(R.drawable.ic_baseline_pause_24);

            } else {
                player.pause();
                song_play_Pause.setImageResource(R.drawable.ic_baseline_play_arrow_24);

            }
        });

        // Dragging pauses playback; releasing seeks to the bar's millisecond progress and resumes,
        // so the handler loop keeps following the new position.
        song_duration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                song_duration.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                player.pause();
                song_play_Pause.setImageResource(R.drawable.ic_baseline_play_arrow_24);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                player.seekTo(seekBar.getProgress());
                player.start();
                song_play_Pause.setImageResource(R.drawable.ic_baseline_pause_24);
            }


        });
        // Back or an outside tap cancels the dialog and runs the same cleanup as the close button.
        dialog.setOnCancelListener(dialog1 -> {
            try {
                mHandler.removeCallbacks(runnable);
                player.stop();
                player.release();

            } catch (Exception e) {

                e.getLocalizedMessage();
            }


        });
        // Showing a dialog on a finishing activity is avoided; the dialog is then never shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        // Registered after show, but it still runs on any later dismissal, including the one the
        // close button triggers.
        dialog.setOnDismissListener(dialog1 -> {
            try {
                mHandler.removeCallbacks(runnable);
                player.stop();
                player.release();

            } catch (Exception e) {

                e.getLocalizedMessage();
            }


        });
    }

    /**
     * Receives the position passed to showAD_With_Position once the interstitial closes. For
     * viewtype 0 it opens EQ_Audio_Activity_2_0 with the folder's encrypted and display names;
     * otherwise it plays that position's audio.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {
        @Override
        public void onAdClose(int position) {

            if (viewtype == 0) {
                // The position must still point at a folder MMedia here, or the cast fails.
                MMedia media = (MMedia) media_dataList.get(position);
                Intent intent = new Intent(activity, EQ_Audio_Activity_2_0.class);
                intent.putExtra("folderPath", media.getChildFolderEncryptName());
                intent.putExtra("folderShowName", media.getChildFolderShowName());
                activity.startActivity(intent);
            } else {
                song_Play_Dialog(position);
            }
        }
    }
}
