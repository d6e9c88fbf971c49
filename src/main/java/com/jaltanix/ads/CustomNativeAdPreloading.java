/*
 * Shows a cached native ad in a container, then refills the cache from the Google Mobile Ads or
 * Meta Audience Network SDK. Each network has a list owned by the caller, and its last element is
 * the ad to show. The load methods replace the list contents with one freshly loaded ad. The
 * loadPreLoaded methods inflate a layout, fill it from that element and swap it into the
 * container. loadNativeAd ties them together: it picks banner or full native views by placement,
 * picks the network by an order string, shows what is cached and, only when that succeeded, starts
 * a request so a later call finds a new ad.
 */
package com.jaltanix.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public class CustomNativeAdPreloading {

    /**
     * Requests one Google native ad asynchronously, so the method returns before either listener
     * runs. On success the list is cleared and then given the new ad, so each success leaves
     * exactly one element. The callback receives true on both success and failure, so the boolean
     * does not tell the caller the outcome.
     */
    public static void loadGoogleAd(Activity activity, String keyGoogle, ArrayList<Object> adListGoogle, OnAdPreLoaded onAdPreLoaded) {

        System.out.println("google request++");
        AdLoader adLoader = new AdLoader.Builder(activity, keyGoogle)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        System.out.println("Done request");
                        // The callback runs before the list is updated, so a callback that reads
                        // adListGoogle at once still sees the previous contents.
                        onAdPreLoaded.OnAdLoaded(true);
                        adListGoogle.clear();
                        adListGoogle.add(nativeAd);
                    }
                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                System.out.println("Fail request" + adError.getMessage());
                // A failure also reports true and leaves the list untouched, so the ad cached
                // earlier stays available to show.
                onAdPreLoaded.OnAdLoaded(true);
            }
        }).build();
        // A default AdRequest with nothing set on its builder; loadAd starts the fetch, and the
        // listeners above report its outcome.
        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }


    /**
     * Shows the cached Google ad without loading anything. The layout resource must inflate to a
     * NativeAdView root, or the cast throws. The list is read but not emptied, so the same ad can
     * be shown again until loadGoogleAd replaces it. It reports true only when an ad was placed in
     * the container. An empty list, or a last element of another type, reports false and leaves
     * the container as it was.
     */
    static void loadPreLoadedGoogleAd(Activity activity, LinearLayout linearAdContainer, int googleLayout, ArrayList<Object> list, OnAdPreLoaded onAdPreLoaded) {
        LayoutInflater inflater = activity.getLayoutInflater();
        NativeAdView adView = (NativeAdView) inflater.inflate(googleLayout, null);
        // size() - 1 equals -1 only for an empty list, so this is a non-empty check; with a single
        // cached ad, the index read below is 0.
        if ((list.size()-1) != -1) {
            Object object = list.get(list.size()-1);
            if (object instanceof NativeAd) {
                CustomNativeAd.fillDataGoogleAd((NativeAd) object, adView);
                // Clearing first keeps the container to one ad view, replacing whatever an earlier
                // call added.
                linearAdContainer.removeAllViews();
                linearAdContainer.addView(adView);
                onAdPreLoaded.OnAdLoaded(true);
            } else {
                onAdPreLoaded.OnAdLoaded(false);
            }
        } else {
            onAdPreLoaded.OnAdLoaded(false);
        }

    }

    /**
     * Facebook counterpart of loadGoogleAd for full native ads: it runs asynchronously, and on
     * success it clears the list and stores the one new NativeAd. Unlike the Google and native
     * banner loaders, an error reports false here.
     */
    public static void loadFacebookAd(Context context, String keyFacebook, ArrayList<Object> adListFacebook, OnAdPreLoaded onAdPreLoaded) {
        System.out.println("fb request++");
        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, keyFacebook);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                System.out.println("done fb request++");
                onAdPreLoaded.OnAdLoaded(false);
                String error = adError.getErrorMessage();
                System.out.println("fb error+" + error);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("done fb request++");
                onAdPreLoaded.OnAdLoaded(true);
                // The stored object is the NativeAd created above, the one the listener was
                // registered with, so loadPreLoadedFacebookAd finds a com.facebook.ads.NativeAd as
                // the last element.
                adListFacebook.clear();
                adListFacebook.add(nativeAd);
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

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Same flow as loadPreLoadedGoogleAd for Facebook full native ads. The layout root must be a
     * LinearLayout, and only a com.facebook.ads.NativeAd in last position is shown, so a
     * NativeBannerAd cached in the same list reports false.
     */
    static void loadPreLoadedFacebookAd(Activity activity, LinearLayout linearAdContainer, int facebookLayout, ArrayList<Object> list, OnAdPreLoaded onAdPreLoaded) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout adView = (LinearLayout) inflater.inflate(facebookLayout, null);
        if ((list.size()-1) != -1) {
            Object object = list.get(list.size()-1);
            if (object instanceof com.facebook.ads.NativeAd) {
                CustomNativeAd.fillDataFacebookNative(activity, (com.facebook.ads.NativeAd) object, adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.addView(adView);
                onAdPreLoaded.OnAdLoaded(true);
            } else {
                onAdPreLoaded.OnAdLoaded(false);
            }
        } else {
            onAdPreLoaded.OnAdLoaded(false);
        }
    }
    /**
     * Loads a Facebook native banner into its own list, clearing the list first on success. Errors
     * report true, matching loadGoogleAd but not loadFacebookAd.
     */
    public static void loadFacebookNativeBanner(Context context, String keyFacebook, ArrayList<Object> adListFacebookNativeBanner, OnAdPreLoaded onAdPreLoaded) {
        System.out.println("request fb banner++");
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, keyFacebook);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                onAdPreLoaded.OnAdLoaded(true);
                String error = adError.getErrorMessage();
                System.out.println("error banner+" + error);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Identity check: a load event for any ad object other than this request's banner
                // is ignored, with no callback and no change to the list.
                if (nativeBannerAd != ad) {
                    return;
                }
                System.out.println(" done request banner++");
                onAdPreLoaded.OnAdLoaded(true);
                adListFacebookNativeBanner.clear();
                adListFacebookNativeBanner.add(nativeBannerAd);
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Shows a cached NativeBannerAd the same way the other loadPreLoaded methods do; a full
     * NativeAd in the last slot is not an instance of NativeBannerAd and reports false.
     */
    static void loadPreLoadedFacebookNativeBanner(Activity activity, LinearLayout linearAdContainer, int facebookLayout, ArrayList<Object> list, OnAdPreLoaded onAdPreLoaded) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout adView = (LinearLayout) inflater.inflate(facebookLayout, null);
        if ((list.size()-1) != -1) {
            Object object = list.get(list.size()-1);
            if (object instanceof NativeBannerAd) {
                CustomNativeAd.fillDataFacebookNativeBanner(activity, (NativeBannerAd) object, adView);
                linearAdContainer.removeAllViews();
                linearAdContainer.addView(adView);
                onAdPreLoaded.OnAdLoaded(true);
            } else {
                onAdPreLoaded.OnAdLoaded(false);
            }
        } else {
            onAdPreLoaded.OnAdLoaded(false);
        }
    }
    /**
     * Entry point. placement selects the view family: 50 or 100 use native banner views, 200 or
     * 300 use full native views, and any other value does nothing. adOrder is matched exactly and
     * case-sensitively: an unmatched string does nothing, and a null one makes the switch throw
     * NullPointerException. adListFacebook is passed to both Facebook families, so the type of ad
     * it holds must match the placement used to show it.
     */
    public static void loadNativeAd(Activity activity, LinearLayout linearAdContainer, String keyGoogle, String keyFacebook, String adOrder, int placement, int googleLayout, int facebookLayout, ArrayList<Object> adListGoogle, ArrayList<Object> adListFacebook)
    {
        if(placement==50||placement==100)
        {
            // In every branch, the refill request runs only after the cached ad was shown (value
            // true). For example, with "Google" and an empty list, nothing is shown and no Google
            // request is made, so the list is still empty on the next call.
            switch (adOrder) {
                case "Facebook":
                    loadPreLoadedFacebookNativeBanner(activity, linearAdContainer, facebookLayout, adListFacebook, new OnAdPreLoaded() {
                        @Override
                        public void OnAdLoaded(boolean value) {

                            if (value) {
                                // The refill result is ignored; the new banner lands in
                                // adListFacebook for the next loadNativeAd call.
                                loadFacebookNativeBanner(activity, keyFacebook, adListFacebook, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            }
                        }
                    });


                    break;
                case "Google":
                    loadPreLoadedGoogleAd(activity, linearAdContainer, googleLayout, adListGoogle, new OnAdPreLoaded() {
                        @Override
                        public void OnAdLoaded(boolean value) {
                            if (value) {
                                loadGoogleAd(activity, keyGoogle, adListGoogle, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            }
                        }
                    });
                    break;
                // Google first: if its cached ad is shown, Google is refilled; otherwise the
                // cached Facebook banner is shown instead. That fallback path starts no request
                // for either network.
                case "Google_Fail_Facebook":
                    loadPreLoadedGoogleAd(activity, linearAdContainer, googleLayout, adListGoogle, new OnAdPreLoaded() {
                        @Override
                        public void OnAdLoaded(boolean value) {
                            if (value) {
                                loadGoogleAd(activity, keyGoogle, adListGoogle, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            } else {
                                loadPreLoadedFacebookNativeBanner(activity, linearAdContainer, facebookLayout, adListFacebook, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            }
                        }
                    });

                    break;
                // Mirror of Google_Fail_Facebook: the Facebook banner goes first and the cached
                // Google ad is the fallback, and only Facebook is refilled, only after its own ad
                // was shown.
                case "Facebook_Fail_Google":
                    loadPreLoadedFacebookNativeBanner(activity, linearAdContainer, facebookLayout, adListFacebook, new OnAdPreLoaded() {
                        @Override
                        public void OnAdLoaded(boolean value) {

                            if (value) {
                                loadFacebookNativeBanner(activity, keyFacebook, adListFacebook, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            } else {
                                loadPreLoadedGoogleAd(activity, linearAdContainer, googleLayout, adListGoogle, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            }
                        }
                    });
                    break;
                case "Any":
                    // The parity of CustomNativeAd.getRandomNumber() picks the network: an even
                    // value shows and refills Google, an odd one shows and refills the Facebook
                    // banner. This case has no fallback to the other network.
                    if (CustomNativeAd.getRandomNumber() % 2 == 0)
                    {
                        loadPreLoadedGoogleAd(activity, linearAdContainer, googleLayout, adListGoogle, new OnAdPreLoaded() {
                            @Override
                            public void OnAdLoaded(boolean value) {
                                if (value) {
                                    loadGoogleAd(activity, keyGoogle, adListGoogle, new OnAdPreLoaded() {
                                        @Override
                                        public void OnAdLoaded(boolean value) {

                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        loadPreLoadedFacebookNativeBanner(activity, linearAdContainer, facebookLayout, adListFacebook, new OnAdPreLoaded() {
                            @Override
                            public void OnAdLoaded(boolean value) {

                                if (value) {
                                    loadFacebookNativeBanner(activity, keyFacebook, adListFacebook, new OnAdPreLoaded() {
                                        @Override
                                        public void OnAdLoaded(boolean value) {

                                        }
                                    });
                                }
                            }
                        });

                    }
                    break;
            }

        }else if(placement==200||placement==300)
        {
            // Same order rules as the banner branch, except that the Facebook steps use
            // loadPreLoadedFacebookAd and loadFacebookAd with full NativeAd objects instead of
            // native banners.
            switch (adOrder) {
                case "Facebook":
                    loadPreLoadedFacebookAd(activity, linearAdContainer, facebookLayout, adListFacebook, new OnAdPreLoaded() {
                        @Override
                        public void OnAdLoaded(boolean value) {
                            if (value) {
                                loadFacebookAd(activity, keyFacebook, adListFacebook, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            }
                        }
                    });

                    break;
                case "Google":
                    loadPreLoadedGoogleAd(activity, linearAdContainer, googleLayout, adListGoogle, new OnAdPreLoaded() {
                        @Override
                        public void OnAdLoaded(boolean value) {
                            if (value) {
                                loadGoogleAd(activity, keyGoogle, adListGoogle, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            }
                        }
                    });
                    break;
                case "Google_Fail_Facebook":
                    loadPreLoadedGoogleAd(activity, linearAdContainer, googleLayout, adListGoogle, new OnAdPreLoaded() {
                        @Override
                        public void OnAdLoaded(boolean value) {
                            if (value) {
                                loadGoogleAd(activity, keyGoogle, adListGoogle, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            } else {
                                // The fallback shows the cached Facebook full native ad; its
                                // outcome is ignored and nothing is reloaded.
                                loadPreLoadedFacebookAd(activity, linearAdContainer, facebookLayout, adListFacebook, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            }
                        }
                    });
                    break;
                case "Facebook_Fail_Google":
                    loadPreLoadedFacebookAd(activity, linearAdContainer, facebookLayout, adListFacebook, new OnAdPreLoaded() {
                        @Override
                        public void OnAdLoaded(boolean value) {
                            if (value) {
                                loadFacebookAd(activity, keyFacebook, adListFacebook, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            } else {
                                // Falls back to the cached Google ad after the Facebook full
                                // native ad could not be shown; no refill follows.
                                loadPreLoadedGoogleAd(activity, linearAdContainer, googleLayout, adListGoogle, new OnAdPreLoaded() {
                                    @Override
                                    public void OnAdLoaded(boolean value) {

                                    }
                                });
                            }
                        }
                    });
                    break;
                case "Any":
                    // An even value chooses Google and an odd one chooses Facebook full native;
                    // each side refills only itself, after a successful display.
                    if (CustomNativeAd.getRandomNumber() % 2 == 0) {
                        loadPreLoadedGoogleAd(activity, linearAdContainer, googleLayout, adListGoogle, new OnAdPreLoaded() {
                            @Override
                            public void OnAdLoaded(boolean value) {
                                if (value) {
                                    loadGoogleAd(activity, keyGoogle, adListGoogle, new OnAdPreLoaded() {
                                        @Override
                                        public void OnAdLoaded(boolean value) {

                                        }
                                    });
                                }
                            }
                        });


                    } else {
                        loadPreLoadedFacebookAd(activity, linearAdContainer, facebookLayout, adListFacebook, new OnAdPreLoaded() {
                            @Override
                            public void OnAdLoaded(boolean value) {
                                if (value) {
                                    loadFacebookAd(activity, keyFacebook, adListFacebook, new OnAdPreLoaded() {
                                        @Override
                                        public void OnAdLoaded(boolean value) {

                                        }
                                    });
                                }
                            }
                        });
                    }
                    break;
            }
        }

    }
}
