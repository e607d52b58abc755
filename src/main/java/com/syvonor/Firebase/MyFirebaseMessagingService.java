/*
 * Turns an incoming message into a notification that opens MainActivity. The overridden a() logs
 * the sender's "from" value and returns early when remoteMessage.b() is null. Otherwise it passes
 * b().a as the title and b().b as the message into a g0 object, together with the launcher icon,
 * the default notification sound and a one-shot PendingIntent. It then posts what g0's a() returns
 * through NotificationManager.
 */
package com.syvonor.Firebase;

import a.b.g.a.g0;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import c.c.c.i.c_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.syvonor.MainActivity;
import com.syvonor.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void a(c_2 remoteMessage){
        Log.e("Android News App", "From: "+remoteMessage.b.getString("from"));
        // A data-only message has no notification part to show.
        if (remoteMessage.b() == null) {
            return;
        }
        Log.e("Android News App", "Notification Message Body: "+ remoteMessage.b().b);
        String title = remoteMessage.b().a;
        String message = remoteMessage.b().b;
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the task and finishes any activities
        // stacked above it, instead of pushing another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        g0 notificationBuilder = new g0(this);
        notificationBuilder.N.icon = R.mipmap.ic_launcher;
        notificationBuilder.b(title);
        notificationBuilder.a(message);
        notificationBuilder.a(true);
        notificationBuilder.a(defaultSoundUri);
        notificationBuilder.f = pendingIntent;
        NotificationManager notificationManager =
               (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message posts under the fixed id 0, so a new notification replaces the previous
        // one instead of adding to it.
        notificationManager.notify(0,notificationBuilder.a());
    }

}
