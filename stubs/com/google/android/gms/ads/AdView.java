// Stand-in for the Google Mobile Ads SDK class AdView (banner): ads never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Banner view. Every load ends in the AdListener's onAdFailedToLoad, posted on the main looper;
 * the view itself stays empty.
 */
public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** Nothing is ever drawn, so the size has no effect. */
    public void setAdSize(AdSize adSize) {
    }

    /** No request leaves the device, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(new LoadAdError("No fill.")));
        }
    }
}
