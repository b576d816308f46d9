/*
 * Clicks every button on the menu MainActivity10 and the hub MainActivity15, and checks the screen
 * or page each one starts.
 */
package com.selvaVia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class MenuAndHubTest extends AppTest {
    @Test
    public void eachMenuButtonOpensItsScreenOrPage() {
        MainActivity10 menu = start(MainActivity10.class);
        click(menu, R.id.send2);
        assertEquals(".MainActivity11", nextScreen(menu));
        // All three payment buttons lead to the payment screen MainActivity3.
        for (int pay : new int[] {R.id.send, R.id.send11, R.id.send111}) {
            click(menu, pay);
            assertEquals(".MainActivity3", nextScreen(menu));
        }
        click(menu, R.id.btnShippingExchange);
        // This button opens a web page, so the test checks the intent's data instead of a class.
        assertEquals("https://learning-hub.example/sande.html", shadowOf(menu).getNextStartedActivity().getDataString());
        click(menu, R.id.btnContactUs);
        assertEquals(".MainActivity9", nextScreen(menu));
        click(menu, R.id.btnPrivacyPolicy);
        assertEquals(".MainActivity5", nextScreen(menu));
    }

    @Test
    public void eachHubButtonOpensItsScreen() {
        MainActivity15 hub = start(MainActivity15.class);
        click(hub, R.id.click1);
        assertEquals(".MainActivity8", nextScreen(hub));
        click(hub, R.id.click9);
        // .MainActivity is the login screen.
        assertEquals(".MainActivity", nextScreen(hub));
        click(hub, R.id.click12);
        assertEquals(".MainActivity7", nextScreen(hub));
    }
}
