// Stand-in for the Google Mobile Ads SDK class AdLoadCallback: ads never fill.
package com.google.android.gms.ads;

/**
 * Result of a full-screen ad load (interstitial, app open). With this stand-in only
 * onAdFailedToLoad is ever called.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
