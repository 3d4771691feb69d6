/*
 * Runs each posted Runnable on the Android main thread by queuing it on a Handler bound to the
 * main Looper.
 */
package com.dratarel.modelmodule.executor;

import android.os.Handler;
import android.os.Looper;

public class HandlerPoster implements Poster {
    private Handler handler;

    public HandlerPoster() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
