/*
 * Exercises the Firebase messaging service after a login with the feed open. onNewToken stores the
 * token in AppSession as the device id. onMessageReceived turns a data message's title and message
 * fields into a system notification whose tap intent leads to Introduction. It also logs the body
 * under the Push notification tag.
 */
package com.lanratro.csl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.lanratro.csl.AppTest;
import com.lanratro.csl.Introduction;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.gcm.CSLMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PushTest extends AppTest {

    @Test
    public void pushMessageBecomesANotificationAndReachesTheOpenScreen() {
        // nextStarted takes the intent the login started, so the feed built next is the screen
        // that is open when the push arrives.
        nextStarted(loginAs("parent@csl.test", "parent123"));
        Robolectric.buildActivity(FeedActivity.class).setup();
        CSLMessagingService service = Robolectric.buildService(CSLMessagingService.class).create().get();

        service.onNewToken("push-token-7");
        assertEquals("push-token-7", AppSession.getInstance().getDeviceId());

        service.onMessageReceived(new RemoteMessage.Builder("league@gcm.googleapis.com")
                .addData("title", "Field closure").addData("message", "Field 3 is closed today").build());
        // idle lets posted work finish so the notification exists before the NotificationManager
        // is read.
        idle();

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification is read; this message is expected to be the only one posted so
        // far.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Field closure", shadowOf(n).getContentTitle().toString());
        assertEquals("Field 3 is closed today", shadowOf(n).getContentText().toString());
        assertEquals(Introduction.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("Push notification").stream()
                .anyMatch(l -> l.msg.contains("Field 3 is closed today")));
    }
}
