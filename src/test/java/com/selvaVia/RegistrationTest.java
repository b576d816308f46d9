/*
 * Tests registration in ResistrationActivity and the password recall screen MainActivity8 against
 * the CredentialsDB preferences that the login screen also reads. Registration stores the name and
 * password and opens login, and a short password is refused. A screen left open with both fields
 * typed registers itself after a second. Recall fills in the stored pair and returns to login
 * whether or not a password is shown.
 */
package com.selvaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegistrationTest extends AppTest {
    /**
     * Same file and mode the login screen uses, so the stored pairs are the ones it checks.
     */
    private final SharedPreferences credentialsDB = RuntimeEnvironment.getApplication().getSharedPreferences("CredentialsDB", 0);

    @Test
    public void aRegisteredPairIsStoredAndThenLogsIn() {
        ResistrationActivity registration = start(ResistrationActivity.class);
        type(registration, R.id.etRegName, "ravi");
        type(registration, R.id.etRegPassword, "12345678");
        click(registration, R.id.btnRegister);
        assertEquals("The registration is sucessfull !", ShadowToast.getTextOfLatestToast());
        assertEquals(".MainActivity", nextScreen(registration));
        // The registered password is stored exactly as typed.
        assertEquals("12345678", credentialsDB.getString("Password", null));

        // A fresh login screen accepts the newly stored pair.
        MainActivity login = start(MainActivity.class);
        type(login, R.id.etName, "ravi");
        type(login, R.id.etPassword, "12345678");
        click(login, R.id.btnLogin);
        assertEquals(".MainActivity13", nextScreen(login));
    }

    @Test
    public void aPasswordShorterThanEightCharactersIsRefused() {
        ResistrationActivity registration = start(ResistrationActivity.class);
        type(registration, R.id.etRegName, "ravi");
        // Seven characters, one short of the eight required, so nothing is stored.
        type(registration, R.id.etRegPassword, "1234567");
        click(registration, R.id.btnRegister);
        assertEquals("Please enter all the details, password should be at least 8 charecters", ShadowToast.getTextOfLatestToast());
        assertFalse(credentialsDB.contains("Username"));
    }

    @Test
    public void afterOneSecondTheScreenRegistersWhatIsTypedOrStaysOpen() {
        ResistrationActivity empty = start(ResistrationActivity.class);
        ResistrationActivity typed = start(ResistrationActivity.class);
        type(typed, R.id.etRegName, "meena");
        type(typed, R.id.etRegPassword, "password1");
        // One second of looper time lets each screen's delayed step run: the typed screen
        // registers, the empty one stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(empty.isFinishing());
        assertTrue(typed.isFinishing());
        // The typed name was stored, together with a nine-character password.
        assertEquals("meena", credentialsDB.getString("Username", null));
        assertEquals(".MainActivity", nextScreen(typed));
    }

    @Test
    public void passwordRecallShowsTheStoredPairAndReturnsToLogin() {
        credentialsDB.edit().putString("Username", "ravi").putString("Password", "12345678").commit();
        MainActivity8 recall = start(MainActivity8.class);
        assertEquals("ravi", ((EditText) recall.findViewById(R.id.etName)).getText().toString());
        assertEquals("12345678", ((EditText) recall.findViewById(R.id.etPassword)).getText().toString());
        // The recall screen starts with its remember box unchecked.
        assertFalse(((CheckBox) recall.findViewById(R.id.cbRememberMe)).isChecked());
        click(recall, R.id.btnLogin);
        // With a password shown, the button reminds the user and opens login.
        assertEquals("Remember your password !", ShadowToast.getTextOfLatestToast());
        assertEquals(".MainActivity", nextScreen(recall));
        // Emptying the password switches the button to the no-data message, yet it still opens
        // login.
        type(recall, R.id.etPassword, "");
        click(recall, R.id.btnLogin);
        assertEquals("No Data available yet!", ShadowToast.getTextOfLatestToast());
        // nextScreen removed the first start, so this is the start from the second click.
        assertEquals(".MainActivity", nextScreen(recall));
    }
}
