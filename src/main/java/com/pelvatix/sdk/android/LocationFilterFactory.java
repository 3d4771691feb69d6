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
         // Policy bits: 0 accepts everything, bit value 1 adds the fused mock filters and bit
         // value 2 adds the app mock filters. For example, 3 adds all four, and 4 gives a
         // composite with no filters.
         int policy = preferences.getMockLocationsPolicy();

        LocationFilter filter;
        if (policy==0) {
            filter= new AcceptAllLocationFilter();
        } else {
            ArrayList<LocationFilter> filterList = new ArrayList<>(2);
            if (allowsFusedMocks(policy)) {
                filterList.add(new IntentMockLocationFilter());
                filterList.add(new MockLocationValidator());
            }
            if (allowsAppMocks(policy)) {
                filterList.add(new MockLocationFilter(context));
                filterList.add(new MockAppLocationFilter(context));
            }
            filter = new CompositeLocationValidator(filterList);
        }
        return filter;
    }

    private boolean allowsFusedMocks(int policy) {
        return (policy & 1) != 0;
    }

    private boolean allowsAppMocks(int policy) {
        return (policy & 2) != 0;
    }
}
