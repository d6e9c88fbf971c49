/*
 * Shows a native ad from Google or Facebook inside a caller-supplied container and reports the
 * result through a two-method callback. loadNativeAd picks a loader by size and network-order
 * string. For "Any" it picks at random; for the *_Fail_* orders it chains a primary loader to a
 * fallback. Each loader inflates its layout, starts an asynchronous request, and on success swaps
 * the container's content for the filled ad view and hides the loading view. On failure it either
 * fades the loading view out and calls onFail, or hands the same arguments to the fallback loader.
 */
package com.jaltanix.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Random;

/**
 * Holds no fields, so concurrent calls share nothing; each request's state lives in the variables
 * its callbacks capture.
 */
public class CustomNativeAdWithCallback {

    /**
     * nextInt(99) yields 0..98, so the result is 1..99: 49 even values and 50 odd ones.
     */
    static int getRandomNumber() {
        return new Random().nextInt(99) + 1;
    }

    /**
     * adSize chooses between the banner-style Facebook loaders (SMALL) and the full Facebook
     * NativeAd loaders (BIG); adNetworkOrder must match one of the case labels exactly, since a
     * string switch compares case-sensitively.
     */
    public static void loadNativeAd(Activity activity, LinearLayout linearAdContainer, ViewGroup adLoaderView, String key_admob, String key_fab, String adNetworkOrder,
                                    AdSize adSize, int small_native_ad_layout_admob, int small_native_ad_layout_fb, CustomNativeAdListener adListener) {

        // A null adSize, or one that is neither SMALL nor BIG, starts no request and calls neither
        // listener method.
        if (adSize != null) {
            if (adSize.equals(AdSize.SMALL)) {
                switch (adNetworkOrder) {
                    case "Any":
                        // Even draws (49 of 99, e.g. 42) go to Google; odd draws (50 of 99, e.g.
                        // 37) go to Facebook.
                        if (getRandomNumber() % 2 == 0) {
                            loadGoogleNativeAd(activity, key_admob, linearAdContainer, adLoaderView, small_native_ad_layout_admob, adListener);
                        } else {
                            loadFacebookNativeBanner(activity, key_fab, linearAdContainer, adLoaderView, small_native_ad_layout_fb, adListener);
                        }
                        break;
                    case "Facebook":
                        loadFacebookNativeBanner(activity, key_fab, linearAdContainer, adLoaderView, small_native_ad_layout_fb, adListener);
                        break;
                    case "Google":
                        loadGoogleNativeAd(activity, key_admob, linearAdContainer, adLoaderView, small_native_ad_layout_admob, adListener);
                        break;
                    // The fallback runs only after the first network reports failure, so at most
                    // two requests are made in sequence, never in parallel.
                    case "Google_Fail_Facebook":
                        loadGoogleNativeAdFailFacebookNativeBanner(activity, key_admob, key_fab, linearAdContainer, adLoaderView, small_native_ad_layout_admob, small_native_ad_layout_fb, adListener);

                        break;
                    case "Facebook_Fail_Google":
                        loadFacebookNativeBannerFailGoogleNative(activity, key_fab, key_admob, linearAdContainer, adLoaderView, small_native_ad_layout_fb, small_native_ad_layout_admob, adListener);

                        break;
                    default:
                        // An unknown order string only hides the loading view; the listener is not
                        // told.
                        adLoaderView.setVisibility(View.GONE);
                        break;
                }
            } else if (adSize.equals(AdSize.BIG)) {
                switch (adNetworkOrder) {
                    case "Any":
                        // Same parity split as the SMALL branch: even goes to Google, odd goes to
                        // Facebook.
                        if (getRandomNumber() % 2 == 0) {
                            loadGoogleNativeAd(activity, key_admob, linearAdContainer, adLoaderView, small_native_ad_layout_admob, adListener);
                        } else {
                            loadFacebookNativeAd(activity, key_fab, linearAdContainer, adLoaderView, small_native_ad_layout_fb, adListener);
                        }
                        break;
                    case "Facebook":
                        loadFacebookNativeAd(activity, key_fab, linearAdContainer, adLoaderView, small_native_ad_layout_fb, adListener);
                        break;
                    case "Google":
                        loadGoogleNativeAd(activity, key_admob, linearAdContainer, adLoaderView, small_native_ad_layout_admob, adListener);
                        break;
                    case "Google_Fail_Facebook":
                        loadGoogleNativeAdFailFacebookNative(activity, key_admob, key_fab, linearAdContainer, adLoaderView, small_native_ad_layout_admob, small_native_ad_layout_fb, adListener);

                        break;
                    case "Facebook_Fail_Google":
                        loadFacebookNativeAdFailGoogleNative(activity, key_fab, key_admob, linearAdContainer, adLoaderView, small_native_ad_layout_fb, small_native_ad_layout_admob, adListener);

                        break;
                    default:
                        // Unlike the SMALL default, this one checks for a null loading view first.
                        if (adLoaderView != null) adLoaderView.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Single Google attempt with no fallback: it ends in onLoad once the ad view is attached, or
     * in onFail on a load error.
     */
    static void loadGoogleNativeAd(Activity activity, String key_admob, LinearLayout linearAdContainer, ViewGroup adLoaderView, int small_native_ad_layout_admob, CustomNativeAdListener customNativeAdListener) {

        // Inflated with a null parent so it can later be added to linearAdContainer; it is built
        // before the request so the success callback fills this exact instance.
        NativeAdView view = (NativeAdView) activity.getLayoutInflater().inflate(small_native_ad_layout_admob, null);
        AdLoader adLoader = new AdLoader.Builder(activity, key_admob)
                .forNativeAd(unifiedNativeAd -> {
                    CustomNativeAd.fillDataGoogleAd(unifiedNativeAd, view);
                    // Clearing first keeps exactly one ad in the container, even if it held an
                    // earlier ad or placeholder.
                    linearAdContainer.removeAllViews();
                    linearAdContainer.setVisibility(View.VISIBLE);
                    if (adLoaderView != null) {
                        adLoaderView.setVisibility(View.GONE);
                    }
                    linearAdContainer.addView(view);
                    // Called only after the view is in the container, so the listener can rely on
                    // it being displayed.
                    customNativeAdListener.onLoad();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // onFail fires before the fade starts, so the listener may run while the
                        // loading view is still visible.
                        customNativeAdListener.onFail();

                        // Slides the loading view up by its own height (e.g. 120 px gives
                        // translationY -120) while fading alpha to 0 over 1000 ms; it is set GONE
                        // only at the end so it stops taking layout space.
                        if (adLoaderView != null)
                            adLoaderView.animate()
                                    .translationY(-adLoaderView.getHeight())
                                    .alpha(0.0f)
                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            adLoaderView.setVisibility(View.GONE);
                                        }
                                    });
                    }
                })
                .build();
        // Only starts the request; the callbacks above run later, and this method returns at once.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Google first, Facebook banner second; the success path is identical to loadGoogleNativeAd.
     */
    static void loadGoogleNativeAdFailFacebookNativeBanner(Activity activity, String key_admob, String keyFacebook, LinearLayout linearAdContainer, ViewGroup adLoaderView, int small_native_ad_layout_admob, int small_native_ad_layout_fb, CustomNativeAdListener customNativeAdListener) {

        NativeAdView view = (NativeAdView) activity.getLayoutInflater().inflate(small_native_ad_layout_admob, null);
        AdLoader adLoader = new AdLoader.Builder(activity, key_admob)
                .forNativeAd(unifiedNativeAd -> {
                    CustomNativeAd.fillDataGoogleAd(unifiedNativeAd, view);
                    linearAdContainer.removeAllViews();
                    linearAdContainer.setVisibility(View.VISIBLE);
                    if (adLoaderView != null) {
                        adLoaderView.setVisibility(View.GONE);
                    }
                    linearAdContainer.addView(view);
                    customNativeAdListener.onLoad();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // No onFail and no fade here: the loading view stays visible, and the
                        // listener hears only the outcome of the Facebook attempt.
                        loadFacebookNativeBanner(activity, keyFacebook, linearAdContainer, adLoaderView, small_native_ad_layout_fb, customNativeAdListener);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same chain as the banner variant, but the fallback is the full Facebook NativeAd loader,
     * which is used for BIG.
     */
    static void loadGoogleNativeAdFailFacebookNative(Activity activity, String key_admob, String keyFacebook, LinearLayout linearAdContainer, ViewGroup adLoaderView, int small_native_ad_layout_admob, int small_native_ad_layout_fb, CustomNativeAdListener customNativeAdListener) {

        NativeAdView view = (NativeAdView) activity.getLayoutInflater().inflate(small_native_ad_layout_admob, null);
        AdLoader adLoader = new AdLoader.Builder(activity, key_admob)
                .forNativeAd(unifiedNativeAd -> {
                    CustomNativeAd.fillDataGoogleAd(unifiedNativeAd, view);
                    linearAdContainer.removeAllViews();
                    linearAdContainer.setVisibility(View.VISIBLE);
                    if (adLoaderView != null) {
                        adLoaderView.setVisibility(View.GONE);
                    }
                    linearAdContainer.addView(view);
                    customNativeAdListener.onLoad();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // As in the banner variant, the Google failure is silent; the listener
                        // gets onLoad or onFail from loadFacebookNativeAd.
                        loadFacebookNativeAd(activity, keyFacebook, linearAdContainer, adLoaderView, small_native_ad_layout_fb, customNativeAdListener);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Single Facebook banner attempt with no fallback; ends in onLoad, or in onFail after the
     * loading view begins fading.
     */
    static void loadFacebookNativeBanner(Activity activity, String key_fab, LinearLayout linearAdContainer, ViewGroup adLoaderView, int small_native_ad_layout_fb, CustomNativeAdListener customNativeAdListener) {
        // The ad object is captured by the listener, which passes it to the fill step once it has
        // loaded.
        NativeBannerAd nativeAdFB = new NativeBannerAd(activity, key_fab);
        View adView = activity.getLayoutInflater().inflate(small_native_ad_layout_fb, null);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // onFail is called whether or not adLoaderView exists, right after the fade-out
                // starts.
                if (adLoaderView != null) {
                    adLoaderView.animate()
                            .translationY(-adLoaderView.getHeight())
                            .alpha(0.0f)
                            .setDuration(1000)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    adLoaderView.setVisibility(View.GONE);

                                }
                            });
                }
                customNativeAdListener.onFail();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Fills the view from the loaded banner before clearing the container, so the old
                // content stays until the new view is ready.
                CustomNativeAd.fillDataFacebookNativeBanner(activity, nativeAdFB, adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.setVisibility(View.VISIBLE);
                if (adLoaderView != null) {
                    adLoaderView.setVisibility(View.GONE);
                }
                linearAdContainer.addView(adView);
                customNativeAdListener.onLoad();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener takes effect only through this load config; a listener built but left out
        // of the config would never be called.
        NativeAdBase.NativeLoadAdConfig config = nativeAdFB.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        nativeAdFB.loadAd(config);
    }

    /**
     * Facebook banner first, Google second; only the failure handler differs from
     * loadFacebookNativeBanner.
     */
    static void loadFacebookNativeBannerFailGoogleNative(Activity activity, String key_fb, String keyGoogle, LinearLayout linearAdContainer, ViewGroup adLoaderView, int small_native_ad_layout_fb, int small_native_ad_layout_admob, CustomNativeAdListener customNativeAdListener) {
        NativeBannerAd nativeAdFB = new NativeBannerAd(activity, key_fb);
        View adView = activity.getLayoutInflater().inflate(small_native_ad_layout_fb, null);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Passes the Google key and layout on, so the listener's single outcome comes from
                // loadGoogleNativeAd, including its fade on failure.
                loadGoogleNativeAd(activity, keyGoogle, linearAdContainer, adLoaderView, small_native_ad_layout_admob, customNativeAdListener);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                CustomNativeAd.fillDataFacebookNativeBanner(activity, nativeAdFB, adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.setVisibility(View.VISIBLE);
                if (adLoaderView != null) {
                    adLoaderView.setVisibility(View.GONE);
                }
                linearAdContainer.addView(adView);
                customNativeAdListener.onLoad();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        NativeAdBase.NativeLoadAdConfig config = nativeAdFB.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        nativeAdFB.loadAd(config);
    }

    /**
     * Full-format Facebook request used for BIG; it differs from the banner loader in the ad
     * class, the fill method and the logging to standard output.
     */
    static void loadFacebookNativeAd(Activity activity, String key_fab, LinearLayout linearAdContainer, ViewGroup adLoaderView, int small_native_ad_layout_fb, CustomNativeAdListener customNativeAdListener) {
        View adView = activity.getLayoutInflater().inflate(small_native_ad_layout_fb, null);
        NativeAd nativeAdFB = new NativeAd(activity, key_fab);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The error text is only printed; it is not passed to the listener, whose onFail
                // takes no arguments.
                String errorMessage = adError.getErrorMessage();
                System.out.println("fb error+" + errorMessage);

                if (adLoaderView != null) {
                    adLoaderView.animate()
                            .translationY(-adLoaderView.getHeight())
                            .alpha(0.0f)
                            .setDuration(1000)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    adLoaderView.setVisibility(View.GONE);
                                }
                            });
                }
                customNativeAdListener.onFail();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Uses the NativeAd fill method rather than the banner one, matching the ad class
                // created above.
                CustomNativeAd.fillDataFacebookNative(activity, nativeAdFB, adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.setVisibility(View.VISIBLE);
                if (adLoaderView != null) {
                    adLoaderView.setVisibility(View.GONE);
                }
                linearAdContainer.addView(adView);
                customNativeAdListener.onLoad();

                // Printed after onLoad returns, so any output from the listener appears first.
                System.out.println("done fb requst++");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        NativeAdBase.NativeLoadAdConfig config = nativeAdFB.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        nativeAdFB.loadAd(config);
    }

    /**
     * Facebook NativeAd first, Google second, used for BIG with "Facebook_Fail_Google".
     */
    static void loadFacebookNativeAdFailGoogleNative(Activity activity, String key_fb, String keyGoogle, LinearLayout linearAdContainer, ViewGroup adLoaderView, int small_native_ad_layout_fb, int small_native_ad_layout_admob, CustomNativeAdListener customNativeAdListener) {
        View adView = activity.getLayoutInflater().inflate(small_native_ad_layout_fb, null);
        NativeAd nativeAdFB = new NativeAd(activity, key_fb);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String errorMessage = adError.getErrorMessage();
                System.out.println("fb error+" + errorMessage);
                // The Facebook error is logged and then swallowed; the listener hears only the
                // Google outcome.
                loadGoogleNativeAd(activity, keyGoogle, linearAdContainer, adLoaderView, small_native_ad_layout_admob, customNativeAdListener);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                CustomNativeAd.fillDataFacebookNative(activity, nativeAdFB, adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.setVisibility(View.VISIBLE);
                if (adLoaderView != null) {
                    adLoaderView.setVisibility(View.GONE);
                }
                linearAdContainer.addView(adView);
                customNativeAdListener.onLoad();
                System.out.println("done fb requst++");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        NativeAdBase.NativeLoadAdConfig config = nativeAdFB.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        nativeAdFB.loadAd(config);
    }

    /**
     * Receives one outcome per loadNativeAd call that starts a request: onLoad after the ad view
     * is in the container, or onFail when the last network tried has failed.
     */
    public interface CustomNativeAdListener {
        void onLoad();

        void onFail();
    }
}
