/*
 * Obtains one device location on request and delivers it to a LocationCallback, also storing it as
 * the session coordinate and passing it to a map listener if one is set. requestLocation first
 * checks Play services, then uses the Location returned by n.FusedLocationApi.a when it is
 * non-null, or else calls startLocationUpdates, which arms a 10-second Timer and registers this
 * object with n.FusedLocationApi. When the client is not connected, it connects first and retries
 * from onConnected. A Location arriving through a(Location) cancels the timer and stops updates,
 * while the timer firing stops updates and reports the location unavailable. checkLocationSettings
 * separately maps the status code of a settings check onto a SettingsCallback.
 */
package com.dratarel.modelmodule.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.f;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.l;
import com.google.android.gms.location.n;
import com.dratarel.modelmodule.constants.ModelConstants;
import com.dratarel.modelmodule.executor.HandlerPoster;
import com.dratarel.modelmodule.executor.Poster;
import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;
import com.dratarel.wsmodule.models.Coordinate;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Timer;
import java.util.TimerTask;

public class LocationHelper implements l, com.google.android.gms.maps.d, GoogleApiHelper.ConnectionListener {
    private static LocationHelper instance = null;
    private Context context;
    private Location lastLocation = null;
    /**
     * Only the latest callback passed to requestLocation is kept; handleLocation and onConnected
     * read this field, not the argument of an earlier call.
     */
    private LocationCallback callback = null;
    /**
     * Set on each startLocationUpdates call and cancelled either by a delivered location or by its
     * own TimeoutTask.
     */
    Timer timer = null;
    private static final int TIMEOUT_FOR_LOCATION = 10000;
    protected Poster taskRunner;
    private com.google.android.gms.maps.d.a_2 mapListener;

    private LocationHelper(Context context) {
        this.context = context;
        taskRunner = new HandlerPoster();
    }

