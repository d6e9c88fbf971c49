/*
 * Shows a gift screen and loads an interstitial ad as soon as it is created. A main-looper Handler
 * shows the ad 6.5 seconds later. The activity finishes once the ad reports through AdCloser that
 * it was closed. Destroying the activity cancels the pending show.
 */
package app.secret.hide.photo.video.file.contact.equalizer.giftbox;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.adutils.SetAdData;

import com.jaltanix.ads.CustomInterstitial;

public class Eq_FakeGiftActivity extends Activity {

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eq_activity_fake_gift);

        // Runs before the interstitial below is built from SetAdData's values.
        SetAdData.getAdDataFromConfig(this, false);

        final CustomInterstitial interstitial = new CustomInterstitial(this,
                SetAdData.SHOW_INTER_FAKE_GIFT_ACTIVITY,SetAdData.KEY_GOOGLE_INTER_FAKE_GIFT_ACTIVITY,
                SetAdData.KEY_FACEBOOK_INTER_FAKE_GIFT_ACTIVITY, false, new AdCloser());
        interstitial.loadInterAd();

        handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitial.showAD();
            }
        },6500);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending showAD runnable so that it cannot fire after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class AdCloser implements CustomInterstitial.OnAdCloseListener{

        @Override
        public void onAdClose() {
            finish();
        }
    }

}
