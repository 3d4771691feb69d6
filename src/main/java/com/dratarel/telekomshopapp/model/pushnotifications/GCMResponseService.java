/*
 * Receives each incoming cloud message, logs that it arrived and passes the sender and payload
 * bundle unchanged to PushResponseHandler.handleResponse, which decides how to show or route it.
 */
package com.dratarel.telekomshopapp.model.pushnotifications;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.dratarel.wsmodule.core.Log;

public class GCMResponseService extends GcmListenerService {
    private static final String TAG = "GCMResponseService";

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        Log.i(TAG, "GCM Message Received");

        PushResponseHandler.handleResponse(this, from, bundle);
    }
}
