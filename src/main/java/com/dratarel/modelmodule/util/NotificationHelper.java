/*
 * Builds and posts a notification that is cancelled when tapped and whose tap reopens the given
 * intent's activity with CLEAR_TOP and SINGLE_TOP. showNotification always uses id and request
 * code 0, so each call replaces the previous notification; showNotificationWithId takes both from
 * PushCounter, so notifications accumulate. buildNotification picks the framework builder with
 * expandable big text on Jelly Bean and later, and the compat builder otherwise.
 */
package com.dratarel.modelmodule.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.NotificationCompat;

import com.dratarel.modelmodule.push.PushCounter;

public class NotificationHelper
{

    public static void showNotification(Context context, String title, String text, String ticker, int iconId, Intent intent)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // setFlags overwrites any flags already set on the caller's intent object rather than
        // adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses an existing PendingIntent for an equal
        // intent and replaces its extras with this intent's.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = buildNotification(context, title, text, ticker, iconId, pi);

        notificationManager.notify(0, notification);
    }

    public static void showNotificationWithId(Context context, String title, String text, String ticker, int iconId, Intent intent)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PushCounter pushCounter = PushCounter.getInstance(context);

        // Using one counter value, such as 7, as both request code and notification id keeps this
        // PendingIntent and notification separate from those posted with 6.
        int count = pushCounter.getAndAdvanceCount();
        PendingIntent pi = PendingIntent.getActivity(context, count, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = buildNotification(context, title, text, ticker, iconId, pi);

        notificationManager.notify(count, notification);
    }

    private static Notification buildNotification(Context context, String title, String text, String ticker, int iconId, PendingIntent pendingIntent)
    {
        Notification notification;

        int version = android.os.Build.VERSION.SDK_INT;
        if (version >= android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            notification = new Notification.Builder(context).setContentTitle(title).setTicker(ticker)
                    .setContentText(text).setSmallIcon(iconId)
                    .setStyle(new Notification.BigTextStyle().bigText(text)).setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent).build();
        } else
        {
            notification = new NotificationCompat.Builder(context).setContentTitle(title)
                    .setContentText(text).setSmallIcon(iconId)
                    .setTicker(ticker).setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent).build();
        }
        return notification;
    }


}
