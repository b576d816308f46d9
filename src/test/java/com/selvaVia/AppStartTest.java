/*
 * Checks the app as launched from its launcher intent: what the first screen shows, and how
 * MyApplication's app-open ad reacts to leaving and returning. startApp gives each test a set-up
 * launcher controller, registered with AppTest so it is torn down afterwards. print turns the
 * visible views into one line each, and logged counts MyApplication's log lines so the ad test can
 * compare counts before and after.
 */
package com.selvaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the app as a device would: the lifecycle provider first, then the manifest's launcher activity. */
public class AppStartTest extends AppTest {
    private ActivityController<? extends Activity> launcher;

    @Before
    public void startApp() throws Exception {
        // Without this provider ProcessLifecycleOwner is never initialized, so MyApplication's
        // ON_START observer would never run.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.selvaVia.lifecycle-process");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selvaVia");
        // The activity class comes from the manifest's launch intent, so the test follows
        // whichever screen is declared as the launcher.
        launcher = controller(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Lets callbacks already posted to the main looper, such as the first ad load, run before
        // any test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheLoginScreen() {
        Activity activity = launcher.get();
        StringBuilder screen = new StringBuilder(activity.getTitle() + " (" + activity.getLocalClassName() + ")\n");
        print(activity.findViewById(android.R.id.content), screen);
        // Printed so a failing run shows the whole screen in its output.
        System.out.print(screen);
        assertTrue(activity.getApplication() instanceof MyApplication);
        assertTrue(activity instanceof MainActivity);
        // Each entry must be followed by a newline, so it only matches at the end of a line:
        // Button: Login would not match a line reading Button: Login now.
        for (String shown : new String[] {"EditText: Name", "EditText: Password", "CheckBox: Remember me", "Button: Login"}) {
            assertTrue(screen.toString(), screen.toString().contains(shown + "\n"));
        }
    }

    @Test
    public void comingToTheForegroundShowsTheLoadedAppOpenAdAndLoadsTheNext() {
        // Counted before the restart, since the first start may already have produced these lines.
        long shown = logged("App open ad showed on MainActivity");
        long loaded = logged("App open ad loaded.");
        launcher.pause().stop();
        // ProcessLifecycleOwner reports ON_STOP only after a short delay once the last activity
        // stops. A second of looper time lets that delay pass, so the restart below counts as
        // returning to the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        launcher.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one more show and one more load: the ad loaded at startup is shown, then the
        // next one is requested.
        assertEquals(shown + 1, logged("App open ad showed on MainActivity"));
        assertEquals(loaded + 1, logged("App open ad loaded."));
    }

    private static long logged(String message) {
        return ShadowLog.getLogsForTag("MyApplication").stream().filter(log -> log.msg.equals(message)).count();
    }

    /**
     * Walks the tree depth first. Groups add no line of their own, and their visibility is not
     * checked, only each leaf's.
     */
    private static void print(View view, StringBuilder screen) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        } else if (view.getVisibility() == View.VISIBLE) {
            // Label order: text, then the hint when the text is empty, then the content
            // description; an EditText with empty text and the hint Name prints "  EditText:
            // Name".
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
            if (text.length() == 0 && view instanceof TextView) {
                text = ((TextView) view).getHint();
            }
            if (text == null || text.length() == 0) {
                text = view.getContentDescription();
            }
            // A leaf with no label at all appends the word null, since StringBuilder writes null
            // for a null CharSequence.
            screen.append("  ").append(view.getClass().getSimpleName()).append(": ").append(text).append('\n');
        }
    }
}
