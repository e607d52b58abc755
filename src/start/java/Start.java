/*
 * Runs the app under Robolectric as a launcher and then a user would, keeping a stack of
 * brought-up screens whose top is the one on display. start opens the launcher screen, then for
 * each step acts on the top screen, lets time pass, opens at most one screen the app asked for,
 * drops finished screens and shows the result. act finds views with find and falls back to
 * tapMenuItem and findToolbar; show prints with print and saves a picture. settle runs after each
 * act and open, so loads and posted work land before anything is read.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does what Android's launcher does. It resolves the app's MAIN/LAUNCHER activity from
 * the manifest, brings it to the screen, prints the text on screen and saves a picture of the
 * window as target/start-0.png.
 *
 * With -Dstart.taps="Weekly;Monday draw W-801 result" it then acts as a user, one step after the
 * other: a text taps the view showing it (or the menu item of that title), PULL pulls the screen
 * down, BACK presses the back key. The screen each step opens comes up as Android brings it up, and
 * is printed and pictured in turn (target/start-1.png, ...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Screens brought up so far, newest on top; peek gives the one on display.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Counts saved pictures and numbers the files: 0 for the launch screen, then one more per
     * step.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolved from the manifest the way a launcher finds the entry screen; the intent then
        // names that class so open can load it.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        open(launch);
        show();
        // An unset property gives one empty step, which the blank check skips; steps are trimmed,
        // so spaces around the semicolons do not matter.
        for (String step : System.getProperty("start.taps", "").split(";")) {
            if (step.isBlank()) {
                continue;
            }
            System.out.println("== " + step.trim());
            act(screens.peek(), step.trim());
            settle();
            // Takes only the first intent started since the last check, so a step opens at most
            // one new screen.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                open(next);
            }
            // A step such as BACK can finish the top screen; popping finished ones leaves the
            // screen now on display on top.
            while (screens.peek().isFinishing()) {
                screens.pop();
            }
            show();
        }
    }

    private void open(Intent intent) throws Exception {
        // The intent must name its component class, and asSubclass throws if that class is not an
        // Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(screen, intent).setup().get());
        settle();
    }

    private void act(Activity activity, String step) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        if (step.equals("BACK")) {
            // Both halves are sent because Activity acts on the back key when it is released after
            // a tracked press.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.equals("PULL")) {
            long now = SystemClock.uptimeMillis();
            // A downward drag at mid width from 30% to 70% of the height: on an 800 px tall
            // window, y 240 to y 560.
            float x = root.getWidth() / 2f;
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, root.getHeight() * .3f, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, root.getHeight() * .7f, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, root.getHeight() * .7f, 0));
            settle();
        } else {
            View view = find(root, step);
            if (view == null) {
                tapMenuItem(root, step);
                return;
            }
            // Climbs from the matched text to the nearest view that reacts to clicks, or stops at
            // a row of a list or grid, whose taps belong to the AdapterView rather than to the
            // row.
            while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
            } else {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                // The position comes from the row view, and performItemClick calls the list's item
                // click listener as a real tap would.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            }
        }
    }

    /** Taps the item of that title in the menu of the toolbar on screen. */
    private static void tapMenuItem(View root, String title) {
        Menu menu = ((Toolbar) findToolbar(root)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals compares the whole title, so case and every character must match.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("nothing on screen shows " + title);
    }

    private static View findToolbar(View view) {
        if (view instanceof Toolbar) {
            return view;
        }
        // Depth first in child order; the instanceof check skips views with no children, and the
        // first Toolbar found wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findToolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Invisible and gone views are skipped with everything under them, so only text a user
        // could see is matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole, case-sensitive match; the first visible match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets loads, pictures and timers run for 2.5 s: the main looper's clock moves as a phone's would. */
    private static void settle() throws InterruptedException {
        // 50 rounds of 50 ms move the main looper 2.5 s; each 40 ms sleep gives work on real
        // threads time to finish and post back.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(40);
        }
    }

    private void show() throws Exception {
        Activity activity = screens.peek();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The picture takes the window's laid-out size and the decor view draws into it;
        // createBitmap throws if either side is 0.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Files go to the start.out directory, default target, named by shown, which then moves on
        // by one.
        File file = new File(System.getProperty("start.out", "target"), "start-" + shown++ + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            WebView web = (WebView) view;
            if (web.getUrl() != null) {
                System.out.println("  [page " + web.getUrl() + "]");
            } else if (shadowOf(web).getLastLoadDataWithBaseURL() != null) {
                // Drops everything from the first <style to the last </style>, then each tag, then
                // squeezes whitespace: <p>a</p> <p>b</p> prints as a b.
                System.out.println("  " + shadowOf(web).getLastLoadDataWithBaseURL().data.replaceAll("<style.*</style>|<[^>]*>", " ")
                        .replaceAll("\\s+", " ").trim());
            }
        }
        // Children are visited after the view itself, so text prints in layout order from the top
        // down.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
