package com.selvaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginScreenTest extends AppTest {
    private SharedPreferences credentialsDB;

    @Before
    public void registered() {
        credentialsDB = RuntimeEnvironment.getApplication().getSharedPreferences("CredentialsDB", 0);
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
        assertEquals("Please enter all the details correctly!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPassword, "wrong");
        for (int tries = 1; tries <= 5; tries++) {
            assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
            click(login, R.id.btnLogin);
            assertEquals("Incorrect credentials entered!", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberMeFillsTheStoredPairOnALaterStart() {
        MainActivity first = start(MainActivity.class);
        assertEquals("", ((EditText) first.findViewById(R.id.etName)).getText().toString());
        click(first, R.id.cbRememberMe);
        assertFalse(credentialsDB.getBoolean("RememberMeCheckbox", true));
        click(first, R.id.cbRememberMe);
        assertTrue(credentialsDB.getBoolean("RememberMeCheckbox", false));
        MainActivity later = start(MainActivity.class);
        assertEquals("asha", ((EditText) later.findViewById(R.id.etName)).getText().toString());
        assertEquals("notes2023", ((EditText) later.findViewById(R.id.etPassword)).getText().toString());
    }

    @Test
    public void webPagesOpenInAChromeCustomTab() {
        MainActivity login = start(MainActivity.class);
        click(login, R.id.chrome);
        Intent tab = shadowOf(login).getNextStartedActivity();
        assertEquals("https://www.portal-one.example/cashback-scholarship", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        click(login, R.id.chrome2);
        assertEquals("https://www.portal-one.example/support", shadowOf(login).getNextStartedActivity().getDataString());
    }

    @Test
    public void registerHomeAndForgotPasswordOpenTheirScreens() {
        MainActivity login = start(MainActivity.class);
        click(login, R.id.tvRegister);
        assertEquals(".MainActivity10", nextScreen(login));
        click(login, R.id.tvRegisterhome);
        assertEquals(".MainActivity7", nextScreen(login));
        click(login, R.id.forpswd);
        assertEquals(".MainActivity8", nextScreen(login));
    }
}
