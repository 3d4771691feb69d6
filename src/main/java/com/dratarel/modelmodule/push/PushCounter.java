package com.dratarel.modelmodule.push;

import android.content.Context;

import com.dratarel.modelmodule.preferences.SharedPreferenceStore;

/**
 * Hands out a new number for each push notification, kept in the preferences so that numbers
 * keep rising across restarts. The first number is 1.
 */
public class PushCounter extends SharedPreferenceStore {

    private static final String PUSH_COUNT = "push_notification_count";

    private static PushCounter instance;

    private PushCounter(Context context) {
        super(context);
    }

    public static synchronized PushCounter getInstance(Context context) {
        if (instance == null) {
            instance = new PushCounter(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the next number and stores it as the last one given out.
     */
    public synchronized int getAndAdvanceCount() {
        int count = Math.max(getInt(PUSH_COUNT), 0) + 1;
        setInt(PUSH_COUNT, count);
        return count;
    }
}
