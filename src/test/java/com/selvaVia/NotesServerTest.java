/*
 * Covers MainActivity9999 and MainActivity22 talking to the notes server over HTTPS. Both screens
 * share the loginPrefs preferences: a sign-in keeps the mobile and password, and the viewer stores
 * the s_id the server gives it. Answers arrive off the main thread, so tests use idleUntil to wait
 * for a toast, a new s_id or the screen finishing. The viewer's 60-second check is triggered by
 * hand through runPeriodicCheck. Tests that depend on s_id matching each use their own mobile, so
 * an s_id the server keeps for one test cannot affect another.
 */
package com.selvaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The server sign-in (MainActivity9999) and the notes viewer (MainActivity22) against the notes server's stand-in. */
public class NotesServerTest extends AppTest {
    /**
     * The asset the viewer loads; the space in the file name is part of the name.
     */
    private static final String NOTES = "file:///android_asset/index 2020p.html";
    private final SharedPreferences loginPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

    /** Saves the mobile as a successful sign-in saves it: the notes viewer starts behind the sign-in. */
    private void signedIn(String mobile) {
        loginPrefs.edit().putString("mobile", mobile).putString("password", "secret").commit();
    }

    private MainActivity22 notesWithItsSid() throws InterruptedException {
        // For a second viewer in the same test this is the first viewer's s_id, so the wait below
        // ends only when a fresh one arrives.
        String before = loginPrefs.getString("s_id", "");
        MainActivity22 notes = start(MainActivity22.class);
        // The default is the old value, so a key that is still missing counts as unchanged.
        idleUntil(() -> !loginPrefs.getString("s_id", before).equals(before));
        return notes;
    }

    /** Runs, now, the check that MainActivity22 schedules every 60 s. */
    private static void runPeriodicCheck(MainActivity22 notes) {
        // Reads private fields by name, scheduler and then e, so renaming either breaks these
        // tests.
        Object scheduler = ReflectionHelpers.getField(notes, "scheduler");
        // Below, peek leaves the task queued and run executes it on the test thread at once,
        // instead of after the 60 s delay. This assumes the check is the task at the head of the
        // queue.
        ScheduledThreadPoolExecutor executor = ReflectionHelpers.getField(scheduler, "e");
        ((Runnable) executor.getQueue().peek()).run();
    }

