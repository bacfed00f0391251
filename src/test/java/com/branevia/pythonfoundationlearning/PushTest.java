/*
 * Hands Firebase data messages straight to the app's messaging service and checks the notification
 * it posts: its title and text, and which screen or link its tap intent opens for each
 * click_action. push builds the message data and reads back the posted notification.
 */
package com.branevia.pythonfoundationlearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class PushTest extends Phone {

    /** Delivers a data message to the app's messaging service, as the push host does. */
    private Notification push(String clickAction, String... more) {
        Map<String, String> data = new HashMap<>();
        data.put("click_action", clickAction);
        data.put("extra_information", "sent by the test");
        // The varargs come in key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < more.length; i += 2) {
            data.put(more[i], more[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("pflnews", data));
        // Reads id 0, so the assertions depend on the service posting there, with each push
        // replacing the previous notification.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void aDataMessageBecomesANotificationWhoseTapOpensItsScreen() throws Exception {
        Notification notification = push("LEARN", "title", "New lesson", "text", "Loops are in");
        assertEquals("New lesson", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Loops are in", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent starts its activity as a tap would, and next checks that it
        // is Learn.
        notification.contentIntent.send();
        next(Learn.class);
    }

    @Test
    public void eachClickActionOpensItsScreen() {
        // Each pair maps a click_action to the activity it should open; an unknown action falls
        // back to MainActivity.
        String[][] actions = {{"MAINACTIVITY", "MainActivity"}, {"CODE", "Code"}, {"INTERVIEW", "Interview"},
                {"HELP", "Help"}, {"SUPPORTUS", "SupportUs"}, {"Aboutus", "Aboutus"}, {"NoSuchScreen", "MainActivity"}};
        for (String[] action : actions) {
            // getSavedIntent reads the intent inside the PendingIntent without sending it.
            Intent tap = shadowOf(push(action[0]).contentIntent).getSavedIntent();
            assertEquals(action[0], "com.branevia.pythonfoundationlearning." + action[1], tap.getComponent().getClassName());
        }
        Intent url = shadowOf(push("URL", "action_url", "https://python.test/news").contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://python.test/news", url.getDataString());
    }
}
