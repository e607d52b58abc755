package app;

import android.app.Activity;
import android.util.Log;

import c.c.b.a.a.a_2;

/**
 * Banner listener of the detail screens: logs what became of the banner.
 */
public class NewsAdListener extends a_2 {
    public final Activity activity;

    public NewsAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        // The tag is the screen's simple class name, so each detail screen's banner lines can be
        // told apart in the log.
        Log.d(activity.getClass().getSimpleName(), "Banner failed to load: " + errorCode);
    }

    @Override
    public void d() {
        Log.d(activity.getClass().getSimpleName(), "Banner loaded");
    }
}
