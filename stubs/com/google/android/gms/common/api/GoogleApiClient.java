// Stand-in for Google Play services' GoogleApiClient: connects at once to the stand-in services of this process.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final Context context;
    private final List<Api> apis;
    final List<g.b_2> connectionCallbacks = new ArrayList<>();
    private boolean connected;

    GoogleApiClient(Context context, List<Api> apis) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apis = apis;
    }

    public Context getContext() {
        return context;
    }

    public ConnectionResult blockingConnect() {
        connect();
        // The result is always SUCCESS, returned at once, where the Play services client blocks
        // until connecting ends and can report failure.
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    void connect() {
        if (connected)
            return;
        connected = true;
        final List<g.b_2> callbacks = new ArrayList<>(connectionCallbacks);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (g.b_2 callback : callbacks)
                    callback.a((Bundle) null);
            }
        });
    }

    /** isConnected */
    public boolean j() {
        return connected;
    }

    /** disconnect */
    public void g() {
        connected = false;
    }

    @Override
    public String toString() {
        return "GoogleApiClient{apis=" + apis + ", connected=" + connected + "}";
    }

    public static class Builder {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, apis);
        }
    }
}