    private static String toastAfterTheServerAnswers() throws InterruptedException {
        // Robolectric starts each test with no toast, so any toast means an answer arrived.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signInWithAnEmptyFieldAsksForBoth() {
        MainActivity9999 signIn = start(MainActivity9999.class);
        type(signIn, R.id.editTextMobile, "9876543210");
        click(signIn, R.id.buttonLogin);
        assertEquals("Please enter both fields", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerRefusesTheLogin() throws InterruptedException {
        MainActivity9999 signIn = start(MainActivity9999.class);
        type(signIn, R.id.editTextMobile, "9876543210");
        type(signIn, R.id.editTextPassword, "secret");
        click(signIn, R.id.buttonLogin);
        // Every login is refused here, and a refusal stores nothing and opens no screen.
        assertEquals("Login Failed: server refused the request", toastAfterTheServerAnswers());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(loginPrefs.contains("mobile"));
    }

    @Test
    public void anUnreachableServerShowsTheError() throws InterruptedException {
        // Routes HTTPS through a local proxy port that the test expects to refuse connections, so
        // the request fails with a ConnectException; the finally block clears both properties so
        // later tests connect directly.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            MainActivity9999 signIn = start(MainActivity9999.class);
            type(signIn, R.id.editTextMobile, "9876543210");
            type(signIn, R.id.editTextPassword, "secret");
            click(signIn, R.id.buttonLogin);
            String toast = toastAfterTheServerAnswers();
            assertTrue(toast, toast.startsWith("Login Failed: Error: java.net.ConnectException"));
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void clearEmptiesTheSavedFields() {
        signedIn("9876543210");
        MainActivity9999 signIn = start(MainActivity9999.class);
        assertEquals("9876543210", ((EditText) signIn.findViewById(R.id.editTextMobile)).getText().toString());
        // Clear removes the saved mobile and empties both fields.
        click(signIn, R.id.buttonClear);
        assertFalse(loginPrefs.contains("mobile"));
        assertEquals("", ((EditText) signIn.findViewById(R.id.editTextMobile)).getText().toString());
        assertEquals("", ((EditText) signIn.findViewById(R.id.editTextPassword)).getText().toString());
    }

    @Test
    public void logoutEndsTheSessionSoTheNotesClose() throws InterruptedException {
        signedIn("9000000001");
        MainActivity22 notes = notesWithItsSid();
        MainActivity9999 signIn = start(MainActivity9999.class);
        // Logout makes the server forget this mobile's s_id, so the viewer's next check no longer
        // matches and the viewer closes.
        click(signIn, R.id.buttonLogout);
        assertEquals("Logged out", toastAfterTheServerAnswers());
        runPeriodicCheck(notes);
        idleUntil(notes::isFinishing);
    }

    @Test
    public void backLogsOutAndCloses() throws InterruptedException {
        signedIn("9876543210");
        MainActivity9999 signIn = start(MainActivity9999.class);
        // Back finishes the sign-in at once and logs out in the background; the toast comes when
        // the server answers.
        signIn.onBackPressed();
        assertTrue(signIn.isFinishing());
        assertEquals("Logged out", toastAfterTheServerAnswers());
    }

    @Test
    public void signUpForgotPasswordAndRobotTestOpenTheirPages() {
        MainActivity9999 signIn = start(MainActivity9999.class);
        click(signIn, R.id.buttonSignup);
        // Each link opens its page as a view intent, so only the data URL is checked.
        assertEquals("https://notes-portal.example/FEN/basic/notes/Shotcurt/register.html", shadowOf(signIn).getNextStartedActivity().getDataString());
        click(signIn, R.id.textViewForgotPassword);
        assertEquals("https://notes-portal.example/wp-admin/basic/ocmtest/mahalogin/forgot_pass.html", shadowOf(signIn).getNextStartedActivity().getDataString());
        click(signIn, R.id.buttonRobotTest);
        assertEquals("https://notes-portal.example/FEN/basic/winnersrobot.html", shadowOf(signIn).getNextStartedActivity().getDataString());
    }

    @Test
    public void theNotesShowInASecureWindowWithTheSidSaved() throws Exception {
        signedIn("9876543210");
        MainActivity22 notes = notesWithItsSid();
        // The secure flag keeps the notes out of screenshots and recent-app previews.
        assertTrue((notes.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals(NOTES, shadowOf((WebView) notes.findViewById(R.id.webView)).getLastLoadedUrl());
        // open throws if the asset is missing, so this proves the loaded file is packaged with the
        // app.
        notes.getAssets().open("index 2020p.html").close();
        // The server hands out nine-digit s_ids.
        assertTrue(loginPrefs.getString("s_id", "").matches("\\d{9}"));
    }

    @Test
    public void theNotesStayOpenWhileTheSidMatchesAndCloseOnceAnotherLoginReplacedIt() throws InterruptedException {
        signedIn("9000000002");
        MainActivity22 notes = notesWithItsSid();
        // While its s_id is still current, the check keeps the viewer open.
        runPeriodicCheck(notes);
        // A second viewer for the same mobile gets a new s_id, which replaces the first viewer's
        // on the server.
        MainActivity22 elsewhere = notesWithItsSid();
        assertFalse(notes.isFinishing());
        runPeriodicCheck(notes);
        // The first viewer's old s_id no longer matches, so its next check closes it while the
        // newer viewer stays open.
        idleUntil(notes::isFinishing);
        assertFalse(elsewhere.isFinishing());
    }

    @Test
    public void backGoesBackInThePageElseToTheSignIn() {
        MainActivity22 notes = start(MainActivity22.class);
        WebView page = notes.findViewById(R.id.webView);
        // Two history entries let back step back once; after that there is nothing left to go back
        // to.
        shadowOf(page).pushEntryToHistory(NOTES);
        shadowOf(page).pushEntryToHistory(NOTES + "#economics");
        notes.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(notes.isFinishing());
        notes.onBackPressed();
        // With no page history left, back opens the sign-in and finishes the viewer.
        assertEquals(".MainActivity9999", nextScreen(notes));
        assertTrue(notes.isFinishing());
    }
}
