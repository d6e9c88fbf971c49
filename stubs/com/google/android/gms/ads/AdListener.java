// Stand-in for the Google Mobile Ads SDK class AdListener: ads never fill.
package com.google.android.gms.ads;

/**
 * Load events of a native loader or a banner. With this stand-in only onAdFailedToLoad is ever
 * called.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
