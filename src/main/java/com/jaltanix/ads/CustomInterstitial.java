package com.jaltanix.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One interstitial placement. The caller's next step runs in the close listener: after the ad is
 * dismissed, or at once when showAD finds no ad ready (none loaded yet, the load failed, or the
 * show order is unknown), so a tap always goes on.
 * The show order is one of "Google", "Facebook", "Google_Fail_Facebook", "Facebook_Fail_Google" and
 * "Any", as for the native ads; any other value loads nothing.
 */
public class CustomInterstitial {

    private final Activity activity;
    private final String show;
    private final String googleId;
    private final String fbId;
    // Screens that stay open after the ad (lists, editors) pass true so the next tap has an ad
    // too; screens that close with the first ad (lock, gift) pass false.
    private final boolean reloadAfterShow;
    private OnAdCloseListener onAdCloseListener;
    private OnAdCloseListenerPosition onAdCloseListenerPosition;

    private InterstitialAd googleInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private boolean isLoading;
    private int position;

    public CustomInterstitial(Activity activity, String show, String googleId, String fbId, boolean reloadAfterShow, OnAdCloseListener onAdCloseListener) {
        this.activity = activity;
        this.show = show;
        this.googleId = googleId;
        this.fbId = fbId;
        this.reloadAfterShow = reloadAfterShow;
        this.onAdCloseListener = onAdCloseListener;
    }

    public CustomInterstitial(Activity activity, String show, String googleId, String fbId, boolean reloadAfterShow, OnAdCloseListenerPosition onAdCloseListenerPosition) {
        this.activity = activity;
        this.show = show;
        this.googleId = googleId;
        this.fbId = fbId;
        this.reloadAfterShow = reloadAfterShow;
        this.onAdCloseListenerPosition = onAdCloseListenerPosition;
    }

    /**
     * Requests the ad for showAD.
     */
    public void loadInterAd() {
        loadAd();
    }

    /**
     * Requests the ad for showAD_With_Position.
     */
    public void loadInterAdWithPosition() {
        loadAd();
    }

    public void showAD() {
        showLoadedAd();
    }

    /**
     * The position comes back unchanged in OnAdCloseListenerPosition.onAdClose.
     */
    public void showAD_With_Position(int position) {
        this.position = position;
        showLoadedAd();
    }

    //---------------------------Load----------------------------------------------------

    private void loadAd() {
        // A request in flight or an ad waiting to be shown is kept; no second request is made.
        if (isLoading || googleInterstitial != null || facebookInterstitial != null || show == null) {
            return;
        }
        switch (show) {
            case "Google":
                loadGoogleInterstitial(null);
                break;
            case "Facebook":
                loadFacebookInterstitial(null);
                break;
            case "Google_Fail_Facebook":
                loadGoogleInterstitial(() -> loadFacebookInterstitial(null));
                break;
            case "Facebook_Fail_Google":
                loadFacebookInterstitial(() -> loadGoogleInterstitial(null));
                break;
            case "Any":
                // Even numbers go to Google and odd numbers to Facebook, with no fallback.
                if (CustomNativeAd.getRandomNumber() % 2 == 0) {
                    loadGoogleInterstitial(null);
                } else {
                    loadFacebookInterstitial(null);
                }
                break;
            // An unknown order loads nothing, and showAD closes at once.
            default:
                break;
        }
    }

    private void loadGoogleInterstitial(Runnable onFail) {
        isLoading = true;
        InterstitialAd.load(activity, googleId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                isLoading = false;
                googleInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
                if (onFail != null) {
                    onFail.run();
                }
            }
        });
    }

    private void loadFacebookInterstitial(Runnable onFail) {
        isLoading = true;
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, fbId);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                isLoading = false;
                facebookInterstitial = interstitialAd;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                isLoading = false;
                if (onFail != null) {
                    onFail.run();
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onClose();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    //---------------------------Show----------------------------------------------------

    /**
     * Shows the loaded ad and defers the close listener to its dismissal. Without a loaded ad the
     * listener runs before this returns, so callers may finish() right after showAD.
     */
    private void showLoadedAd() {
        if (googleInterstitial != null) {
            InterstitialAd ad = googleInterstitial;
            googleInterstitial = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    onClose();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    onClose();
                }
            });
            ad.show(activity);
        } else if (facebookInterstitial != null) {
            com.facebook.ads.InterstitialAd ad = facebookInterstitial;
            facebookInterstitial = null;
            // A shown ad reports its close through onInterstitialDismissed.
            if (!ad.isAdLoaded() || !ad.show()) {
                onClose();
            }
        } else {
            onClose();
        }
    }

    private void onClose() {
        if (onAdCloseListener != null) {
            onAdCloseListener.onAdClose();
        }
        if (onAdCloseListenerPosition != null) {
            onAdCloseListenerPosition.onAdClose(position);
        }
        if (reloadAfterShow) {
            loadAd();
        }
    }

    public interface OnAdCloseListener {
        void onAdClose();
    }

    public interface OnAdCloseListenerPosition {
        void onAdClose(int position);
    }
}
