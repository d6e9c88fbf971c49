// Stand-in for the Facebook Audience Network interface InterstitialAdListener: ads never fill.
package com.facebook.ads;

/**
 * Interstitial events; displayed and dismissed follow a show, which never happens with this
 * stand-in.
 */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
