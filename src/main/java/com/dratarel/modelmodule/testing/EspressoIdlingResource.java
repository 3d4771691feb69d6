package com.dratarel.modelmodule.testing;

import android.support.test.espresso.IdlingResource;
import android.support.test.espresso.idling.CountingIdlingResource;

/**
 * The idling resource an instrumentation test registers to wait for the app's background work.
 */
public class EspressoIdlingResource {

    private static final String RESOURCE = "GLOBAL";

    private static final CountingIdlingResource countingIdlingResource = new CountingIdlingResource(RESOURCE);

    public static IdlingResource getIdlingResource() {
        return countingIdlingResource;
    }
}
