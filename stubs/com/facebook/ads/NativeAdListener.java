// Stand-in for the Facebook Audience Network interface NativeAdListener: ads never fill.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
