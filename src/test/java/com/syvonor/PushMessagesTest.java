/*
 * Checks the push message service and the token service through the intents the manifest registers
 * them for. deliver finds the one service for an action and runs it once. A message with a title
 * and body becomes a notification that opens the launcher screen, one without them posts nothing,
 * and a later message replaces the earlier notification.
 */
package com.syvonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /** Starts the service the manifest registers for the action, with the intent as Firebase's stand-in hands it on. */
    private static void deliver(Intent intent) throws Exception {
        // Limiting the query to the app's package leaves only its own services; exactly one must
        // answer the action.
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(intent.setPackage("com.syvonor"), 0);
        assertEquals(1, services.size());
        Class<? extends Service> service = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        // create, then one start command with flags 0 and start id 1, as the system runs a started
        // service.
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    private static Intent message(String title, String body) {
        return new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/results").putExtra("title", title).putExtra("body", body);
    }

    @Test
    public void messageBecomesNotificationOpeningTheApp() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with only a data field and no title or body must post nothing.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/results").putExtra("draw", "W-803"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        deliver(message("Weekly results", "W-803 is out"));

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Weekly results", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("W-803 is out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // The pending intent's saved intent shows where a tap leads.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        deliver(message("Bumper results", "BR-107 is out"));
        shown = shadowOf(manager).getAllNotifications();
        // Still one notification: the second was posted under the same id 0 and took the first
        // one's place, as getNotification(0) shows.
        assertEquals(1, shown.size());
        assertEquals("Bumper results", shadowOf(manager).getNotification(0).extras
                .getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void tokenRefreshLogsThatATokenArrived() throws Exception {
        deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        // Only the last message under the service's tag is checked, so earlier lines under that
        // tag do not matter.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseIIDService");
        assertEquals("Refreshed token: received", logs.get(logs.size() - 1).msg);
    }
}
