/*
 * Key names for lock-screen, smart-charge, shake, first-run and ad-attempt settings, shared as
 * string constants.
 */
package app.secret.hide.photo.video.file.contact.equalizer.utils;

public class PrefConstant {
    public static final String LOCK_SCREEN = "lockscreen";

    public static final String SMART_CHARGE = "smartcharge";

    public static final String SHAKE_PHONE = "shakephone";

    public static final String FIRST_TIME = "first_time";

    public static final String TRY_ADS_NUMBER = "tryAdsNumber";

}
