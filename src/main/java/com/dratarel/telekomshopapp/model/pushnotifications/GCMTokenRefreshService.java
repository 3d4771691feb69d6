package com.dratarel.telekomshopapp.model.pushnotifications;

import android.content.Intent;

import com.pelvatix.sdk.android.PelvatixSDK;
import com.google.android.gms.iid.InstanceIDListenerService;

public class GCMTokenRefreshService extends InstanceIDListenerService {

    /**
     * A refreshed token must reach both the app's registration and the Pelvatix SDK, so both
     * services are started.
     */
    @Override
    public void onTokenRefresh() {
        // Fetch updated Instance ID token and notify our app's server of any changes (if applicable).
        Intent intent = GCMRegisterService.getLaunchIntent(this);
        startService(intent);

        Intent intentBitplace = PelvatixSDK.makeInstanceIDTokenRefreshIntent(this.getApplicationContext(), null);
        startService(intentBitplace);
    }
}
