/*
 * Tests the login screen MainActivity against credentials kept in the CredentialsDB preferences.
 * It covers a correct pair, empty and wrong input with the lockout after five failures, and the
 * remember-me flag and the fields it fills. It also covers the buttons that open web pages or
 * other screens. Every test starts with one name and password stored, as a completed registration
 * leaves them.
 */
package com.selvaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginScreenTest extends AppTest {
    private SharedPreferences credentialsDB;

    @Before
    public void registered() {
        // Mode 0 is MODE_PRIVATE; this is the same file the login screen reads.
        credentialsDB = RuntimeEnvironment.getApplication().getSharedPreferences("CredentialsDB", 0);
        // commit writes synchronously, so the pair is stored before any screen starts.
        credentialsDB.edit().putString("Username", "asha").putString("Password", "notes2023").commit();
    }

    @Test
    public void theRegisteredPairLogsInAndOpensMainActivity13() {
        MainActivity login = start(MainActivity.class);
        type(login, R.id.etName, "asha");
        type(login, R.id.etPassword, "notes2023");
        click(login, R.id.btnLogin);
        assertEquals("The Login was successful !", ShadowToast.getTextOfLatestToast());
        assertEquals(".MainActivity13", nextScreen(login));
    }

    @Test
    public void anEmptyFieldAsksForTheDetailsAndFiveWrongTriesDisableLogin() {
        MainActivity login = start(MainActivity.class);
        type(login, R.id.etName, "asha");
        click(login, R.id.btnLogin);
        // An empty field does not count as a try: the button stays enabled through all five wrong
        // tries that follow.
        assertEquals("Please enter all the details correctly!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPassword, "wrong");
        for (int tries = 1; tries <= 5; tries++) {
            assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
            click(login, R.id.btnLogin);
            assertEquals("Incorrect credentials entered!", ShadowToast.getTextOfLatestToast());
        }
        // Disabled only after the fifth wrong try, and no screen was ever opened.
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberMeFillsTheStoredPairOnALaterStartAndStaysOffOnceUnchecked() {
        MainActivity first = start(MainActivity.class);
        // Remember-me is off at first, so the stored name is not filled in.
        assertEquals("", ((EditText) first.findViewById(R.id.etName)).getText().toString());
        // The flag is saved as soon as the box is clicked, before any login.
        click(first, R.id.cbRememberMe);
        assertTrue(credentialsDB.getBoolean("RememberMeCheckbox", false));
        MainActivity later = start(MainActivity.class);
        // A new screen reads the flag and fills in both stored fields.
        assertEquals("asha", ((EditText) later.findViewById(R.id.etName)).getText().toString());
        assertEquals("notes2023", ((EditText) later.findViewById(R.id.etPassword)).getText().toString());
        click(later, R.id.cbRememberMe);
        MainActivity unchecked = start(MainActivity.class);
        assertFalse(((CheckBox) unchecked.findViewById(R.id.cbRememberMe)).isChecked());
        type(unchecked, R.id.etName, "asha");
        type(unchecked, R.id.etPassword, "notes2023");
        click(unchecked, R.id.btnLogin);
        // The default is true, so the assertion only passes if false was actually stored after
        // unchecking and logging in.
        assertFalse(credentialsDB.getBoolean("RememberMeCheckbox", true));
    }

    @Test
    public void webPagesOpenInAChromeCustomTabOrAnotherBrowserWithoutChrome() {
        MainActivity login = start(MainActivity.class);
        click(login, R.id.chrome);
        Intent tab = shadowOf(login).getNextStartedActivity();
        assertEquals("https://www.portal-one.example/cashback-scholarship", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
        // The session extra marks the intent as a Chrome Custom Tab rather than a plain page view.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        click(login, R.id.chrome2);
        assertEquals("https://www.portal-one.example/support", shadowOf(login).getNextStartedActivity().getDataString());

        // From here on, startActivity fails for any intent that no installed activity resolves, so
        // the Chrome-bound intent can no longer be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter pages = new IntentFilter(Intent.ACTION_VIEW);
        pages.addCategory(Intent.CATEGORY_DEFAULT);
        pages.addDataScheme("https");
        shadowOf(login.getPackageManager()).addActivityIfNotPresent(browser);
        // Registers a browser that handles https views, while Chrome stays uninstalled.
        shadowOf(login.getPackageManager()).addIntentFilterForActivity(browser, pages);
        click(login, R.id.chrome2);
        tab = shadowOf(login).getNextStartedActivity();
        assertEquals("https://www.portal-one.example/support", tab.getDataString());
        // With no package set, the page goes to whichever browser resolves the intent.
        assertNull(tab.getPackage());
    }

    @Test
    public void registerHomeAndForgotPasswordOpenTheirScreens() {
        MainActivity login = start(MainActivity.class);
        click(login, R.id.tvRegister);
        // nextScreen removes each started intent, so the three clicks are checked one at a time.
        assertEquals(".MainActivity10", nextScreen(login));
        click(login, R.id.tvRegisterhome);
        assertEquals(".MainActivity7", nextScreen(login));
        click(login, R.id.forpswd);
        assertEquals(".MainActivity8", nextScreen(login));
    }
}
