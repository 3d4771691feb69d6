// Stand-in for Google Play services' GoogleApiClient under the short name the app uses (g), with its Builder and callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class g extends GoogleApiClient {

    g(Context context, List<Api> apis) {
        super(context, apis);
    }

    /** connect: callbacks hear of it on the main thread. */
    public void e() {
        connect();
    }

    /** Builder */
    public static class a_2 {
        private final Context context;
        private final List<Api> apis = new ArrayList<>();
        private final List<b_2> callbacks = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        /** addConnectionCallbacks */
        public a_2 a(b_2 callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        /** addOnConnectionFailedListener: the stand-in services never fail to connect. */
        public a_2 a(c_2 listener) {
            return this;
        }

        /** addApi */
        public a_2 a(Api api) {
            apis.add(api);
            return this;
        }

        /** build */
        public g c() {
            g client = new g(context, apis);
            client.connectionCallbacks.addAll(callbacks);
            return client;
        }
    }

    /** ConnectionCallbacks */
    public interface b_2 {
        /** onConnected */
        void a(Bundle connectionHint);

        /** onConnectionSuspended */
        void a(int cause);
    }

    /** OnConnectionFailedListener */
    public interface c_2 {
        /** onConnectionFailed */
        void a(ConnectionResult result);
    }
}
