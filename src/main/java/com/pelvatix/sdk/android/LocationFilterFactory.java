/*
 * Turns the mock-locations policy from the preferences into a LocationFilter. The allow policy
 * gives an accept-all filter. Any other value gives a composite built from the filters whose
 * policy bits are set.
 */
package com.pelvatix.sdk.android;

import android.content.Context;

import java.util.ArrayList;

/**
 * Responsible for producing instances of {@link LocationFilter}.
 */
class LocationFilterFactory {

    private final Context context;

    LocationFilterFactory(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * Creates a default {@link LocationFilter} instance.
     * @return an instance of a {@link LocationFilter} instance.
     */
    LocationFilter createFilter(MonitoringPreferences preferences) {
         int policy = preferences.getMockLocationsPolicy();

        LocationFilter filter;
        // ALLOW is compared as a whole value before the individual bits are tested.
        if (policy == MonitoringPreferences.MOCK_LOCATIONS_POLICY_ALLOW) {
            filter= new AcceptAllLocationFilter();
        } else {
            // The capacity of 2 is only a hint. Up to four filters are added when both bits are
            // set, and none when neither is set, which gives a composite over an empty list.
            ArrayList<LocationFilter> filterList = new ArrayList<>(2);
            if (ignoresPlayServicesMocks(policy)) {
                filterList.add(new IntentMockLocationFilter());
                filterList.add(new MockLocationValidator());
            }
            if (ignoresAllWhenMocksAllowed(policy)) {
                filterList.add(new MockLocationFilter(context));
                filterList.add(new MockAppLocationFilter(context));
            }
            filter = new CompositeLocationValidator(filterList);
        }
        return filter;
    }

    private boolean ignoresPlayServicesMocks(int policy) {
        return (policy & MonitoringPreferences.MOCK_LOCATIONS_POLICY_IGNORE_PLAY_SERVICES_MOCK_LOCATIONS) != 0;
    }

    private boolean ignoresAllWhenMocksAllowed(int policy) {
        return (policy & MonitoringPreferences.MOCK_LOCATIONS_POLICY_IGNORE_ALL_WHEN_ALLOW_MOCK_LOCATIONS_SETTING_ON) != 0;
    }
}
