// Stand-in for the Google Mobile Ads SDK class AdSize: ads never fill.
package com.google.android.gms.ads;

/**
 * Banner sizes: the 320x50 banner and the 300x250 rectangle. As no banner ever fills, the size
 * is never drawn.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
