// Stand-in for Google Mobile Ads (not served here): only what the app calls; no ad is fetched or drawn.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
