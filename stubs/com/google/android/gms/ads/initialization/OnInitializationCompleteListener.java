// Stand-in for the Google Mobile Ads SDK interface OnInitializationCompleteListener: ads never fill.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
