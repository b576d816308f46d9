/*
 * controller records every activity it builds, so endProcess can stop and destroy them in creation
 * order. The type, click and nextScreen helpers act on those screens and read from them. idleUntil
 * waits for results produced off the main thread. Teardown also unhooks MyApplication from the
 * process lifecycle so it cannot react to the next test's screens.
 */
package com.selvaVia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts screens as the app does and ends them, and the app's process, after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume to a visible screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller;
    }

    <T extends Activity> T start(Class<T> screen) {
        // An explicit intent naming the class, like one the app starts from inside itself.
        return controller(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).get();
    }

    /**
     * Sets the text without idling the looper; call click afterwards to act on it.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs work the click posted, such as toasts or callbacks, before the test checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String nextScreen(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so repeated calls give later
        // starts in order; with none started it returns null and this line throws.
        return shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** Runs the main looper until a background task has delivered what the test waits for. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds with a 50 ms sleep each, about ten seconds, before failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    @After
    public void endProcess() {
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
        // Gives ProcessLifecycleOwner time to dispatch its delayed ON_STOP, so the next test
        // starts with the process in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ProcessLifecycleOwner is a static singleton, so without this removal the test's
        // MyApplication would keep receiving events in later tests. The cast relies on the
        // application being MyApplication.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) RuntimeEnvironment.getApplication());
    }
}
