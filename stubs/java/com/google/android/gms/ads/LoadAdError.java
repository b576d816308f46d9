// Stand-in for Google Mobile Ads (not served here): only what the app calls; no ad is fetched or drawn.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
