/*
 * Registers the device for push messages: onHandleIntent fetches an Instance ID token for the
 * configured sender and passes it to PushNotificationService. A successful send records the
 * enabled flag, the token and a sent flag in SharedPreferenceStore. Any exception while fetching
 * or sending clears the stored token instead. Callers start it through getLaunchIntent.
 */
package com.dratarel.telekomshopapp.model.pushnotifications;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.notification.PushNotificationService;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;

import de.telekom.telekomshop.R;

public class GCMRegisterService extends IntentService {

    private static final String TAG = "RegIntentService";

    public GCMRegisterService() {
        super(TAG);
    }

    public static Intent getLaunchIntent(final Context context) {
        return new Intent(context, GCMRegisterService.class);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        try {
            // In the (unlikely) event that multiple refresh operations occur simultaneously,
            // ensure that they are processed sequentially.
            synchronized (TAG) {
                // Fetching and sending run inside a lock on the static TAG constant, so
                // overlapping refreshes send their tokens one after another and never interleave.
                InstanceID instanceID = InstanceID.getInstance(this);
                // The token is requested for the sender id held in the gcm_defaultSenderId
                // resource, with scope "GCM" and no extra options.
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                        "GCM", null);

                enablePushNotification(token, this);
            }
        } catch (final Exception e) {
            // Clear the stored token if fetching it failed.
            SharedPreferenceStore.getInstance(this).setPushToken(null);
        }
    }

    /**
     * Enable the Push Notification.
     */
    private static void enablePushNotification(String push_token, final Context context) {

        // The send is asynchronous, and the preferences change only inside the callback. An
        // onError leaves every stored value as it was, so a failed send does not mark the token as
        // sent.
        new PushNotificationService(context)
                .enablePushNotification(new Priority(5, true), push_token, new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        SharedPreferenceStore.getInstance(context).setPushNotificationEnabled(true);
                        SharedPreferenceStore.getInstance(context).setPushToken(push_token);


                        SharedPreferenceStore.getInstance(context).setPushTokenAlreadySent(true);
                    }

                    @Override
                    public void onError(ErrorResponse error) {

                    }
                });
    }
}
