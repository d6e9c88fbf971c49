// Stand-in for the Facebook Audience Network interface Ad: ads never fill.
package com.facebook.ads;

/**
 * Any Audience Network ad; listeners get the ad an event is about.
 */
public interface Ad {
}
