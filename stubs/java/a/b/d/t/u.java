/*
 * Stand-in for the design library's snackbar manager under its compiled name: shows one bar at a
 * time and hides it when its time is up.
 */
package a.b.d.t;

import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BaseTransientBottomBar;

public class u {

    /** What the manager shows and hides. */
    public interface Callback {
        void show();

        void dismiss();
    }

    private static u instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback current;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            hideCurrent();
        }
    };

    public static u b() {
        if (instance == null) {
            instance = new u();
        }
        return instance;
    }

    /**
     * Shows the bar, replacing the one shown. Durations as the design library gives them: an
     * indefinite bar stays, a short or long one goes after its time, else after that many
     * milliseconds.
     */
    public void a(int duration, Callback callback) {
        hideCurrent();
        current = callback;
        callback.show();
        if (duration != BaseTransientBottomBar.LENGTH_INDEFINITE) {
            handler.postDelayed(timeout, duration == BaseTransientBottomBar.LENGTH_SHORT ? 1500
                    : duration == BaseTransientBottomBar.LENGTH_LONG ? 2750 : duration);
        }
    }

    private void hideCurrent() {
        handler.removeCallbacks(timeout);
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
