/*
 * Builds the beacon monitor that the service builder places in the coordinator's beacon slot, or a
 * no-op monitor when the device lacks Bluetooth LE. Each beacon monitor receives three things: a
 * detector factory built once from the first preferences seen, an event factory from
 * BaseMonitorFactory that is reused while the preferences stay equal, and an identifier-set
 * provider chosen by the preferences.
 */
package com.pelvatix.sdk.android;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

/**
 * A {@link BaseMonitorFactory} that creates PelvatixMonitors which are to be used in the context
 * of an Android {@link Service}.
 */
class ServiceMonitorFactory extends BaseMonitorFactory {

    private final Service service;
    private final BeaconPelvatixMonitor.BeaconBitplaceResolver beaconBitplaceResolver;
    private final BeaconPelvatixMonitor.IdentifierSetProvider identifierSetProvider;
    /**
     * Created on first use and kept for the factory's lifetime. Later changes to scan period or
     * scan length in the preferences passed in therefore do not reach it.
     */
    private BeaconsDetector.BeaconsDetectorFactory detectorFactory;

    ServiceMonitorFactory(Service service,
                          BeaconPelvatixMonitor.BeaconBitplaceResolver beaconBitplaceResolver,
                          BeaconPelvatixMonitor.IdentifierSetProvider identifierSetProvider) {
        super(service.getApplicationContext());
        this.service = service;
        this.beaconBitplaceResolver = beaconBitplaceResolver;
        this.identifierSetProvider = identifierSetProvider;
    }

    /**
     * Returns a NoOpPelvatixMonitor on devices without Bluetooth LE, so callers always get a
     * monitor and never null.
     */
    @Override
    PelvatixMonitor createMonitor(PelvatixMonitor.BitplaceEventsListener eventsListener,
                                   PelvatixMonitor.MonitorStateListener stateListener,
                                   PelvatixMonitor.TrackingRegionProvider trackingRegionProvider,
                                   PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider,
                                   MonitoringPreferences preferences,
                                   DiagnosticsManager diag) {
        PelvatixMonitor pelvatixMonitor;
        // The early no-op return skips onMonitorCreated, so the hook runs only for beacon
        // monitors.
        if (!hasBluetoothLe(service.getApplicationContext())) {
            return new NoOpPelvatixMonitor();
        }

        // When the expected beacon location is enforced, an EmptyIdentifierSetProvider replaces
        // identifierSetProvider.
        pelvatixMonitor = new BeaconPelvatixMonitor(
                eventsListener, stateListener,
                getDetectorFactory(preferences, diag), inPelvatixStateProvider,
                beaconBitplaceResolver, getEventFactory(preferences),
                preferences.getEnforceExpectedBeaconLocation() ?
                        new BeaconPelvatixMonitor.EmptyIdentifierSetProvider() :
                        identifierSetProvider,
                diag);

        // This class's hook does nothing, but the call gives a subclass the new monitor together
        // with the preferences it was built from.
        onMonitorCreated(pelvatixMonitor, preferences);
        return pelvatixMonitor;
    }

    @Override
    protected void onMonitorCreated(PelvatixMonitor monitor, MonitoringPreferences preferences) {
        // Nothing to do here
    }

    protected BeaconsDetector.BeaconsDetectorFactory getDetectorFactory(
            MonitoringPreferences prefs, DiagnosticsManager diag) {
        // Only the first call's preferences and diagnostics are used; later calls return the
        // cached factory regardless of their arguments.
        if (detectorFactory == null) {
            detectorFactory = new AltBeaconDetector.BeaconPelvatixDetectorFactory(
                    service, prefs.getPeriodBetweenBeaconScansMillis(),
                    prefs.getBeaconScanLengthMillis(), diag);
        }
        return detectorFactory;

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static boolean hasBluetoothLe(Context context) {
        // The SDK level is checked first, so the Bluetooth LE feature is queried only on API 18
        // (JELLY_BEAN_MR2) and above.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
    }
}
