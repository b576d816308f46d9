/*
 * Exercises the ad gate screen MainActivity6666: watching the loaded ad, going prime with and
 * without a loaded ad, and pressing back. Whether the ad has loaded is read from the screen
 * itself: the watch button is visible and the loading text is gone. Outcomes are read from the
 * screen's log lines, whether it is finishing, and the next screen it started.
 */
package com.selvaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AdGateTest extends AppTest {
    @Test
    public void theLoadedAdIsWatchedTheRewardLoggedAndTheScreenCloses() {
        MainActivity6666 gate = start(MainActivity6666.class);
        // Because start() runs the full setup, the ad has already loaded here; the create-only
        // test below sees the loading text instead.
        assertEquals(View.VISIBLE, gate.findViewById(R.id.watchAdButton).getVisibility());
        assertEquals(View.GONE, gate.findViewById(R.id.loadingStatusTextView).getVisibility());
        click(gate, R.id.watchAdButton);
        assertTrue(ShadowLog.getLogsForTag("MainActivity6666").stream().anyMatch(log -> log.msg.equals("User earned reward type: reward, amount: 1")));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void goPrimeShowsTheAdThenOpensTheSignIn() {
        MainActivity6666 gate = start(MainActivity6666.class);
        click(gate, R.id.goPrimeButton);
        assertTrue(ShadowLog.getLogsForTag("MainActivity6666").stream().anyMatch(log -> log.msg.equals("Go Prime Ad: User earned reward.")));
        assertEquals(".MainActivity9999", nextScreen(gate));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void goPrimeBeforeTheAdHasLoadedOpensTheSignInAtOnce() {
        // Only create, not setup, so the ad has not loaded and the loading text still shows.
        MainActivity6666 gate = Robolectric.buildActivity(MainActivity6666.class).create().get();
        assertEquals(View.VISIBLE, gate.findViewById(R.id.loadingStatusTextView).getVisibility());
        // Clicked directly instead of through click(), which would also idle the main looper.
        gate.findViewById(R.id.goPrimeButton).performClick();
        assertEquals(".MainActivity9999", nextScreen(gate));
        // No log line starting with this prefix proves the ad was never shown on this path.
        assertTrue(ShadowLog.getLogsForTag("MainActivity6666").stream().noneMatch(log -> log.msg.startsWith("Go Prime Ad:")));
    }

    @Test
    public void backIsIgnored() {
        MainActivity6666 gate = start(MainActivity6666.class);
        // Back leaves the gate open: it does not start finishing.
        gate.onBackPressed();
        assertFalse(gate.isFinishing());
    }
}
