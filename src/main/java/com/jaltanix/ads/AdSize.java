package com.jaltanix.ads;

/**
 * Native ad format: SMALL uses the Facebook native banner, BIG the full Facebook native. The
 * Google side takes its look from the layout passed in.
 */
public enum AdSize {
    SMALL,
    BIG
}
