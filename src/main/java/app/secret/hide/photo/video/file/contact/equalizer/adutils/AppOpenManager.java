package app.secret.hide.photo.video.file.contact.equalizer.adutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.secret.hide.photo.video.file.contact.equalizer.activity.SplashActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows a Google app-open ad when the app comes back to the foreground, if SetAdData.SHOW_APP_OPEN
 * is Google (app open has no Facebook id). The ad is fetched from KEY_GOOGLE_APP_OPEN ahead of
 * time, starting with the first screen, and again after each show. The splash screen, which has
 * its own interstitial, never gets one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd;
    private boolean isShowingAd;
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void fetchAd() {
        // The ids are read now, not at construction, because SetAdData is filled after the
        // Application starts.
        if (appOpenAd != null || isLoadingAd || !SetAdData.GOOGLE.equals(SetAdData.SHOW_APP_OPEN)
                || SetAdData.KEY_GOOGLE_APP_OPEN.isEmpty()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, SetAdData.KEY_GOOGLE_APP_OPEN, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        isLoadingAd = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                    }
                });
    }

    private void showAdIfAvailable(Activity activity) {
        if (isShowingAd || appOpenAd == null) {
            fetchAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowingAd = false;
                fetchAd();
            }
        });
        ad.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first started screen after none were started means the app came to the foreground.
        if (startedActivities++ == 0) {
            if (activity instanceof SplashActivity) {
                fetchAd();
            } else {
                showAdIfAvailable(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
