// Stand-in for the Facebook Audience Network interface AdListener: ads never fill.
package com.facebook.ads;

/**
 * Load events of an ad. With this stand-in only onError is ever called.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
