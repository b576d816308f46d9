/*
 * Shows an app-open ad each time the app returns to the foreground. Activity lifecycle callbacks
 * keep currentActivity pointing at the last started screen. The process-wide ON_START event calls
 * onMoveToForeground, which shows the loaded ad on that screen and then requests the next one. The
 * load callback fills appOpenAd asynchronously, and onCreate loads nothing, so the first
 * foreground after launch only starts a load and an ad can be shown from the second foreground on.
 */
package com.selvaVia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "MyApplication";

    private static final String APP_OPEN_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * At most one ready ad: the load callback sets it, and it is cleared once shown so the same ad
     * is never shown twice.
     */
    private AppOpenAd appOpenAd;
    /**
     * The last activity that reached onStarted, or null after that activity is destroyed; the ad
     * is shown on it.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, initializationStatus -> Log.d(TAG, "Mobile Ads initialized."));
        // ProcessLifecycleOwner reports ON_START when the first activity starts after the whole
        // app was in the background, not on every screen change, so moving between screens shows
        // no ad.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Called through MyApplication_LifecycleAdapter each time the app comes to the foreground:
     * shows the loaded app-open ad on the activity in front, then loads the next one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (appOpenAd != null && currentActivity != null) {
            // Captured now because currentActivity may point at another screen by the time the ad
            // reports that it was shown.
            final String shownOn = currentActivity.getLocalClassName();
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(TAG, "App open ad showed on " + shownOn);
                }
            });
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        }
        // Runs on every foreground, also when nothing was shown; if an ad was loaded but no
        // activity was known, the new load replaces it.
        loadAppOpenAd();
    }

    private void loadAppOpenAd() {
        AppOpenAd.load(this, APP_OPEN_AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d(TAG, "App open ad loaded.");
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field, so destroying an older screen in the back
        // stack keeps the current target.
        if (currentActivity == activity) {
            currentActivity = null;
        }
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
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
