// Stand-in for the Google Mobile Ads SDK class VideoController: ads never fill.
package com.google.android.gms.ads;

/**
 * Video state of a loaded native ad. No native ad is ever loaded with this stand-in.
 */
public abstract class VideoController {

    public abstract boolean hasVideoContent();
}
