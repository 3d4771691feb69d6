/*
 * Checks that ids in the module's R class equal those of the app's R for the same resource names,
 * and that these ids resolve to the expected values at run time.
 */
package com.dratarel.wsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-written R classes and the R that aapt generates agree on every pinned id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void pinnedIdsResolveToTheirResources() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The same name is compared across both classes; equal ints let either class be used to
        // look the resource up.
        assertEquals(R.string.checkver_url_golive, de.telekom.telekomshop.R.string.checkver_url_golive);
        assertEquals(R.string.app_name, de.telekom.telekomshop.R.string.app_name);
        assertEquals(com.pelvatix.sdk.android.R.attr.mapType, de.telekom.telekomshop.R.attr.mapType);
        // The check-version URL points at the local server.
        assertTrue(context.getString(R.string.checkver_url_golive).startsWith("http://127.0.0.1:"));
        assertEquals(1, Integer.parseInt(context.getString(R.string.dbversion_tsg)));
        // read() is -1 at the end of the stream, so a positive value shows that the raw file
        // exists and has content.
        assertTrue(context.getResources().openRawResource(R.raw.valuephone_exceptions).read() > 0);
    }
}
