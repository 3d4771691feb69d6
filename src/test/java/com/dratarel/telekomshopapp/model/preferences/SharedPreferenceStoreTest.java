/*
 * Obtains the SharedPreferenceStore singleton on a fresh Robolectric application and checks its
 * defaults: both migration flags set, automatic shop search on, no shop selected. Clearing the
 * preference-migration flag must leave the store-migration flag still true.
 */
package com.dratarel.telekomshopapp.model.preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app store on the model module's base: each migration flag is its own value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferenceStoreTest {

    @Test
    public void preferenceMigrationLeavesStoreMigrationPending() {
        SharedPreferenceStore store = SharedPreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(store.isNeedMigrationOfOlderPreferences());
        assertTrue(store.isNeedMigrationOfOlderStores());

        // Only the preference flag is cleared. The asserts that follow show the other defaults
        // stay as they were.
        store.setNeedMigrationOfOlderPreferences(false);

        assertFalse(store.isNeedMigrationOfOlderPreferences());
        assertTrue(store.isNeedMigrationOfOlderStores());
        assertTrue(store.isAutoShopSearchEnabled());
        assertFalse(store.isShopSelected());
    }
}
