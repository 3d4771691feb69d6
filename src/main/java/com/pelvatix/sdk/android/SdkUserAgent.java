package com.pelvatix.sdk.android;

import android.content.Context;

class SdkUserAgent {

    private String userAgent;

    SdkUserAgent(Context context) {
        // Example with a context: "Pelvatix Android SDK (17020702) - " followed by the package
        // name. With a null context the suffix is left off.
        String userAgent = String.format("Pelvatix Android SDK (%d)",  BuildConfig.VERSION_CODE);
        if (context == null) {
            this.userAgent = userAgent;
        }else{
            this.userAgent = String.format("%s - %s", userAgent, context.getPackageName());
        }
    }

    String getUserAgent() {
        return this.userAgent;
    }
}
