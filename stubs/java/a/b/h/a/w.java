/*
 * Stand-in for the helpers the app calls under this compiled name: the ads SDK start-up (there is
 * no ad service here), a menu icon tint, and the bookmark flag of a page.
 */
package a.b.h.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.MenuItem;

public class w {

    /** Ads start-up: no ad service can be had here, so nothing is started. */
    public static void b(Context context, String appId) {
        Log.d("Ads", "no ad service here; " + appId + " not started");
    }

    /** Tints the item's icon with the colour resource. */
    public static void a(Context context, MenuItem item, int colorRes) {
        item.setIconTintList(ColorStateList.valueOf(context.getColor(colorRes)));
    }

    /** Flips the url's bookmark flag in the "androidhive" preferences. */
    public static void a(Context context, String url) {
        SharedPreferences preferences = context.getSharedPreferences("androidhive", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(url, !preferences.getBoolean(url, false)).apply();
    }
}
