/*
 * Gives other code one entry point for registration: startPushService starts GCMRegisterService
 * with its launch intent, which fetches and sends the push token.
 */
package com.dratarel.telekomshopapp.model.pushnotifications;

import android.content.Context;
import android.content.Intent;

public class PushHelper {

    /**
     * Start service to register GCM device tokens.
     */
    public static void startPushService(final Context context){
        Intent intent = GCMRegisterService.getLaunchIntent(context);
        context.startService(intent);
    }
}
