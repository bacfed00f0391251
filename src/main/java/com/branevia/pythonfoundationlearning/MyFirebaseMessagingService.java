/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification. Tapping it
 * opens a screen chosen from the message data. onMessageReceived logs the sender and any
 * extra_information field, then passes the title, text, click_action and action_url values to
 * sendNotification. sendNotification maps click_action to an activity or a view intent, wraps it
 * in a one-shot PendingIntent, and posts it on channel PFLCHANNEL under a fixed id.
 */
package com.branevia.pythonfoundationlearning;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyPFLFirebaseMsgService";
    String packageName = "com.branevia" ;
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            try{
                JSONObject jsonObject = new JSONObject( remoteMessage.getData() );
                String extraInfo = jsonObject.getString("extra_information");
                Log.d(TAG, "onMessageReceived: \n" +
                        "Extra Information: " + extraInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Build a notification from the data payload.
        if (remoteMessage.getData() != null) {
            sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("text") ,
                    remoteMessage.getData().get("click_action"),
                    remoteMessage.getData().get("action_url")
            );
        }
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }



    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title FCM message title received.
     * @param body FCM message body received.
     */
    private void sendNotification(String title, String body,
                                  String click_action,
                                  String action_url) {
        Intent intent ;
        // A null click_action is switched on as the empty string, because switching on a null
        // String throws NullPointerException.
        switch (click_action == null ? "" : click_action){
            case "MAINACTIVITY":
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            case "LEARN":
                intent = new Intent(this, Learn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            case "CODE":
                intent = new Intent(this, Code.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            case "INTERVIEW":
                intent = new Intent(this, Interview.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            case "HELP":
                intent = new Intent(this, Help.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            case "SUPPORTUS":
                intent = new Intent(this, SupportUs.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            // Opens action_url in any app that handles it. If action_url is null, Uri.parse throws
            // NullPointerException.
            case "URL":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(action_url));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            // Any other value is treated as a class name in this package. For example, Aboutus
            // resolves to com.branevia.pythonfoundationlearning.Aboutus. A null or unknown name
            // throws ClassNotFoundException, for example the name ending in .null, and falls back
            // to MainActivity.
            default:
                String className;
                Class clas;
                className = "com.branevia.pythonfoundationlearning." + click_action;
                try {
                    clas = Class.forName(className);
                    intent = new Intent( this , clas );
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } catch (ClassNotFoundException e) {
                    Log.v("not found class" ,"Error occured"+e);
                    intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

        }

        // FLAG_ONE_SHOT lets the PendingIntent be sent only once. Request code 0 is the same for
        // every message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Bitmap icon = BitmapFactory.decodeResource( getResources() , R.drawable.p_signin_logo);

        String channelId = "PFLCHANNEL";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setLargeIcon(icon)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText( body ) )
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every message uses id 0, so a new notification replaces the one currently shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
