/*
 * Stand-in for Firebase's received message under its compiled name: its data and its
 * notification's title ("title") and body ("body"). A message with neither has no notification.
 */
package c.c.c.i;

import android.os.Bundle;

public class c_2 {
    /** The message's data. */
    public final Bundle b;

    public c_2(Bundle data) {
        b = data;
    }

    /** The message's notification, or null for a data-only message. */
    public Notification b() {
        if (!b.containsKey("title") && !b.containsKey("body")) {
            return null;
        }
        return new Notification(b.getString("title"), b.getString("body"));
    }

    public static class Notification {
        public final String a;
        public final String b;

        Notification(String title, String body) {
            a = title;
            b = body;
        }
    }
}