    /**
     * The first context is kept for the life of the process and later arguments are ignored; the
     * dialog branch of isPlayServicesAvailable casts it to Activity.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void requestLocation(final LocationCallback callback) {
        // On failure the callback is not stored, and onLocationUnavailable is posted through
        // taskRunner rather than called directly.
        if (!isPlayServicesAvailable()) {
            if (callback != null) {
                taskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLocationUnavailable();
                    }
                });
            }
            return;
        }

        this.callback = callback;

        if (GoogleApiHelper.getInstance().isConnected()) {

            lastLocation = n.FusedLocationApi.a(GoogleApiHelper.getInstance().sGoogleApiClient);

            if (lastLocation != null) {
                handleLocation(lastLocation);
            } else {
                //dispose location-updates after 10s
                startLocationUpdates(callback);
            }
        } else {
            // This object stays registered after connecting, so each later onConnected repeats the
            // request with whatever callback is stored by then, until GoogleApiHelper.disconnect
            // clears its listeners.
            GoogleApiHelper.getInstance().addListener(this);
            GoogleApiHelper.getInstance().connect();
        }
    }

    @Override
    public void onConnected() {
        requestLocation(callback);
    }

    @Override
    public void onDisconnected() {

    }

    private void handleLocation(final Location location)
    {
        lastLocation = location;

        // save current location in the session
        Coordinate coordinates = new Coordinate();
        // The exact binary value of the double is rounded to 16 significant digits, so 48.137154
        // is stored as 48.13715400000000.
        coordinates.setLatitude(new BigDecimal(location.getLatitude(), MathContext.DECIMAL64));
        coordinates.setLongitude(new BigDecimal(location.getLongitude(), MathContext.DECIMAL64));
        RetailerCountrySession.getInstance().setCoordinate(coordinates);

        if (callback != null)
        {
            // The runnable reads the callback field when it runs, so a requestLocation call in
            // between sends the location to the newer callback.
            taskRunner.post(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.onLocationReceived(location);
                }
            });
        }

        // The map listener is called directly on the current thread, unlike the LocationCallback,
        // which is posted.
        if (mapListener != null)
        {
            mapListener.a(location);
        }
    }

    @Override
    public void a(Location location) {
        lastLocation = location;

        // Cancelling the timer first keeps the timeout from also reporting onLocationUnavailable
        // after a location has arrived, and the stop below limits each request to one delivered
        // location.
        if (timer != null) timer.cancel();

        handleLocation(location);

        stopLocationUpdates();
    }

    public void checkLocationSettings(final SettingsCallback callback) {

        if (!isPlayServicesAvailable()) {
            if (callback != null) {
                taskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            return;
        }

        // Check the location settings and pass the result to the callback.
        LocationSettingsRequest.a_2 builder = new LocationSettingsRequest.a_2().a(createLocationRequest());
        builder.a(true);

        n.SettingsApi.a(GoogleApiHelper.getInstance().sGoogleApiClient, builder.a())
                .a(new com.google.android.gms.common.api.n() {
            @Override
            public void b(m result) {
                handleSettingsResult((LocationSettingsResult) result);
            }

            public void handleSettingsResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.a();

                locationSettingsResult.c();

                // Status codes other than the three listed reach neither callback method, and the
                // callback is called directly rather than posted through taskRunner.
                switch ((status).i()) {
                    case 0: // success
                        if (callback != null)
                            callback.onResolved();
                        break;
                    case 6: // resolution required
                        if (callback != null)
                            callback.onResolutionRequired(status);
                        break;
                    case 8502: // settings change unavailable
                        if (callback != null)
                            callback.onResolutionRequired(null);
                        break;
                }
            }
        });
    }

    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                // If the setting is missing, locationMode stays 0, which equals LOCATION_MODE_OFF,
                // so the method reports location as disabled.
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Before KitKat any non-empty list of allowed providers counts as enabled; null or
            // empty means disabled.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    public static void resolveStatus(Context context, Status status) {
        try {

            // context must be an Activity here, or the cast throws ClassCastException before
            // status.a is reached.
            status.a((Activity) context, ModelConstants.REQUEST_CHECK_SETTINGS);

        } catch (IntentSender.SendIntentException e) {
            // Ignore the error.
        }
    }

    public interface SettingsCallback {
        void onResolved();

        void onResolutionRequired(Status status);
    }

    public interface LocationCallback {
        void onLocationReceived(Location location);

        void onLocationUnavailable();

        void onPermissionDenied();
    }

    private boolean isPlayServicesAvailable() {
        int resultCode = f.a(context);
        if (resultCode == ConnectionResult.SUCCESS) {

            return true;

        } else {
            // A dialog is shown only when f.c accepts the code; in both cases the method returns
            // false, so callers only report unavailability.
            if (f.c(resultCode)) {
                Dialog googleErrorDialog;
                googleErrorDialog = f.a(resultCode, (Activity) context, 1);
                if (googleErrorDialog != null)
                    googleErrorDialog.show();
            }

            return false;
        }
    }

    @Override
    public void a(com.google.android.gms.maps.d.a_2 listener) {
        mapListener = listener;
        // A listener set after a location was obtained gets it replayed at once instead of waiting
        // for the next one.
        if (lastLocation != null)
            mapListener.a(lastLocation);
    }

    @Override
    public void a() {
        mapListener = null;
    }

    /**
     * A fresh request object is built for each use, so the settings check and the updates always
     * use the same values.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.a(10000L);
        locationRequest.c(3000L);
        locationRequest.a(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        return locationRequest;
    }

    // Trigger new location updates at interval
    private void startLocationUpdates(final LocationCallback locationCallback) {
        // Check permission
        if (GoogleApiHelper.getInstance().isConnected()) {
            // Only ACCESS_FINE_LOCATION is checked; a denial goes to the callback field and is
            // called synchronously rather than through taskRunner.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (callback != null)
                    callback.onPermissionDenied();
                return;
            }

            TimeoutTask timeoutTask = new TimeoutTask(locationCallback);
            timer = new Timer();
            // Giving the task its timer lets it cancel that Timer when it fires, so each request's
            // Timer ends either with a location or with the timeout.
            timeoutTask.owner = timer;
            timer.schedule(timeoutTask, TIMEOUT_FOR_LOCATION);

            n.FusedLocationApi.a(GoogleApiHelper.getInstance().sGoogleApiClient, createLocationRequest(),
                    this);
        }
    }

    private void stopLocationUpdates() {
        if (GoogleApiHelper.getInstance().isConnected()) {
            n.FusedLocationApi.a(GoogleApiHelper.getInstance().sGoogleApiClient, this);
        }
    }

    /**
     * Runs on the Timer's own background thread, so it stops updates from there and hands
     * onLocationUnavailable to taskRunner.
     */
    class TimeoutTask extends TimerTask {
        private LocationCallback callback;
        private Timer owner;

        public TimeoutTask(LocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (owner != null) owner.cancel();
            stopLocationUpdates();
            taskRunner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLocationUnavailable();
                }
            });
        }
    }

}
