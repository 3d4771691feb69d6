package com.pelvatix.sdk.android;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that bring the SDK service back after the system removed it.
 */
class ServiceIntentFactory {

    static Intent createRestoreIntent(Context context) {
        return PelvatixServiceIntents.restoreIntent(context);
    }
}
