/*
 * Turns each push message into two outputs. First comes a local "pushNotification" broadcast that
 * carries only the message text. Then comes a notification whose tap restarts the app at
 * Introduction. The title and text come from the notification payload first and from the data map
 * second, and the title falls back to the app label. A refreshed token is written to AppSession,
 * so the next login, registration or logout sends the new value.
 */
package com.lanratro.csl.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanratro.csl.Introduction;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives push messages and new push tokens. A message becomes a notification that opens the
 * app, and a "pushNotification" broadcast with the text under "message" for open screens.
 */
public class CSLMessagingService extends FirebaseMessagingService {

    private static final String TAG = "CSLMessagingService";
    private static final String CHANNEL_ID = "csl_notifications";
    /**
     * Pre-incremented for each notification, so ids go 1, 2, 3 and earlier notifications stay
     * visible. The counter is static, so it restarts in a new process, and an id that repeats
     * replaces a notification still shown under that id.
     */
    private static int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String title = null;
        String message = null;
        // A notification payload wins; a data-only message carries "title" and "message".
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            message = remoteMessage.getNotification().getBody();
        }
        // Data entries fill only the fields the notification payload left null. The message may
        // still be null if neither source has one.
        Map<String, String> data = remoteMessage.getData();
        if (message == null && data.containsKey("message")) {
            message = data.get("message");
        }
        if (title == null && data.containsKey("title")) {
            title = data.get("title");
        }
        if (title == null) {
            title = getApplicationInfo().loadLabel(getPackageManager()).toString();
        }
        Log.d(TAG, "push " + title + " " + message);

        // The broadcast goes out before the notification is built. It carries no title, and its
        // message extra can be null.
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        showNotification(title, message);
    }

    private void showNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; creating a channel with an id that already exists
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "League notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, Introduction.class);
        // NEW_TASK together with CLEAR_TASK means a tap clears the app's existing task and starts
        // Introduction fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 is the same for every notification, so all of them share one
        // PendingIntent. FLAG_IMMUTABLE is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(++notificationId, builder.build());
    }

    /**
     * The token is the device id that login, registration and logout send as push_token.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "new token " + token);
        // The new token overwrites whatever device id the session held before.
        AppSession.getInstance().setDeviceId(token);
    }
}
