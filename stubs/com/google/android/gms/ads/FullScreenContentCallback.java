// Stand-in for the Google Mobile Ads SDK class FullScreenContentCallback: ads never fill.
package com.google.android.gms.ads;

/**
 * Events of a full-screen ad that is being shown. No ad ever loads with this stand-in, so none
 * of these is ever called.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
