/*
 * Binds a mixed list of hidden video folders, hidden video files and native ad slots to one
 * RecyclerView grid. Each row's kind is decided per position from the object type in
 * media_dataList and, for media, from whether its path is a directory on disk. A tap on a folder
 * or video shows an interstitial first, and AdCloseInter opens the folder or player when it
 * closes. A long press enters selection mode, which is shared with Video_Folder_Activity through
 * its static menu items, buttons and selected_hide_media_dataList. Ad slots hold either a Facebook
 * NativeAd, a Google NativeAd or an AdLoader.Builder, and a Builder is swapped in place for the
 * Google ad it loads.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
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
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Videos_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.Video_Folder_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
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

public class CV_Hide_Videos_Child_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnOptionClick{
        void onOptionClick(View view, Model_Media media);
    }
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; both ad codes share one row layout.
     */
    private static final int CONTENT_TYPE_VIDEO = 0;
    private static final int CONTENT_TYPE_FOLDER = 1;
    private static final int AD_TYPE_FACEBOOK = 2;
    private static final int AD_TYPE_GOOGLE = 3;
    Activity activity;
    /**
     * Video-only list used to open the player; an index into it is what AdCloseInter receives when
     * viewtype is 0, so it must hold the same videos the grid shows.
     */
    ArrayList<Model_Media> list = new ArrayList<>();
    /**
     * Backing list for every row, indexed directly by adapter position; it mixes Model_Media with
     * ad objects, and showAdGoogle writes loaded ads back into it.
     */
    ArrayList<Object> media_dataList;
    /**
     * Facebook ads whose load has already been started, so that each loads only once.
     */
    private final Set<NativeAd> requestedFacebookAds = new HashSet<>();
    /**
     * Called with the tapped view and the folder's media when a folder row's more button is
     * pressed.
     */
    public OnOptionClick mOnOptionClick;
    LayoutInflater inflater;
    /**
     * Selection-mode flag: set by any long press, cleared when the selection empties; while true,
     * taps toggle selection instead of opening, and each bound row shows its unselected marker.
     */
    public boolean IsLongClick = false;
    /**
     * Created once per adapter and loaded in the constructor so an ad can be ready before the
     * first tap.
     */
    CustomInterstitial customInterstitial;
    /**
     * Records which kind of row started the interstitial, so AdCloseInter knows how to read its
     * position: 0 for a video (index into list), 1 for a folder (position in media_dataList).
     */
    int viewtype = 0;
    /**
     * videoDataList and media_dataList are kept by reference, not copied, so changes the caller
     * makes to them show on the next bind.
     */
    public CV_Hide_Videos_Child_Adapter(Activity activity, ArrayList<Model_Media> videoDataList, ArrayList<Object> media_dataList, OnOptionClick onOptionClick) {
        this.activity = activity;
        this.media_dataList = media_dataList;
        this.list = videoDataList;
        this.inflater = LayoutInflater.from(activity);
        this.mOnOptionClick = onOptionClick;
        // AdCloseInter is the close listener, so navigation happens only after the interstitial
        // finishes, through onAdClose.
        customInterstitial = new CustomInterstitial(activity, SetAdData.SHOW_INTER_VIDEO_FOLDER_CLICK, SetAdData.KEY_GOOGLE_INTER_VIDEO_FOLDER_CLICK,SetAdData.KEY_FACEBOOK_INTER_VIDEO_FOLDER_CLICK,true, new AdCloseInter());
        customInterstitial.loadInterAdWithPosition();
    }

    /**
     * Folder and video rows get their own layouts; any other code, meaning either ad type, gets
     * the 50dp shimmer container, which showFacebookNativeAd or showAdGoogle fills later.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == CONTENT_TYPE_FOLDER) {
            View itemView = inflater.inflate(R.layout.single_item_folder_video, parent, false);
            return new FolderViewHolder(itemView);
        }else
        if (viewType == CONTENT_TYPE_VIDEO) {
            View itemView = inflater.inflate(R.layout.video_item_layout, parent, false);
            return new VideoViewHolder(itemView);
        }else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_container_shimmer_50dp, parent, false);
            return new AdViewHolder(itemView);
        }

    }


    /**
     * Dispatches on the row kind; listeners created here capture position as it was at bind time,
     * and the selection look is recomputed from the shared selected list on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == CONTENT_TYPE_FOLDER) {

            // The cast holds because getItemViewType only returns CONTENT_TYPE_FOLDER for
            // Model_Media entries.
            Model_Media media = (Model_Media) media_dataList.get(position);
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            // listFiles() returns null when the path cannot be listed. Such a folder is shown with
            // the folder icon and a count of 0.
            File[] listFile = new File(media.getPath()).listFiles();
            if (listFile == null) {
                listFile = new File[0];
            }
            // The count is the number of entries listFiles returns, subfolders included; for
            // example a folder holding three videos and one subfolder shows 4.
            try {
                if (listFile.length >= 0) {
                    int fileSize = listFile.length;

                    Glide.with(activity).load(R.drawable.ic_folder).into(folderViewHolder.images_set);
                    folderViewHolder.tv_folder_item_count.setText(Integer.toString(fileSize));
                    folderViewHolder.linear_folder_count.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            folderViewHolder.tv_folder_title.setText(media.getName());
            folderViewHolder.tv_folder_title.setVisibility(View.VISIBLE);

            // Outside selection mode a tap records viewtype 1 and passes the adapter position
            // itself, which AdCloseInter reads back out of media_dataList.
            folderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (IsLongClick) {
                        addRemoveSelectionListFolder(folderViewHolder, position);
                        return;
                    }
                    viewtype  =1;
                    customInterstitial.showAD_With_Position(position);
                }
            });

            // A long press turns on selection mode, swaps the activity's menu to selection
            // actions, toggles this folder, then redraws every row so all show their unselected
            // markers.
            folderViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    IsLongClick = true;
                    Video_Folder_Activity.selecter.setVisible(true);
                    Video_Folder_Activity.back.setVisible(true);
                    Video_Folder_Activity.delete_item.setVisible(true);
                    Video_Folder_Activity.unhide.setVisible(true);
                    Video_Folder_Activity.delete.setVisible(false);
                    Video_Folder_Activity.name.setVisible(false);
                    Video_Folder_Activity.size.setVisible(false);
                    Video_Folder_Activity.date.setVisible(false);

                    addRemoveSelectionListFolder(folderViewHolder, position);
                    notifyDataSetChanged();
                    return true;
                }
            });

            // Background and tick are restored from the shared list on each bind because a
            // recycled holder may still show another row's selection.
            if (Video_Folder_Activity.selected_hide_media_dataList.contains(media_dataList.get(position))) {
                folderViewHolder.iv_selected.setVisibility(View.VISIBLE);
                folderViewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            } else {
                folderViewHolder.iv_selected.setVisibility(View.GONE);
                folderViewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            // Leaving selection mode also resets the background, overriding the selected colour
            // set just above.
            if (IsLongClick) {
                folderViewHolder.iv_unselected.setVisibility(View.VISIBLE);
            } else {
                folderViewHolder.iv_unselected.setVisibility(View.GONE);
                folderViewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            folderViewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnOptionClick.onOptionClick(view,media);
                }
            });
        } else if (getItemViewType(position) == CONTENT_TYPE_VIDEO) {

            // Video rows use the same holder field names as folders but come from
            // video_item_layout.
            Model_Media media =(Model_Media) media_dataList.get(position);
            VideoViewHolder folderViewHolder = (VideoViewHolder) holder;
            // Glide loads the thumbnail straight from the file path, center-cropped with 10-pixel
            // rounded corners.
            Glide.with(activity)
                    .load(media.getPath()).transform(new CenterCrop(), new RoundedCorners(10))
                    .into(folderViewHolder.images_set);
            folderViewHolder.itemDisplayName.setText(media.getName());
            // getLength must hold a decimal string, since Long.parseLong throws
            // NumberFormatException on anything else.
            folderViewHolder.itemSize1.setText(EQ_Hide_Videos_Adapter.formatSize(Long.parseLong((media.getLength()))));
            folderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (IsLongClick) {
                        addRemoveSelectionListVideo(folderViewHolder, position);
                        return;
                    }
                    // The player works on the video-only list, so the adapter position, which also
                    // counts folders and ads, cannot be passed as is.
                    viewtype = 0;
                    String videoPath = ((Model_Media) media_dataList.get(position)).getPath();
                    // Map the adapter position to the index in the video-only list
                    int videoId = 0;
                    // The scan keeps the last path match; if no entry matches, videoId stays 0 and
                    // the first video in list is opened.
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getPath().equals(videoPath)) {
                            videoId = j;
                        }
                    }
                    customInterstitial.showAD_With_Position(videoId);
                }
            });

            // Same entry into selection mode as the folder long press, but it toggles this video.
            folderViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    IsLongClick = true;
                    Video_Folder_Activity.selecter.setVisible(true);
                    Video_Folder_Activity.back.setVisible(true);
                    Video_Folder_Activity.delete_item.setVisible(true);
                    Video_Folder_Activity.unhide.setVisible(true);
                    Video_Folder_Activity.delete.setVisible(false);
                    Video_Folder_Activity.name.setVisible(false);
                    Video_Folder_Activity.size.setVisible(false);
                    Video_Folder_Activity.date.setVisible(false);
                    addRemoveSelectionListVideo(folderViewHolder, position);
                    notifyDataSetChanged();
                    return true;
                }
            });


            if (Video_Folder_Activity.selected_hide_media_dataList.contains(media_dataList.get(position))) {
                folderViewHolder.iv_selected.setVisibility(View.VISIBLE);
                folderViewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            } else {
                folderViewHolder.iv_selected.setVisibility(View.GONE);
                folderViewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            if (IsLongClick) {
                folderViewHolder.iv_unselected.setVisibility(View.VISIBLE);
            } else {
                folderViewHolder.iv_unselected.setVisibility(View.GONE);
                folderViewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            // The duration is read from the file on each bind; the stream is closed by
            // try-with-resources and the retriever is released in finally even when reading fails.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            String time = null;
            try (FileInputStream fileInputStream = new FileInputStream(String.valueOf(media.getPath()))) {
                mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } catch (Exception e) {
                e.getMessage();
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A missing duration, for example from an unreadable file, shows as 00:00:00;
            // otherwise milliseconds are formatted by formatLength.
            if (time == null) {
                folderViewHolder.tv_duration.setText("00:00:00");
            } else {
                folderViewHolder.tv_duration.setText(formatLength(Long.parseLong(time)));
            }
        } else if (getItemViewType(position) == AD_TYPE_FACEBOOK) {
            // With no network the ad slot is collapsed rather than left shimmering, and no load is
            // started.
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
     * Splits milliseconds into hours, minutes past the hour and seconds past the minute; for
     * example 3725000 gives 1, 62-60=2 and 3725-3720=5, printed as 01:02:05. Hours do not wrap at
     * 24 and simply widen past two digits.
     */
    public static String formatLength(long millis) {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }


    /**
     * Binds a Facebook native ad slot: the ad is requested only on its first bind, and later binds
     * draw it only if it has loaded.
     */
    private void showFacebookNativeAd(Activity activity, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, int i, List<Object> list) {

        final NativeAd nativeAd = (NativeAd) list.get(i);
        // The tag marks which position this container now serves; the load callback compares it so
        // a holder recycled for another row is not overwritten.
        linearLayout.setTag(i);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            // On failure the shimmer slides up by its own height while fading out over 1000 ms,
            // and is hidden when the animation ends.
            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();

                shimmerFrameLayout.animate()
                        .translationY(-shimmerFrameLayout.getHeight())
                        .alpha(0)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                shimmerFrameLayout.setVisibility(View.GONE);
                            }
                        });
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // If the container has been rebound since the load began, the ad is not drawn
                // here; it stays in requestedFacebookAds and is drawn by the isAdLoaded branch on
                // a later bind.
                if (!Integer.valueOf(i).equals(linearLayout.getTag())) {
                    return;
                }
                // A fresh ad layout is inflated for each draw and filled by CustomNativeAd before
                // it replaces whatever the container held.
                LinearLayout nativeAdLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_facebook_layout_50_dp, null);
                CustomNativeAd.fillDataFacebookNative(activity, nativeAd, nativeAdLayout);
                linearLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.setVisibility(View.GONE);
                linearLayout.removeAllViews();
                linearLayout.addView(nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        };


        // requestedFacebookAds holds every Facebook ad that has started a load, so each slot loads
        // once, whatever order the slots are bound in. Scrolling back never requests the same ad
        // twice.
        if (requestedFacebookAds.add(nativeAd)) {
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            linearLayout.removeAllViews();
        } else {
            // A row bound again is drawn only if its ad has finished loading; otherwise
            // the container is left empty and the shimmer stays as the holder had it.
            linearLayout.removeAllViews();
            if (nativeAd.isAdLoaded()) {
                LinearLayout nativeAdLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_facebook_layout_50_dp, null);
                CustomNativeAd.fillDataFacebookNative(activity, nativeAd, nativeAdLayout);
                linearLayout.addView(nativeAdLayout);
                linearLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
    }

    /**
     * Binds a Google ad slot whose entry is either an already loaded NativeAd, drawn at once, or
     * an AdLoader.Builder, which is started here and replaced in the list by the ad it loads.
     */
    private void showAdGoogle(Activity activity, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, int i, List<Object> list) {
        // The ad view is inflated before the branch so both the direct path and the load callback
        // fill the same view.
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_google_layout_50_dp, null);
        // Tagged with the position so the asynchronous callback can tell whether this container
        // still belongs to it.
        linearLayout.setTag(i);
        // A loaded ad is drawn straight away and the shimmer hidden, so scrolling back to a loaded
        // slot needs no new request.
        if (list.get(i) instanceof com.google.android.gms.ads.nativead.NativeAd) {
            linearLayout.removeAllViews();
            CustomNativeAd.fillDataGoogleAd((com.google.android.gms.ads.nativead.NativeAd) list.get(i), nativeAdView);
            linearLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.setVisibility(View.GONE);
            linearLayout.addView(nativeAdView);
            return;
        }
        // Otherwise the shimmer runs while the Builder from the list is given its listeners, built
        // and asked to load.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        linearLayout.removeAllViews();
        ((AdLoader.Builder) list.get(i)).forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                // Replace the loader placeholder with the loaded ad
                list.remove(i);
                list.add(i, nativeAd);
                // The list is updated even when the container has moved on, so the next bind of
                // this position takes the loaded-ad path.
                if (!Integer.valueOf(i).equals(linearLayout.getTag())) {
                    return;
                }
                CustomNativeAd.fillDataGoogleAd((com.google.android.gms.ads.nativead.NativeAd) list.get(i), nativeAdView);
                shimmerFrameLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.removeAllViews();
                linearLayout.addView(nativeAdView);
            }
        }).withAdListener(new AdListener() {


            // On a failed load the Builder stays in the list, so a later bind of the position
            // starts another load.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
                // Same slide-up and fade-out as the Facebook error path, ending with the shimmer
                // hidden.
                shimmerFrameLayout.animate()
                        .translationY(-shimmerFrameLayout.getHeight())
                        .alpha(0)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                shimmerFrameLayout.setVisibility(View.GONE);
                            }
                        });
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Toggles the folder at position in the shared selection list and updates its marker and
     * background. An empty selection leaves selection mode; the select-all icon shows only when
     * the selection size equals the number of file and folder rows (ad rows not counted).
     */
    public void addRemoveSelectionListFolder(FolderViewHolder holder, int position) {
        // The media is read before the try block, so a failing cast or an index out of range here
        // reaches the caller.
        Model_Media media = (Model_Media) media_dataList.get(position);
        try {
            holder.iv_selected.setVisibility(View.VISIBLE);
            Video_Folder_Activity.floating_btn_photo.setVisibility(View.GONE);
            Video_Folder_Activity.photo_btn_lay.setVisibility(View.VISIBLE);
            if (Video_Folder_Activity.selected_hide_media_dataList.contains(media_dataList.get(position))) {
                Video_Folder_Activity.selected_hide_media_dataList.remove(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.GONE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            } else {
                Video_Folder_Activity.selected_hide_media_dataList.add(media);
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            }
            // When the last item is deselected the bottom action bar is swapped back for the
            // floating button and this row is redrawn.
            if (Video_Folder_Activity.selected_hide_media_dataList.size() == 0) {
                Video_Folder_Activity.floating_btn_photo.setVisibility(View.VISIBLE);
                Video_Folder_Activity.photo_btn_lay.setVisibility(View.GONE);
                notifyItemChanged(position);
                Video_Folder_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }

            // When the selection covers every media row the select-all icon shows as selected, so
            // the activity's toggle reflects that all are picked.
            if (Video_Folder_Activity.selected_hide_media_dataList.size() == Helper.getMediaCount(media_dataList)) {
                Video_Folder_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));
            } else {
                Video_Folder_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
                // An empty selection also ends selection mode, restores the normal menu and
                // redraws all rows so their unselected markers are hidden.
                if (Video_Folder_Activity.selected_hide_media_dataList.size() == 0) {
                    IsLongClick = false;
                    Video_Folder_Activity.selecter.setVisible(false);
                    Video_Folder_Activity.back.setVisible(false);
                    Video_Folder_Activity.delete_item.setVisible(false);
                    Video_Folder_Activity.unhide.setVisible(false);
                    Video_Folder_Activity.delete.setVisible(true);
                    Video_Folder_Activity.name.setVisible(true);
                    Video_Folder_Activity.size.setVisible(true);
                    Video_Folder_Activity.date.setVisible(true);
                    holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
                    notifyDataSetChanged();
                }

            }
        } catch (Exception exception) {

        }
    }

    /**
     * Video counterpart of addRemoveSelectionListFolder with the same steps, acting on a
     * VideoViewHolder; any exception inside the try block is caught and ignored.
     */
    public void addRemoveSelectionListVideo(VideoViewHolder holder, int position) {
        Model_Media media = (Model_Media) media_dataList.get(position);
        try {
            holder.iv_selected.setVisibility(View.VISIBLE);
            Video_Folder_Activity.floating_btn_photo.setVisibility(View.GONE);
            Video_Folder_Activity.photo_btn_lay.setVisibility(View.VISIBLE);
            // Membership is tested against the row's object itself, so the toggle removes it if
            // present and adds it otherwise.
            if (Video_Folder_Activity.selected_hide_media_dataList.contains(media_dataList.get(position))) {
                Video_Folder_Activity.selected_hide_media_dataList.remove(media_dataList.get(position));
                holder.iv_selected.setVisibility(View.GONE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            } else {
                Video_Folder_Activity.selected_hide_media_dataList.add(media);
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            }
            // The last deselection brings back the floating button and redraws this row before the
            // select-all check below.
            if (Video_Folder_Activity.selected_hide_media_dataList.size() == 0) {
                Video_Folder_Activity.floating_btn_photo.setVisibility(View.VISIBLE);
                Video_Folder_Activity.photo_btn_lay.setVisibility(View.GONE);
                notifyItemChanged(position);
                Video_Folder_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }

            // Equal counts switch the select-all icon to selected; any other count shows it
            // unselected.
            if (Video_Folder_Activity.selected_hide_media_dataList.size() == Helper.getMediaCount(media_dataList)) {
                Video_Folder_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));

            } else {
                Video_Folder_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
                // With nothing selected, selection mode ends and the menu items swap back to the
                // normal sort and delete actions.
                if (Video_Folder_Activity.selected_hide_media_dataList.size() == 0) {
                    IsLongClick = false;
                    Video_Folder_Activity.selecter.setVisible(false);
                    Video_Folder_Activity.back.setVisible(false);
                    Video_Folder_Activity.delete_item.setVisible(false);
                    Video_Folder_Activity.unhide.setVisible(false);
                    Video_Folder_Activity.delete.setVisible(true);
                    Video_Folder_Activity.name.setVisible(true);
                    Video_Folder_Activity.size.setVisible(true);
                    Video_Folder_Activity.date.setVisible(true);
                    holder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
                    notifyDataSetChanged();
                }

            }
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    /**
     * Ad slots are rows too, so the count is the full mixed list and not just the media.
     */
    @Override
    public int getItemCount() {
        return media_dataList.size();
    }

    /**
     * The kind is taken from the entry's class; for media it also checks the disk, so a path that
     * is no longer a directory is shown as a video row.
     */
    @Override
    public int getItemViewType(int position) {
        if(media_dataList.get(position) instanceof Model_Media) {
            Model_Media media = (Model_Media) media_dataList.get(position);
            if (new File(media.getPath()).isDirectory()) {
                return CONTENT_TYPE_FOLDER;
            } else{
                return CONTENT_TYPE_VIDEO;
            }
        }else if(media_dataList.get(position) instanceof NativeAd) {
            // Only Facebook's NativeAd is matched here; every other non-media entry, whether a
            // Google NativeAd or an AdLoader.Builder, is treated as a Google slot.
            return AD_TYPE_FACEBOOK;
        } else {
            return AD_TYPE_GOOGLE;
        }
    }

    /**
     * Runs after the interstitial closes and opens the target chosen by the last tap, using
     * viewtype to read pos.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {

        @Override
        public void onAdClose(int pos) {
            if (viewtype ==0){
                // For videos pos is an index into list, and the whole list goes to the player with
                // that index as the starting position.
                Model_Media media = list.get(pos);
                Intent intent = new Intent(activity, EQ_VideoPlayer_Activity.class);
                intent.putExtra("videoPath", media.getPath());
                intent.putExtra("position", pos);
                intent.putExtra("videoDataList", list);
                activity.startActivity(intent);
            }else {
                // For folders pos is an adapter position, and the folder's name is sent under the
                // folderPath extra.
                Model_Media media =(Model_Media) media_dataList.get(pos);
                Intent intent = new Intent(activity, EQ_Videos_Activity.class);
                intent.putExtra("folderPath", media.getName());
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Holds the folder row's views, looked up once per inflated view so binding does no further
     * lookups.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView images_set;
        ImageView more;
        LinearLayout is_selected;
        TextView tv_folder_title;
        TextView tv_folder_item_count;
        ConstraintLayout linear_folder_count;
        ImageView iv_selected;
        ImageView iv_unselected;

        public FolderViewHolder(View view) {
            super(view);
            this.images_set = view.findViewById(R.id.iv_imaegs);
            this.iv_selected = view.findViewById(R.id.iv_selected);
            this.iv_unselected = view.findViewById(R.id.iv_unselect);
            this.more = view.findViewById(R.id.more);
            this.is_selected = view.findViewById(R.id.is_selected);
            this.tv_folder_title = view.findViewById(R.id.tv_folder_title);
            this.tv_folder_item_count = view.findViewById(R.id.folder_item_count);
            this.linear_folder_count = view.findViewById(R.id.linear_folder_count);
        }
    }

    /**
     * Holds the video row's views; its iv_selected and iv_unselected come from the ids with the 1
     * suffix in video_item_layout.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemVideoView;
        ImageView images_set;
        TextView tv_duration;
        TextView itemDisplayName;
        TextView itemSize1;
        LinearLayout is_selected;
        ImageView iv_selected;
        ImageView iv_unselected;

        public VideoViewHolder(View view) {
            super(view);
            this.itemVideoView = view.findViewById(R.id.itemVideoView);
            this.images_set = view.findViewById(R.id.itemThumbnail1);
            this.tv_duration = view.findViewById(R.id.itemLength1);
            this.itemDisplayName = view.findViewById(R.id.itemDisplayName1);
            this.itemSize1 = view.findViewById(R.id.itemSize1);
            this.is_selected = view.findViewById(R.id.is_selected);
            this.iv_selected = view.findViewById(R.id.iv_selected1);
            this.iv_unselected = view.findViewById(R.id.iv_unselect1);

        }
    }

}
