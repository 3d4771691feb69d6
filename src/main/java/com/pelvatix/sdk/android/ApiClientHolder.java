/*
 * Builds one GoogleApiClient per holder on first use through the subclass's createApiClient, and
 * connects it with a blocking call. While j() returns true, connect reuses the cached
 * ConnectionResult. Subclasses call connect, make their request and then call disconnect, which
 * calls g() and clears the cached result so that the next connect blocks again.
 */
package com.pelvatix.sdk.android;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

abstract class ApiClientHolder{
    protected final Context context;
    protected ConnectionResult connectionResult;
    private GoogleApiClient apiClient;

    ApiClientHolder(Context context) {
        // Keeps the application-level context instead of whatever context the caller passed in.
        this.context = context.getApplicationContext();
    }

    protected ConnectionResult connect() {
        Assert.NotRunningInMainThread();
        if (getApiClient().j()) {
            Assert.NotNull(connectionResult);
        } else {
            // blockingConnect holds the calling thread until the connection attempt ends, which is
            // why the main-thread assertion comes first.
            connectionResult = getApiClient().blockingConnect();
        }
        return connectionResult;
    }

    protected GoogleApiClient getApiClient() {
        if (apiClient==null) {
            apiClient = createApiClient();
        }
        return apiClient;
    }

    protected void disconnect() {
        if (getApiClient().j()) {
            getApiClient().g();
            connectionResult = null;
        }
    }

    protected abstract GoogleApiClient createApiClient();

}
