package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;

/**
 * Functions to switch push notifications of this app installation on and off at the backend.
 */
public class Notification {

    private NotificationService notificationService;

    /**
     * @param context the Android Context
     */
    public Notification(Context context) {
        notificationService = new NotificationService(context);
    }

    /**
     * Registers the push token of this installation, so that the backend sends its messages to it.
     *
     * @param registrationToken the push registration token
     * @param callback          the callback
     */
    public void enablePushNotification(final String registrationToken, final Response<Void> callback) {
        notificationService.enablePushNotification(registrationToken, callback);
    }

    /**
     * Takes the push token of this installation back: the backend sends it no more messages.
     *
     * @param callback the callback
     */
    public void disablePushNotification(final Response<Void> callback) {
        notificationService.disablePushNotification(callback);
    }
}
