/*
 * Shows a mixed list of hidden videos and native ad slots in a RecyclerView, choosing each row's
 * layout from the runtime class of its list element. A tap on a video in normal mode shows an
 * interstitial whose close callback opens the player for that video. A long-press switches to
 * selection mode, which toggles videos in the activity's static selected list and swaps the
 * activity's static menu items and buttons. Ad slots are tagged with their adapter position, so
 * that load callbacks arriving after a holder was rebound to another position do nothing. A Google
 * slot starts as an AdLoader.Builder and is replaced in the same list by the loaded ad.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_VideoPlayer_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.activities.EQ_Videos_Activity;
import app.secret.hide.photo.video.file.contact.equalizer.lockerfeature.models.Model_Media;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EQ_Hide_Videos_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; only CONTENT_TYPE gets the video layout, and
     * both ad codes share one container layout.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FACEBOOK = 1;
    LayoutInflater inflater;
    private static final int AD_TYPE_GOOGLE = 2;
    Activity activity;
    /**
     * Holds Model_Media rows, Facebook NativeAd objects and Google ads or AdLoader.Builder entries
     * together, so its indexes differ from those of media_dataList, which the player and the
     * select-all check use.
     */
    ArrayList<Object> finalHideVideoDataList;
    ArrayList<Model_Media> media_dataList;
    /**
     * True while selection mode is on; set by a long-press and cleared in addRemoveSelectionList
     * once the selection becomes empty.
     */
    public boolean IsLongClick = false;
    /**
     * Entries are only ever added, so an ad stays marked as requested for the adapter's lifetime.
     */
    private final Set<NativeAd> requestedFacebookAds = new HashSet<>();
    CustomInterstitial customInterstitial;
    private String formatted;

    public EQ_Hide_Videos_Adapter(EQ_Videos_Activity videos_activity, ArrayList<Object> finalHideVideoDataList, ArrayList<Model_Media> media_dataList) {

        this.activity = videos_activity;
        this.finalHideVideoDataList = finalHideVideoDataList;
        this.media_dataList = media_dataList;
        // One interstitial serves the whole adapter and is preloaded here, so it may already be
        // loaded by the first tap.
        customInterstitial = new CustomInterstitial(videos_activity, SetAdData.SHOW_INTER_VIDEO_LIST_CLICK, SetAdData.KEY_GOOGLE_INTER_VIDEO_LIST_CLICK, SetAdData.KEY_FACEBOOK_INTER_VIDEO_LIST_CLICK, true, new AdCloseInter());
        customInterstitial.loadInterAdWithPosition();

    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {

        if (viewType == CONTENT_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ly_single_item_video, parent, false);
            return new MyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_container_videos, parent, false);
            return new AdViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == CONTENT_TYPE) {

            Model_Media media = (Model_Media) finalHideVideoDataList.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;

            ((RequestBuilder) Glide.with(activity).load(media.getPath()).transform(new CenterCrop(), new RoundedCorners(10))).into(viewHolder.images_set);

            // Selection is looked up by contains on the activity's static list, so a recycled
            // holder shows the mark of the media it is now bound to.
            if (EQ_Videos_Activity.selected_hide_video_dataList.contains(media)) {
                viewHolder.iv_selected.setVisibility(View.VISIBLE);
                viewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            } else {
                viewHolder.iv_selected.setVisibility(View.GONE);
                viewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            viewHolder.itemDisplayName.setText(media.getName());
            // The length string must parse as a decimal long, otherwise parseLong throws during
            // binding.
            viewHolder.itemSize.setText(formatSize(Long.parseLong(media.getLength())));

            // Outside selection mode the background is reset after the selection colour above, so
            // selected colouring only shows while selecting.
            if (IsLongClick) {
                viewHolder.iv_unselected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_unselected.setVisibility(View.GONE);
                viewHolder.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
            }

            // The lambda captures the position of this bind, which is used both for the toggle and
            // for the interstitial callback.
            viewHolder.itemView.setOnClickListener(view -> {
                if (IsLongClick) {
                    addRemoveSelectionList(viewHolder, position);
                } else {
                    customInterstitial.showAD_With_Position(position);
                }
            });

            // A long-press turns on selection mode and swaps the activity's menu items before
            // toggling this video; notifyDataSetChanged then rebinds every row so each shows
            // iv_unselected.
            viewHolder.itemView.setOnLongClickListener(v -> {
                IsLongClick = true;
                EQ_Videos_Activity.selecter.setVisible(true);
                EQ_Videos_Activity.back.setVisible(true);
                EQ_Videos_Activity.delete_item.setVisible(true);
                EQ_Videos_Activity.unhide.setVisible(true);
                EQ_Videos_Activity.delete.setVisible(false);
                EQ_Videos_Activity.name.setVisible(false);
                EQ_Videos_Activity.size.setVisible(false);
                EQ_Videos_Activity.date.setVisible(false);
                addRemoveSelectionList(viewHolder, position);
                notifyDataSetChanged();
                return true;
            });

            // A media entry with no duration shows a zero placeholder instead of an empty label.
            if (media.getDuration() == null) {
                viewHolder.tv_duration.setText("00:00:00");
            } else {

                viewHolder.tv_duration.setText(media.getDuration());
            }
        } else if (getItemViewType(position) == AD_TYPE_FACEBOOK) {
            // Without a network connection no ad load starts and the slot's shimmer is hidden.
            if (Helper.haveNetworkConnection(activity)) {
                showFacebookNativeAd(activity, ((AdViewHolder) holder).linearAd, ((AdViewHolder) holder).shimmerFrameLayout, position, finalHideVideoDataList);
            } else {
                ((AdViewHolder) holder).shimmerFrameLayout.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == AD_TYPE_GOOGLE) {
            if (Helper.haveNetworkConnection(activity)) {
                showAdGoogle(activity, ((AdViewHolder) holder).linearAd, ((AdViewHolder) holder).shimmerFrameLayout, position, finalHideVideoDataList);
            } else {
                ((AdViewHolder) holder).shimmerFrameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes ad slots as well as videos.
        return finalHideVideoDataList.size();
    }

    /**
     * Caches the views of one video row; is_selected is the layout whose background colour marks
     * the selection.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView images_set;
        TextView itemDisplayName;
        TextView itemSize, tv_duration;
        ImageView iv_selected, iv_unselected;
        LinearLayout is_selected;

        public MyViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);

            images_set = itemView.findViewById(R.id.itemThumbnail);
            tv_duration = itemView.findViewById(R.id.itemLength);
            itemDisplayName = itemView.findViewById(R.id.itemDisplayName);
            itemSize = itemView.findViewById(R.id.itemSize);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            iv_unselected = itemView.findViewById(R.id.iv_unselect);
            is_selected = itemView.findViewById(R.id.is_selected);
        }
    }

    /**
     * The position it receives is used as an index into finalHideVideoDataList, so it must belong
     * to a video row, as the click handler passes; the player gets the video's index in
     * media_dataList, found by indexOf, together with that whole list.
     */
    private class AdCloseInter implements CustomInterstitial.OnAdCloseListenerPosition {

        @Override
        public void onAdClose(int position) {
            Intent intent = new Intent(activity, EQ_VideoPlayer_Activity.class);
            intent.putExtra("videoPath", ((Model_Media) finalHideVideoDataList.get(position)).getPath());
            intent.putExtra("position", media_dataList.indexOf(finalHideVideoDataList.get(position)));
            intent.putExtra("videoDataList", media_dataList);
            activity.startActivity(intent);
        }
    }

    /**
     * The element at adPosition must be a Facebook NativeAd, as getItemViewType guarantees for
     * AD_TYPE_FACEBOOK rows. The first bind starts a load with the shimmer shown, and later binds
     * only redraw an ad that has already loaded.
     */
    private void showFacebookNativeAd(Activity activity, LinearLayout linearAd, ShimmerFrameLayout shimmerFrameLayout, int adPosition, List<Object> nativeAdList) {
        NativeAd nativeAd = (NativeAd) nativeAdList.get(adPosition);
        // The tag marks which position this container currently shows; onAdLoaded compares against
        // it.
        linearAd.setTag(adPosition);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();
                // On failure the shimmer slides up by its own height while fading over 1000 ms,
                // and is then removed from layout.
                shimmerFrameLayout.animate().translationY(-shimmerFrameLayout.getHeight()).alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // If the holder was rebound to another position before the load finished, the
                // result is dropped here so it doesn't appear in the wrong row.
                if (!Integer.valueOf(adPosition).equals(linearAd.getTag())) {
                    return;
                }
                LinearLayout linearAdFacebook = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_ad_layout_150dp, null);
                CustomNativeAd.fillDataFacebookNative(activity, nativeAd, linearAdFacebook);
                linearAd.setVisibility(View.VISIBLE);
                shimmerFrameLayout.setVisibility(View.GONE);
                linearAd.removeAllViews();
                linearAd.addView(linearAdFacebook);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        // requestedFacebookAds records every Facebook ad already requested. Only an ad not yet in
        // it starts a new load, so binding again after scrolling back reuses the existing ad.
        if (requestedFacebookAds.add(nativeAd)) {
            // The listener is attached only with this first load. A rebind while the ad is still
            // loading takes the else branch and leaves the container empty.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            linearAd.removeAllViews();
        } else {
            linearAd.removeAllViews();
            // An ad that failed or hasn't loaded yet leaves the container empty, and the shimmer
            // state isn't changed here.
            if (nativeAd.isAdLoaded()) {
                LinearLayout linearAdFacebook = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_ad_layout_150dp, null);
                CustomNativeAd.fillDataFacebookNative(activity, nativeAd, linearAdFacebook);
                linearAd.addView(linearAdFacebook);
                linearAd.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A new ad view is inflated on every bind. If the slot already holds a loaded Google NativeAd
     * it is shown at once; otherwise the builder in the slot is given listeners and a load starts.
     */
    private void showAdGoogle(Activity activity, LinearLayout linearAd, ShimmerFrameLayout shimmerFrameLayout, int adPosition, List<Object> nativeAdList) {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_mob_layout_150, null);
        linearAd.setTag(adPosition);

        if (nativeAdList.get(adPosition) instanceof com.google.android.gms.ads.nativead.NativeAd) {
            linearAd.removeAllViews();
            CustomNativeAd.fillDataGoogleAd((com.google.android.gms.ads.nativead.NativeAd) nativeAdList.get(adPosition), adView);
            linearAd.setVisibility(View.VISIBLE);
            linearAd.addView(adView);
        } else {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            linearAd.removeAllViews();
            // The list holds a not yet loaded AdLoader.Builder; replace it with the loaded ad
            ((AdLoader.Builder) nativeAdList.get(adPosition)).forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@androidx.annotation.NonNull com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    // The loaded ad replaces the builder at the same index before the tag check,
                    // so a later bind of this position takes the instanceof branch even if this
                    // holder has moved on.
                    nativeAdList.remove(adPosition);
                    nativeAdList.add(adPosition, nativeAd);
                    if (!Integer.valueOf(adPosition).equals(linearAd.getTag())) {
                        return;
                    }
                    CustomNativeAd.fillDataGoogleAd((com.google.android.gms.ads.nativead.NativeAd) nativeAdList.get(adPosition), adView);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    linearAd.setVisibility(View.VISIBLE);
                    linearAd.removeAllViews();
                    linearAd.addView(adView);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    shimmerFrameLayout.animate().translationY(-shimmerFrameLayout.getHeight()).alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {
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
     * Divides by 1024 step by step and uses the largest unit whose value is strictly above 1, with
     * two decimals. For example, 1536 gives 1.5 KB, shown as 1.50 KB, while exactly 1024 gives a
     * kilobyte value of 1.0, which fails the test and yields 1024.00 Bytes. DecimalFormat uses the
     * default locale's decimal separator.
     */
    public static String formatSize(long size) {
        double bytes = size;
        double kbyte = bytes / 1024.0d;
        double mbyte = kbyte / 1024.0d;
        double gbyte = mbyte / 1024.0d;
        double tbyte = gbyte / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (tbyte > 1.0d) {
            return decimalFormat.format(tbyte).concat(" TB");
        } else if (gbyte > 1.0d) {
            return decimalFormat.format(gbyte).concat(" GB");
        } else if (mbyte > 1.0d) {
            return decimalFormat.format(mbyte).concat(" MB");
        } else if (kbyte > 1.0d) {
            return decimalFormat.format(kbyte).concat(" KB");
        } else {
            return decimalFormat.format(bytes).concat(" Bytes");
        }
    }


    /**
     * Toggles one video in the activity's static selected list, updates this row's mark and
     * background, and keeps the activity's buttons and select-all icon in step. It leaves
     * selection mode when nothing is selected any more. Any exception thrown inside is caught and
     * ignored.
     */
    public void addRemoveSelectionList(MyViewHolder actionlistVH, int position) {
        try {
            Model_Media media = (Model_Media) finalHideVideoDataList.get(position);
            actionlistVH.iv_selected.setVisibility(View.VISIBLE);
            // Any toggle first hides the floating button and shows the action layout; the empty
            // check below restores them.
            EQ_Videos_Activity.floating_btn_video.setVisibility(View.GONE);
            EQ_Videos_Activity.video_btn_lay.setVisibility(View.VISIBLE);
            /*IF THE VIDEO IS ALREADY SELECTED THEN REMOVE IT FROM THE SELECTED LIST*/
            if ((EQ_Videos_Activity.selected_hide_video_dataList.contains(media))) {
                EQ_Videos_Activity.selected_hide_video_dataList.remove(media);
                actionlistVH.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
                actionlistVH.iv_selected.setVisibility(View.GONE);

            }
            /*OTHERWISE MARK IT AS SELECTED AND ADD IT TO THE SELECTED LIST*/
            else {
                EQ_Videos_Activity.selected_hide_video_dataList.add(media);
                actionlistVH.iv_selected.setVisibility(View.VISIBLE);
                actionlistVH.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.setting_color));
            }
            if (EQ_Videos_Activity.selected_hide_video_dataList.size() == 0) {
                EQ_Videos_Activity.floating_btn_video.setVisibility(View.VISIBLE);
                EQ_Videos_Activity.video_btn_lay.setVisibility(View.GONE);
                notifyItemChanged(position);
                EQ_Videos_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }
            // All videos count as selected when the selection's size equals media_dataList's size,
            // which excludes ad slots; this case returns before the exit block below.
            if (EQ_Videos_Activity.selected_hide_video_dataList.size() == media_dataList.size()) {
                EQ_Videos_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_select));
                return;
            } else {
                EQ_Videos_Activity.selecter.setIcon(activity.getResources().getDrawable(R.drawable.ic_unselect));
            }
            // With nothing selected, selection mode ends, the normal menu items come back, and a
            // full rebind hides every iv_unselected.
            if (EQ_Videos_Activity.selected_hide_video_dataList.size() == 0) {


                IsLongClick = false;
                EQ_Videos_Activity.selecter.setVisible(false);
                EQ_Videos_Activity.back.setVisible(false);
                EQ_Videos_Activity.delete_item.setVisible(false);
                EQ_Videos_Activity.unhide.setVisible(false);
                EQ_Videos_Activity.delete.setVisible(true);
                EQ_Videos_Activity.name.setVisible(true);
                EQ_Videos_Activity.size.setVisible(true);
                EQ_Videos_Activity.date.setVisible(true);
                actionlistVH.is_selected.setBackgroundColor(activity.getResources().getColor(R.color.black_bg_tras));
                notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the element's class: anything that is neither a Model_Media nor a
        // Facebook NativeAd, including a not yet loaded AdLoader.Builder, is treated as a Google
        // slot.
        if (finalHideVideoDataList.get(position) instanceof Model_Media) {
            return CONTENT_TYPE;
        } else if (finalHideVideoDataList.get(position) instanceof NativeAd) {
            return AD_TYPE_FACEBOOK;
        } else {
            return AD_TYPE_GOOGLE;
        }
    }

}
