/*
 * Forwards each incoming GCM broadcast to PelvatixGCMIntentService in the app's own package under
 * a wake lock, and reports RESULT_OK back to the broadcast.
 */
package com.pelvatix.sdk.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and hands them, holding a wake lock, to {@link PelvatixGCMIntentService}.
 */
public class PelvatixGCMBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), PelvatixGCMIntentService.class.getName());
        // The received intent itself is redirected, so its extras reach the service unchanged.
        startWakefulService(context, intent.setComponent(service));
        setResultCode(Activity.RESULT_OK);
    }
}
