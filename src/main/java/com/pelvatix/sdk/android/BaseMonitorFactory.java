package com.pelvatix.sdk.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

/**
 * A pelvatix monitor factory that can be used to create instances of pelvatix monitors based on configuration.
 */
abstract class BaseMonitorFactory {
    private final Context context;

    /**
     * Holds the last event factory and is reused only while its preferences are equal to the
     * requested ones.
     */
    private BitplaceEventFactory cachedEventFactory;

    protected BaseMonitorFactory(Context context) {
        // A null context stays null; otherwise only the application context is kept.
        this.context = context == null ?
                null : context.getApplicationContext();
    }

    /**
     * Creates a {@link PelvatixMonitor} with the given arguments.
     */
    abstract PelvatixMonitor createMonitor(PelvatixMonitor.BitplaceEventsListener eventsListener,
                                            PelvatixMonitor.MonitorStateListener stateListener,
                                            PelvatixMonitor.TrackingRegionProvider trackingRegionProvider,
                                            PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider,
                                            MonitoringPreferences preferences,
                                            DiagnosticsManager diag);


    protected Context getContext() {
        return context;
    }

    /**
     * Gets a {@link BitplaceEventFactory} instance that can be used to
     * create BitplaceEvent instances based on the given {@link MonitoringPreferences}.
     */
    protected BitplaceEventFactory getEventFactory(MonitoringPreferences preferences) {
        // Compared with equals, so a different preferences instance with equal values still reuses
        // the cached factory.
        if (cachedEventFactory != null && cachedEventFactory.getPreferences().equals(preferences)) {
            return cachedEventFactory;
        }
        // Only the value 1 turns on cell info; every other value uses EmptyLocationExtras.
        if (preferences.getSendCellInfoOnBitplaceEvents() == MonitoringPreferences.CELL_INFO_GSM_CID) {
            // Needs a non-null context, which a factory built with a null context does not have.
            TelephonyManager telephonyManager = (TelephonyManager) getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            this.cachedEventFactory = new BitplaceEventFactory(
                    new GsmCellInfoProvider(telephonyManager), preferences);
        } else {
            this.cachedEventFactory = new BitplaceEventFactory(new EmptyLocationExtras(), preferences);
        }

        return cachedEventFactory;
    }

    protected abstract void onMonitorCreated(PelvatixMonitor monitor,
                                             MonitoringPreferences preferences);
}
