/*
 * Gives monitor factories a StateFactory and a LocationFilterFactory, each created on first use
 * and then reused for every monitor that factory builds.
 */
package com.pelvatix.sdk.android;

import android.content.Context;

abstract class MonitorFactoryBase extends BaseMonitorFactory {
    private StateFactory stateFactory;
    private LocationFilterFactory filterFactory;

    MonitorFactoryBase(Context context) {
        super(context);
    }

    protected StateFactory getStateFactory() {
        if (stateFactory == null) {
            stateFactory = new StateFactory();
        }
        return stateFactory;
    }

    private LocationFilterFactory getFilterFactory() {
        if (filterFactory == null) {
            filterFactory = new LocationFilterFactory(getContext());
        }
        return filterFactory;
    }

    /**
     * Delegates to the cached filter factory with the caller's preferences on every call.
     */
    protected LocationFilter createLocationFilter(MonitoringPreferences preferences) {
        return getFilterFactory().createFilter(preferences);
    }
}
