// Stand-in for the Facebook Audience Network class AdSize: ads never fill.
package com.facebook.ads;

/**
 * Banner sizes: 50 dp high and the 250 dp rectangle. As no banner ever fills, the size is never
 * drawn.
 */
public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
