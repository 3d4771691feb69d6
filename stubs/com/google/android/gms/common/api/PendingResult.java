// Stand-in for Google Play services' PendingResult: the stand-in APIs finish at once, so it holds its result.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends m> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    /** await */
    public R d() {
        return result;
    }

    /** setResultCallback: the callback runs on the main thread. */
    public void a(final n callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.b(result);
            }
        });
    }
}
