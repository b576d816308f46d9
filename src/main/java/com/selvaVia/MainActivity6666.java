/*
 * Gates the user behind a rewarded video ad. Creating the screen initializes the Mobile Ads SDK,
 * and its completion callback starts one ad load with a six-second timeout that closes the screen
 * if neither load callback arrives first. A successful load stores the ad in mRewardedAd, reveals
 * the watch button and attaches the default full-screen callback, which finishes the activity when
 * the ad is dismissed or fails to show. The Go Prime button shows the same loaded ad but swaps in
 * its own callback, so dismissal or failure opens MainActivity9999; with no ad loaded it opens
 * MainActivity9999 at once. Back presses are ignored.
 */
package com.selvaVia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class MainActivity6666 extends AppCompatActivity {

    private static final String TAG = "MainActivity6666";

    private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Holds the one loaded ad. It stays null before loading completes and after a load failure,
     * and it is set back to null once the default callback reports the ad shown. Both show paths
     * check it before calling show().
     */
    private RewardedAd mRewardedAd;
    private TextView messageTextView;
    private Button watchAdButton;
    private Button goPrimeButton;
    private TextView loadingStatusTextView;

    // Handler for the 6-second timeout
    private Handler timeoutHandler;
    /**
     * Posted on timeoutHandler when loading starts. Either load callback removes it, and so does
     * onDestroy, so it runs only if no load result arrives within the delay.
     */
    private Runnable adLoadTimeoutRunnable;
    /**
     * 6000 ms; the timeout log divides by 1000, so the message reads "6 seconds".
     */
    private static final long AD_LOAD_TIMEOUT_MILLIS = 6000; // 6 seconds

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main6666); // Ensure this matches your XML file name

        messageTextView = findViewById(R.id.messageTextView);
        watchAdButton = findViewById(R.id.watchAdButton);
        goPrimeButton = findViewById(R.id.goPrimeButton);
        loadingStatusTextView = findViewById(R.id.loadingStatusTextView);

        // Initialize the timeout handler
        timeoutHandler = new Handler();
        // The no-argument Handler binds to the looper of the thread running onCreate (the main
        // thread), so this runnable may update the status view directly.
        adLoadTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "Ad loading timed out after " + (AD_LOAD_TIMEOUT_MILLIS / 1000) + " seconds. Finishing activity.");
                loadingStatusTextView.setText("Ad loading timed out. Closing...");
                finish(); // Close the activity if ad doesn't load in time
            }
        };

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Loading starts only here, so the six-second timeout is counted from the end of
                // SDK initialization, not from onCreate.
                Log.d(TAG, "AdMob SDK initialized.");
                // Load the Rewarded Ad once the SDK is initialized and ready
                loadRewardedAd();
            }
        });

        // Set up the click listener for the "Watch Ad" button
        watchAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through showRewardedAd. It relies on the default callback attached in
                // onAdLoaded to finish the activity once the ad closes.
                showRewardedAd();
            }
        });

        // Set up the click listener for the "Go Prime" button
        goPrimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means the load has not finished, or the watch path already showed the ad
                // and the default callback cleared the field.
                if (mRewardedAd != null) {
                    // Replaces the callback set by setRewardedAdCallbacks. On this path
                    // mRewardedAd is not cleared on show, and dismissal leads to MainActivity9999
                    // instead of a plain finish.
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d(TAG, "Go Prime Ad dismissed. Opening MainActivity9999.");
                            Intent intent = new Intent(MainActivity6666.this, MainActivity9999.class);
                            startActivity(intent);
                            finish(); // Finish MainActivity6666 after MainActivity9999 opens
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e(TAG, "Go Prime Ad failed to show: " + adError.getMessage());
                            Intent intent = new Intent(MainActivity6666.this, MainActivity9999.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                    // The reward listener only logs. Navigation hangs on the dismiss and fail
                    // callbacks, so MainActivity9999 opens whether or not the reward was earned.
                    mRewardedAd.show(MainActivity6666.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // This part will only be reached if the user watches the ad completely
                            Log.d(TAG, "Go Prime Ad: User earned reward.");
                        }
                    });
                } else {
                    // If ad is not ready, just open MainActivity9999 directly
                    Log.d(TAG, "Go Prime Ad not ready, opening MainActivity9999 directly.");
                    // Also reached if the button is tapped during the loading phase, before
                    // onAdLoaded stores an ad.
                    Intent intent = new Intent(MainActivity6666.this, MainActivity9999.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Loads a Rewarded Ad.
     */
    private void loadRewardedAd() {
        Log.d(TAG, "Attempting to load rewarded ad...");
        // The status text and hidden watch button stay this way until onAdLoaded reverses them, so
        // the watch path cannot be tapped before an ad exists.
        loadingStatusTextView.setText("Loading ad..."); // Update loading status
        loadingStatusTextView.setVisibility(View.VISIBLE); // Ensure it's visible during loading
        watchAdButton.setVisibility(View.GONE); // Hide watch ad button while loading

        // Start the timeout timer
        timeoutHandler.postDelayed(adLoadTimeoutRunnable, AD_LOAD_TIMEOUT_MILLIS);

        // The timeout is already posted at this point, so a request that never calls back still
        // ends the screen after 6000 ms.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, REWARDED_AD_UNIT_ID, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Ad failed to load, cancel the timeout and close the activity
                        timeoutHandler.removeCallbacks(adLoadTimeoutRunnable); // Cancel the timeout
                        Log.e(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        // Clearing the field makes a Go Prime tap during the closing frame take
                        // the direct-navigation branch.
                        mRewardedAd = null;
                        loadingStatusTextView.setText("Ad failed to load. Closing..."); // Update loading status
                        // Failure closes the screen at once instead of retrying; the timeout was
                        // removed first, so finish is not triggered twice.
                        finish(); // Close the activity if ad fails to load
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // Ad loaded successfully, cancel the timeout
                        timeoutHandler.removeCallbacks(adLoadTimeoutRunnable); // Cancel the timeout

                        // The timeout is removed before storing the ad, so a late timeout cannot
                        // close the screen while the ad is ready.
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "onAdLoaded: Rewarded Ad loaded successfully.");
                        // Enable and show the "Watch Ad" button
                        watchAdButton.setVisibility(View.VISIBLE);
                        watchAdButton.setEnabled(true);
                        loadingStatusTextView.setVisibility(View.GONE); // Hide loading status
                        // Must follow the assignment above, because setRewardedAdCallbacks does
                        // nothing while mRewardedAd is null.
                        setRewardedAdCallbacks();
                    }
                });
    }

    /**
     * Sets callbacks for the loaded Rewarded Ad.
     */
    private void setRewardedAdCallbacks() {
        // Only reached from onAdLoaded, where the field was just set.
        if (mRewardedAd != null) {
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the field on show means a second watch tap takes the else branch of
                    // showRewardedAd and finishes the activity.
                    Log.d(TAG, "Rewarded Ad showed.");
                    // A shown ad can't be shown again
                    mRewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A show failure ends the screen the same way as a dismissal; no reload is
                    // attempted.
                    Log.e(TAG, "Ad failed to show: " + adError.getMessage());
                    // Finish if ad fails to show
                    finish();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad dismissed. Finishing activity.");
                    // After ad is dismissed (whether clicked or just closed), finish the activity
                    finish();
                }
            });
        }
    }

    /**
     * Shows the rewarded video ad.
     */
    private void showRewardedAd() {
        // Null here happens after the ad has been shown once, since the watch button is hidden
        // until a load succeeds.
        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward here.
                    Log.d(TAG, "User earned reward type: " + rewardItem.getType() + ", amount: " + rewardItem.getAmount());
                }
            });
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet. Finishing activity.");
            // If the ad isn't ready, finish the activity
            finish();
        }
    }

    /**
     * Override onBackPressed() to do nothing, effectively disabling the back button.
     */
    @Override
    public void onBackPressed() {
        // Do nothing, disable the back button
        Log.d(TAG, "Back button pressed, but disabled.");
    }

    /**
     * Clean up the handler when the activity is destroyed to prevent memory leaks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a timeout from calling finish() and updating the
        // status view after the activity is destroyed.
        if (timeoutHandler != null && adLoadTimeoutRunnable != null) {
            timeoutHandler.removeCallbacks(adLoadTimeoutRunnable); // Remove all pending callbacks
        }
    }
}
