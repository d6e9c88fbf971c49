// Stand-in for the Google Mobile Ads SDK interface InitializationStatus: ads never fill.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
