/*
 * Fluent builder that posts a system notification whose tap sends a broadcast to
 * BeaconNotificationReceiver, carrying the notification id as an intent extra. The setters only
 * store values and return this. Build does all the work and should be called last, with a context.
 * Fields that are never set keep Java defaults: null strings and zero ids.
 */
package com.syrivel.beacon.common.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.syrivel.beacon.common.R;
import com.syrivel.beacon.common.receiver.BeaconNotificationIntentDecorator;
import com.syrivel.beacon.common.receiver.BeaconNotificationReceiver;

public class SmartActionNotificationBuilder {

    /**
     * Offset added to the group id to form the system notification id. For example, group 7 posts
     * as 5007, and posting again with group 7 replaces that notification.
     */
    public static final int NOTIFICATION_ID_MIN = 5000;

    private String message;
    private int notificationID;
    private String title;
    private int notificationGroupID;

    public SmartActionNotificationBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public SmartActionNotificationBuilder setNotificationID(int notificationID) {
        this.notificationID = notificationID;
        return this;

    }

    public SmartActionNotificationBuilder setTitle(String title){
        this.title = title;
        return this;
    }

    public SmartActionNotificationBuilder setNotificationGroupID(int notificationGroupID) {
        this.notificationGroupID = notificationGroupID;
        return this;
    }

    public void build(Context context){
        Intent resultIntent = new Intent(context, BeaconNotificationReceiver.class);
        resultIntent = BeaconNotificationIntentDecorator.decorate(resultIntent, notificationID);

        // The group id doubles as the request code. With FLAG_UPDATE_CURRENT, a matching pending
        // intent is reused and its extras are replaced, so each group keeps one tap action that
        // carries the latest notification id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationGroupID, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setContentTitle(title)
                        .setSmallIcon(R.drawable.icon)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setContentText(message);


        NotificationManager notifyMgr =
                (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyMgr.notify(NOTIFICATION_ID_MIN + notificationGroupID, builder.getNotification());
    }

}
