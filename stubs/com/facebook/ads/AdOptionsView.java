// Stand-in for the Facebook Audience Network class AdOptionsView: ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The AdChoices slot of a native ad; empty, as no ad ever loads.
 */
public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
