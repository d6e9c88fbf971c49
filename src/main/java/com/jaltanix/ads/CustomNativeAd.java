/*
 * Loads one native ad from Google Mobile Ads or the Facebook Audience Network into a container the
 * caller supplies, picking the network and fallback order from a priority string and a size style.
 * loadNativeAd hands off to a loader. Each loader inflates the given layout first and starts an
 * asynchronous request. Its success callback fills the layout through a fillData method, replaces
 * the container's children with it and hides the loading placeholder. On failure the plain loaders
 * slide and fade the placeholder away, while the fallback loaders start one request on the other
 * network, whose own failure handling then applies. No state is kept between calls, and every call
 * builds its own views and ad objects.
 */
package com.jaltanix.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds only static methods and no fields, so separate loads share nothing except the container
 * and placeholder the caller passes in.
 */
public class CustomNativeAd {

    /**
     * Returns a value from 1 to 99 inclusive, since nextInt(99) yields 0 to 98. Of these, 49 are
     * even (2 to 98) and 50 are odd, so the "Any" branches pick Google 49 times in 99 and Facebook
     * 50 times in 99.
     */
    static int getRandomNumber(){
        Random rand = new Random();
        return rand.nextInt(99) + 1;
    }

    //---------------------------Master Load----------------------------------------------------

