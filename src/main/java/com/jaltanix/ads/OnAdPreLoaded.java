/*
 * Single-method callback that receives a boolean load outcome.
 */
package com.jaltanix.ads;

public interface OnAdPreLoaded {
    void OnAdLoaded(boolean isLoaded);
}
