/*
 * Stand-in for the ads SDK's interstitial ad under its compiled name. Not rebuilt: no ad service
 * can be had here, so every load answers its listener, later on the main thread, that no ad was
 * filled, and no ad is ever loaded or shown.
 */
package c.c.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class g {
    public final Loader a_5 = new Loader();
    private a_2 listener;

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    public class Loader {
        public void a(Bundle request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(a_2.NO_FILL);
                    }
                }
            });
        }

        /** Shows the loaded ad; none ever loads here. */
        public void c() {
        }
    }
}