    public static void loadNativeAd(Activity activity, LinearLayout linearAdContainer, ViewGroup adLoaderView, String google_id, String facebook_id,
                                    String loadPriority, AdSize style, int googleRootLayout, int facebookRootLayout){
        // A null style does nothing at all, and a style that is neither SMALL nor BIG falls
        // through both branches. In both cases no request is made and the placeholder is left as
        // it is.
        if (style != null) {
            if (style.equals(AdSize.SMALL)) {
                // A switch on a String throws NullPointerException when loadPriority is null. For
                // SMALL, the Facebook side uses the banner-style NativeBannerAd, while Google uses
                // the same loader as for BIG and only the layout differs.
                switch (loadPriority) {
                    case "Google":
                        loadGoogleNativeAd(activity, google_id, linearAdContainer, adLoaderView, googleRootLayout);
                        break;
                    case "Facebook":
                        loadFacebookNativeBanner(activity, facebook_id, linearAdContainer, adLoaderView, facebookRootLayout);
                        break;
                    case "Google_Fail_Facebook":
                        // Tries Google first. A Facebook banner request starts only if that
                        // request fails, and the placeholder stays visible across both attempts.
                        loadGoogleNativeAdFailFacebookNativeBanner(activity, google_id, facebook_id, linearAdContainer, adLoaderView,googleRootLayout,facebookRootLayout);
                        break;
                    case "Facebook_Fail_Google":
                        // Reverse order: Facebook banner first, then Google on a Facebook error.
                        // The fallback is one step deep, so a Google failure here ends the chain
                        // by animating the placeholder away.
                        loadFacebookNativeBannerFailGoogleNative(activity,facebook_id,google_id,linearAdContainer, adLoaderView,facebookRootLayout,googleRootLayout);
                        break;
                    case "Any":
                        // Example: a draw of 42 is even, so Google loads; a draw of 57 is odd, so
                        // Facebook loads.
                        if (getRandomNumber() % 2 == 0) {
                            loadGoogleNativeAd(activity, google_id, linearAdContainer, adLoaderView,googleRootLayout);
                        } else {
                            loadFacebookNativeBanner(activity, facebook_id, linearAdContainer, adLoaderView,facebookRootLayout);
                        }
                        break;
                    default:
                        // An unrecognised priority makes no request and hides the placeholder at
                        // once, without the animation used for load failures.
                        if(adLoaderView!=null)
                            adLoaderView.setVisibility(View.GONE);
                        break;
                }
            } else if (style.equals(AdSize.BIG)) {
                // Mirrors the SMALL branch, except that Facebook requests use the full
                // com.facebook.ads.NativeAd with a media view, through loadFacebookNativeAd and
                // its fallback variant.
                switch (loadPriority) {
                    case "Google":
                        loadGoogleNativeAd(activity, google_id, linearAdContainer, adLoaderView,googleRootLayout);
                        break;
                    case "Facebook":
                        loadFacebookNativeAd(activity, facebook_id, linearAdContainer, adLoaderView,facebookRootLayout);
                        break;
                    case "Google_Fail_Facebook":
                        loadGoogleNativeAdFailFacebookNative(activity, google_id, facebook_id, linearAdContainer, adLoaderView,googleRootLayout,facebookRootLayout);
                        break;
                    case "Facebook_Fail_Google":
                        loadFacebookNativeAdFailGoogleNative(activity,facebook_id,google_id,linearAdContainer, adLoaderView,facebookRootLayout,googleRootLayout);
                        break;
                    case "Any":
                        if (getRandomNumber() % 2 == 0) {
                            loadGoogleNativeAd(activity, google_id, linearAdContainer, adLoaderView,googleRootLayout);
                        } else {
                            loadFacebookNativeAd(activity, facebook_id, linearAdContainer, adLoaderView,facebookRootLayout);
                        }
                        break;
                    default:
                        if(adLoaderView!=null)
                            adLoaderView.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }


    //---------------------------------------Google Ads Native----------------------------------------

    static void loadGoogleNativeAd(Activity activity, String google_id, LinearLayout linearAdContainer, ViewGroup adLoaderView,int rootView){
        // The layout is inflated with no parent and cast to NativeAdView, so rootView must name a
        // layout whose root element is a NativeAdView. Otherwise the cast throws
        // ClassCastException before any request starts. Inflating before the request lets the
        // success callback reuse this one instance.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(rootView, null);
        //Google Native Ads

        AdLoader adLoader = new AdLoader.Builder(activity, google_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        // The ad is filled into the view before the view is attached to the
                        // container.
                        fillDataGoogleAd(nativeAd, adView);

                        // removeAllViews comes before addView, so repeated loads into the same
                        // container show only the latest ad instead of stacking them. The
                        // container is made visible in case the caller hid it.
                        linearAdContainer.removeAllViews();
                        linearAdContainer.setVisibility(View.VISIBLE);
                        if(adLoaderView!=null)
                            adLoaderView.setVisibility(View.GONE);
                        linearAdContainer.addView(adView);

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if(adLoaderView!=null) {
                            // On failure the placeholder slides up by its height at that moment
                            // while fading to transparent over 1000 ms. It is set to GONE only
                            // when the animation ends, so it keeps its layout space until then.
                            // The container is untouched, so an earlier ad in it stays visible.
                            adLoaderView.animate().translationY(-adLoaderView.getHeight()).alpha(0)
                                    .setDuration(1000).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    adLoaderView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                })
                .build();

        // The request uses default targeting, and results arrive later through the listeners
        // above, so this method returns before anything is shown.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    static void loadGoogleNativeAdFailFacebookNativeBanner(Activity activity, String google_id, String facebook_id, LinearLayout linearAdContainer, ViewGroup adLoaderView,int gRoot,int fbRoot){
        // Same Google success path as loadGoogleNativeAd, and gRoot must likewise inflate to a
        // NativeAdView.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(gRoot, null);
        //Google Native Ads

        AdLoader adLoader = new AdLoader.Builder(activity, google_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        fillDataGoogleAd(nativeAd, adView);

                        linearAdContainer.removeAllViews();
                        linearAdContainer.setVisibility(View.VISIBLE);
                        if(adLoaderView!=null)
                            adLoaderView.setVisibility(View.GONE);
                        linearAdContainer.addView(adView);

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Instead of hiding the placeholder, this starts a Facebook banner request
                        // with fbRoot. That request's own onError does the fade-out if it also
                        // fails.
                        loadFacebookNativeBanner(activity, facebook_id, linearAdContainer, adLoaderView, fbRoot);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    static void loadGoogleNativeAdFailFacebookNative(Activity activity, String google_id, String facebook_id, LinearLayout linearAdContainer, ViewGroup adLoaderView,int gRoot,int fbRoot){
        // Same Google path again; only the fallback below differs.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(gRoot, null);
        //Google Native Ads

        AdLoader adLoader = new AdLoader.Builder(activity, google_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        fillDataGoogleAd(nativeAd, adView);

                        linearAdContainer.removeAllViews();
                        linearAdContainer.setVisibility(View.VISIBLE);
                        if(adLoaderView!=null)
                            adLoaderView.setVisibility(View.GONE);
                        linearAdContainer.addView(adView);


                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Falls back to the full Facebook native ad, the BIG counterpart of the
                        // banner fallback above.
                        loadFacebookNativeAd(activity, facebook_id, linearAdContainer, adLoaderView, fbRoot);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds the ad's assets into views found by fixed ids inside adView and tolerates layouts that
     * leave some of them out. If the layout has no headline view, the asset views are still
     * registered but the ad is never attached with setNativeAd.
     */
    public static void fillDataGoogleAd(NativeAd nativeAd,NativeAdView adView){

        // Read once up front and used below only to choose between the video MediaView and the
        // static image view.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Registering these views lets the NativeAdView treat them as ad assets. An id that is
        // missing from the layout registers null, which the checks below handle.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        TextView headlineView = ((TextView) adView.getHeadlineView());
        adView.setBodyView(adView.getBodyView());
        ImageView google_img = adView.findViewById(R.id.imggoogle);
        // Body text goes into a plain view looked up by its own id, outside the headline check, so
        // it is filled even when the rest is skipped.
        TextView adbody =  adView.findViewById(R.id.txtadbody);

        if(adbody!=null)
            adbody.setText(nativeAd.getBody());

        // Everything below, including the final setNativeAd call, depends on the layout having a
        // headline view.
        if(headlineView!=null) {
            headlineView.setText(nativeAd.getHeadline());
            // Populate the call to action view.
            TextView callToActionView = ((TextView) adView.getCallToActionView());

            if (callToActionView != null)
                callToActionView.setText(nativeAd.getCallToAction());
            // Populate the app icon view.
            try {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            } catch (Exception e) {
                // Reached when the ad has no icon, or the icon view is missing or is not an
                // ImageView. The icon view, if present, is then hidden rather than left empty.
                if (adView.getIconView() != null)
                    adView.getIconView().setVisibility(View.GONE);
            }

            MediaView mediaView = adView.findViewById(R.id.appinstall_media);
            ImageView mainImageView = adView.findViewById(R.id.appinstall_image);
            // Both views must exist in the layout; if either is absent, neither is registered or
            // changed.
            if (mediaView != null && mainImageView != null) {
                // Example: a video ad registers and shows the MediaView and hides the image. An
                // image-only ad does the reverse and shows its first image, leaving the view blank
                // if the image list is empty.
                if (vc.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    mediaView.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);

                } else {
                    adView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);

                    nativeAd.getImages();
                    if (nativeAd.getImages().size() > 0)
                        mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
                }

            }

            // Populate the app store view.
            TextView appStore = (TextView) adView.getStoreView();
            // The store text and the Google badge image are shown or hidden together, and only
            // when both exist in the layout.
            if (appStore != null && google_img != null) {
                if (nativeAd.getStore() == null) {
                    appStore.setVisibility(View.GONE);
                    google_img.setVisibility(View.GONE);
                } else {
                    appStore.setVisibility(View.VISIBLE);
                    google_img.setVisibility(View.VISIBLE);
                    appStore.setText(nativeAd.getStore());
                }

            }

            // Populate the star rating view.
            RatingBar starRatingView = ((RatingBar) adView.getStarRatingView());
            if (starRatingView != null) {
                // A missing rating hides the bar instead of showing zero stars; a rating of 4.5 is
                // set as 4.5f.
                if (nativeAd.getStarRating() == null) {
                    starRatingView.setVisibility(View.GONE);
                } else {
                    starRatingView.setRating(nativeAd.getStarRating().floatValue());
                    starRatingView.setVisibility(View.VISIBLE);
                }
            }
            // Called last, after every asset view has been registered and filled, so the ad is
            // attached to the completed layout.
            adView.setNativeAd(nativeAd);
        }
    }

    //-------------------------------Facebook Native---------------------------------------------

    static void loadFacebookNativeBanner(Activity activity, String facebook_id, LinearLayout linearAdContainer, ViewGroup adLoaderView, int rootView){
        // The banner ad and its layout are created per call and captured by the listener, which is
        // the only place they are used once loading finishes.
        NativeBannerAd nativeAd = new NativeBannerAd(activity, facebook_id);
        View adView = activity.getLayoutInflater()
                .inflate(rootView, null);

        NativeAdListener nativeAdListener;
        nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Same slide-and-fade removal of the placeholder as the Google failure path; the
                // container keeps whatever it held.
                if(adLoaderView!=null) {
                    adLoaderView.animate().translationY(-adLoaderView.getHeight()).alpha(0)
                            .setDuration(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            adLoaderView.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Fills the layout before attaching it, then replaces the container's contents and
                // hides the placeholder immediately, with no animation.
                fillDataFacebookNativeBanner(activity,nativeAd,adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.setVisibility(View.VISIBLE);
                if(adLoaderView!=null)
                    adLoaderView.setVisibility(View.GONE);
                linearAdContainer.addView(adView);

            }

            // Clicks, impressions and media downloads need no handling here; the listener
            // interface requires these methods, so they stay empty.
            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // load the ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    static void loadFacebookNativeBannerFailGoogleNative(Activity activity, String facebook_id, String google_id, LinearLayout linearAdContainer, ViewGroup adLoaderView,int fbRoot,int gRoot){
        NativeBannerAd nativeAd = new NativeBannerAd(activity, facebook_id);
        View adView = activity.getLayoutInflater()
                .inflate(fbRoot, null);

        NativeAdListener nativeAdListener;
        nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // No fade-out here: the placeholder stays visible while the Google request runs,
                // and the Google loader's own failure handler removes it if that also fails.
                loadGoogleNativeAd(activity, google_id, linearAdContainer, adLoaderView, gRoot);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fillDataFacebookNativeBanner(activity,nativeAd,adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.setVisibility(View.VISIBLE);
                if(adLoaderView!=null)
                    adLoaderView.setVisibility(View.GONE);
                linearAdContainer.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // load the ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * None of the lookups below is null-checked, so the layout must contain all six ids and the
     * ad-choices container. Otherwise a NullPointerException is thrown inside the load callback.
     */
    public static void fillDataFacebookNativeBanner(Activity activity, NativeBannerAd nativeAd, View adView){
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Create a AdOptionsView to display AdChoices Icon.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices icon is built with a new NativeAdLayout and added to the layout's
        // container. Each call adds another AdOptionsView, so adView needs to be a fresh
        // inflation, as every loader provides.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.addView(adOptionsView);

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action and the title are registered as clickable. The icon is passed
        // separately as the ad's icon view, and the other text views do not trigger clicks.
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdTitle);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdIcon,
                clickableViews);

    }

    //-----------------------------Facebook native Big

    static void loadFacebookNativeAd(Activity activity,String facebook_id,LinearLayout linearAdContainer, ViewGroup adLoaderView,int rootView){

        //Facebook Native Ads
        View adView = (activity).getLayoutInflater()
                .inflate(rootView, null);

        // Fully qualified so it does not clash with the imported Google NativeAd.
        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, facebook_id);
        NativeAdListener nativeAdListener;
        nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String error = adError.getErrorMessage();
                // The error message is only printed to standard output; nothing is reported back
                // to the caller.
                System.out.println("fb error+"+error);
                if(adLoaderView!=null) {
                    adLoaderView.animate().translationY(-adLoaderView.getHeight()).alpha(0)
                            .setDuration(1000).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            adLoaderView.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same attach order as the other loaders: fill, clear the container, show it, hide
                // the placeholder, then add the view.
                fillDataFacebookNative(activity, nativeAd,adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.setVisibility(View.VISIBLE);
                if(adLoaderView!=null)
                    adLoaderView.setVisibility(View.GONE);
                linearAdContainer.addView(adView);
                System.out.println("done fb requst++");
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // load the ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    static void loadFacebookNativeAdFailGoogleNative(Activity activity,String facebook_id,String google_id,LinearLayout linearAdContainer,
                                                     ViewGroup adLoaderView,int fbRoot,int gRoot){

        //Facebook Native Ads
        View adView = (activity).getLayoutInflater().inflate(fbRoot, null);

        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, facebook_id);
        NativeAdListener nativeAdListener;
        nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String error = adError.getErrorMessage();
                System.out.println("fb error+"+error);
                // One-step fallback to Google for the BIG style. The placeholder stays up until
                // Google succeeds or fails.
                loadGoogleNativeAd(activity,google_id,linearAdContainer,adLoaderView,gRoot);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fillDataFacebookNative(activity, nativeAd,adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.setVisibility(View.VISIBLE);
                if(adLoaderView!=null)
                    adLoaderView.setVisibility(View.GONE);
                linearAdContainer.addView(adView);
                System.out.println("done fb requst++");
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // load the ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }


    /**
     * Takes a Context rather than an Activity, since it needs one only to build the NativeAdLayout
     * and AdOptionsView.
     */
    public static void fillDataFacebookNative(Context context, com.facebook.ads.NativeAd nativeAd, View adView){
        // Drops any earlier registration of this ad first, so that registerViewForInteraction
        // below binds it to this view hierarchy only.
        nativeAd.unregisterView();
        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        // Unlike the banner variant, this layout must also provide a Facebook MediaView under
        // native_ad_media, and no sponsored label is filled.
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

// Create a AdOptionsView to display AdChoices Icon.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.addView(adOptionsView);

// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdTitle);
// Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
