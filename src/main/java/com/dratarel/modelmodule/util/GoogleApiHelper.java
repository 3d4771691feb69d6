/*
 * Keeps one client object in a static field, built once by init from a Context with this object
 * passed under both implemented interfaces and n.API, and relays the three overridden a methods to
 * ConnectionListener objects: the Bundle overload notifies onConnected, while the int and
 * ConnectionResult overloads both notify onDisconnected. connect and isConnected do nothing or
 * report false while the client is null, so init must come first.
 */
package com.dratarel.modelmodule.util;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.g;
import com.google.android.gms.location.n;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiHelper implements g.b_2, g.c_2
{

    private static GoogleApiHelper ourInstance = null;
    /**
     * Static and public, so every caller shares it; init only builds it while it is null, so a
     * second init with another context keeps the first client.
     */
    public static g sGoogleApiClient;

    private List<ConnectionListener> listeners = new ArrayList<>();

    private GoogleApiHelper() {}

    public static GoogleApiHelper getInstance()
    {
        if (ourInstance == null)
            ourInstance = new GoogleApiHelper();

        return ourInstance;
    }

    public void addListener(ConnectionListener listener)
    {
        if (listener != null && !this.listeners.contains(listener))
            this.listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener)
    {
        if (listener != null && this.listeners.contains(listener))
            this.listeners.remove(listener);
    }

    private void notifyConnected()
    {
        for (ConnectionListener listener : listeners)
            listener.onConnected();
    }

    private void notifyDisconnected()
    {
        for (ConnectionListener listener : listeners)
            listener.onDisconnected();
    }

    public void connect()
    {
        if (sGoogleApiClient != null && !sGoogleApiClient.j())
            sGoogleApiClient.e();
    }

    public void disconnect()
    {
        if (sGoogleApiClient != null && sGoogleApiClient.j())
            sGoogleApiClient.g();

        // Swapping in a new list drops every listener, so anyone wanting later connection events
        // must add itself again after a disconnect.
        listeners = new ArrayList<>();
    }

    public boolean isConnected()
    {
        return sGoogleApiClient != null ? sGoogleApiClient.j() : false;
    }

    public void init(Context context)
    {
        if (sGoogleApiClient == null)
            sGoogleApiClient = new g.a_2(context).a((g.b_2) this).a((g.c_2) this).a(n.API).c();
    }

    @Override
    public void a(Bundle bundle)
    {
        notifyConnected();
    }

    @Override
    public void a(int i)
    {
        notifyDisconnected();
    }

    @Override
    public void a(ConnectionResult connectionResult)
    {
        notifyDisconnected();
    }

    public interface ConnectionListener {
        void onConnected();
        void onDisconnected();
    }
}
