/* Stand-in for the support library's notification builder under its compiled name. */
package a.b.g.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class g0 {
    /** The notification being built; its icon is set here directly. */
    public final Notification N = new Notification();
    /** The content intent, sent when the notification is tapped. */
    public PendingIntent f;

    private final Context context;
    private CharSequence title, text;
    private boolean autoCancel;
    private Uri sound;

    public g0(Context context) {
        this.context = context;
    }

    public g0 b(CharSequence title) {
        this.title = title;
        return this;
    }

    public g0 a(CharSequence text) {
        this.text = text;
        return this;
    }

    public g0 a(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public g0 a(Uri sound) {
        this.sound = sound;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        return new Notification.Builder(context)
                .setSmallIcon(N.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setSound(sound)
                .setContentIntent(f)
                .build();
    }
}
