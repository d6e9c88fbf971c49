// Stand-in for the Google Mobile Ads SDK interface MediaContent: ads never fill.
package com.google.android.gms.ads;

public interface MediaContent {

    VideoController getVideoController();
}
