// Stand-in for the house-ad library interface com.custom.model.OnAdConnect: ads never fill.
package com.custom.model;

public interface OnAdConnect {

    void onAdsConnect();
}
