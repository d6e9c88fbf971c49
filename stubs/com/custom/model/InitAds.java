// Stand-in for the house-ad library class com.custom.model.InitAds: ads never fill.
package com.custom.model;

import android.app.Activity;

/**
 * House-ad connection. The stand-in never connects, so onAdsConnect is never called.
 */
public class InitAds {

    public InitAds(Activity activity, String adUrl, boolean adFlag, OnAdConnect onAdConnect) {
    }
}
