/*
 * Formats an intent as one log line, for example Intent{action=X, extras=[a, b]}, listing only the
 * extra keys and never their values. describe is a second name for toLogString.
 */
package com.pelvatix.sdk.android;

import android.content.Intent;
import android.os.Bundle;

/**
 * One-line descriptions of intents for the log: action and extras.
 */
class IntentLogger {

    static String describe(Intent intent) {
        return toLogString(intent);
    }

    static String toLogString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Intent{action=").append(intent.getAction());
        Bundle extras = intent.getExtras();
        // The extras part is omitted entirely when the intent has none.
        if (extras != null) {
            sb.append(", extras=").append(extras.keySet());
        }
        return sb.append('}').toString();
    }
}
