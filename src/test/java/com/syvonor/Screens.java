package com.syvonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Brings screens up as Android does and lets their loads from the feed server stand-in arrive. */
final class Screens {

    private Screens() {
    }

    /** Moves the main looper's clock until the condition holds; loads run on real threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20 s real-time limit, so a stuck load fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round advances the looper 100 ms. The 20 ms real sleep lets worker threads post
            // their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void idleFor(long millis) {
        // Does not sleep: only work already queued within that looper time runs, and background
        // results are not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen the app asked for last, brought up; it must be of the given class. */
    static <T extends Activity> T openStarted(Class<T> expected) {
        // Consumes the intent, so two calls in a row need two started screens.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Built with the started intent, so the screen receives its extras.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A finger drag from (x, y1) to (x2, y2) on the view. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        // Down, one move, up, 50 ms apart: there are no in-between points, so the move jumps
        // straight to (x2, y2).
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
