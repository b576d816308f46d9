// Stand-in for Google Mobile Ads (not served here): only what the app calls; no ad is fetched or drawn.
// A load hands a new ad to its callback on the main thread; show runs the full-screen callbacks and the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        // Always succeeds and ignores the ad unit and request, where a real load can fail.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        callback.onAdShowedFullScreenContent();
        // Every show grants this fixed reward and ignores the activity.
        listener.onUserEarnedReward(new RewardItem("reward", 1));
        callback.onAdDismissedFullScreenContent();
    }
}
