package com.jaltanix.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads one banner into a container while a shimmer stands in for it. The load order takes the
 * same values as the native ads.
 */
public class CustomBannerAd {

    /**
     * bannerHeight is the banner's height in dp: 250 and above asks for the rectangle, anything
     * else for the 50 dp banner. When no banner fills, the shimmer and the container are hidden.
     */
    public static void loadBannerAd(Activity activity, LinearLayout linearAdContainer, ShimmerFrameLayout shimmerFrameLayout, String google_id, String facebook_id,
                                    String loadPriority, int bannerHeight) {
        Runnable onFail = () -> hideBanner(linearAdContainer, shimmerFrameLayout);
        // As for the native ads, a null loadPriority throws here.
        switch (loadPriority) {
            case "Google":
                loadGoogleBanner(activity, google_id, linearAdContainer, shimmerFrameLayout, bannerHeight, onFail);
                break;
            case "Facebook":
                loadFacebookBanner(activity, facebook_id, linearAdContainer, shimmerFrameLayout, bannerHeight, onFail);
                break;
            case "Google_Fail_Facebook":
                loadGoogleBanner(activity, google_id, linearAdContainer, shimmerFrameLayout, bannerHeight,
                        () -> loadFacebookBanner(activity, facebook_id, linearAdContainer, shimmerFrameLayout, bannerHeight, onFail));
                break;
            case "Facebook_Fail_Google":
                loadFacebookBanner(activity, facebook_id, linearAdContainer, shimmerFrameLayout, bannerHeight,
                        () -> loadGoogleBanner(activity, google_id, linearAdContainer, shimmerFrameLayout, bannerHeight, onFail));
                break;
            case "Any":
                // Even numbers go to Google and odd numbers to Facebook, with no fallback.
                if (CustomNativeAd.getRandomNumber() % 2 == 0) {
                    loadGoogleBanner(activity, google_id, linearAdContainer, shimmerFrameLayout, bannerHeight, onFail);
                } else {
                    loadFacebookBanner(activity, facebook_id, linearAdContainer, shimmerFrameLayout, bannerHeight, onFail);
                }
                break;
            // An unknown order loads nothing and hides the banner area at once.
            default:
                if (shimmerFrameLayout != null)
                    shimmerFrameLayout.setVisibility(View.GONE);
                linearAdContainer.setVisibility(View.GONE);
                break;
        }
    }

    static void loadGoogleBanner(Activity activity, String google_id, LinearLayout linearAdContainer, ShimmerFrameLayout shimmerFrameLayout, int bannerHeight, Runnable onFail) {
        AdView adView = new AdView(activity);
        adView.setAdSize(bannerHeight >= 250 ? com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE : com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(google_id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showBanner(linearAdContainer, shimmerFrameLayout, adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                onFail.run();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    static void loadFacebookBanner(Activity activity, String facebook_id, LinearLayout linearAdContainer, ShimmerFrameLayout shimmerFrameLayout, int bannerHeight, Runnable onFail) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, facebook_id,
                bannerHeight >= 250 ? com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                onFail.run();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                showBanner(linearAdContainer, shimmerFrameLayout, adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Replaces whatever the container held with the banner and removes the shimmer.
     */
    static void showBanner(LinearLayout linearAdContainer, ShimmerFrameLayout shimmerFrameLayout, View adView) {
        linearAdContainer.removeAllViews();
        linearAdContainer.setVisibility(View.VISIBLE);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
        linearAdContainer.addView(adView);
    }

    /**
     * The same slide-up and fade as the native loaders' failure path, over 1000 ms; the shimmer is
     * set GONE when it ends. The empty container is hidden at once.
     */
    static void hideBanner(LinearLayout linearAdContainer, ShimmerFrameLayout shimmerFrameLayout) {
        linearAdContainer.setVisibility(View.GONE);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.animate().translationY(-shimmerFrameLayout.getHeight()).alpha(0)
                    .setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
            });
        }
    }
}
