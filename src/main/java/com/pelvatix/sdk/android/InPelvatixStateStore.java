/*
 * Tracks which pelvatix the device is currently inside. It holds the set in memory under a lock
 * and mirrors each single addition and removal to the database helper. ensureInitialStateRestored
 * loads the persisted set into memory on its first call and must run off the main thread; later
 * calls do nothing. synchronizeFromUpdatedInPelvatix brings the set to a new one by removing and
 * adding only the differences.
 */
package com.pelvatix.sdk.android;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Keeps the set of pelvatix the device is currently in, both in memory and in the database. The
 * set is restored once from the database.
 */
class InPelvatixStateStore implements PelvatixMonitor.InPelvatixStateProvider {

    private static final Logger logger = DiagnosticsManager.getTextLogger(InPelvatixStateStore.class);

    final Set<Bitplace> currentlyInPelvatix = new HashSet<Bitplace>();
    final Object lock = new Object();
    final PelvatixDatabaseOpenHelper databaseHelper;
    boolean initialized = false;

    InPelvatixStateStore(PelvatixDatabaseOpenHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    @Override
    public Set<Bitplace> getCurrentlyInPelvatix() {
        synchronized (lock) {
            // Returns a read-only snapshot copy, so callers can iterate it while other threads
            // change the live set.
            return Collections.unmodifiableSet(new HashSet<Bitplace>(currentlyInPelvatix));
        }
    }

    @Override
    public boolean isCurrentlyIn(Bitplace bitplace) {
        synchronized (lock) {
            return currentlyInPelvatix.contains(bitplace);
        }
    }

    @Override
    public void addBitplaceToCurrentlyIn(Bitplace bitplace) {
        // Null is ignored. The database write happens after the lock is released.
        if (bitplace != null) {
            synchronized (lock) {
                currentlyInPelvatix.add(bitplace);
            }
            databaseHelper.addCurrentlyInBitplace(bitplace);
        }
    }

    @Override
    public void removeBitplaceFromCurrentlyIn(Bitplace bitplace) {
        synchronized (lock) {
            currentlyInPelvatix.remove(bitplace);
        }
        databaseHelper.removeCurrentlyInBitplace(bitplace);
    }

    @Override
    public void synchronizeFromUpdatedInPelvatix(Set<Bitplace> newInPelvatix) {
        Set<Bitplace> pelvatixToAdd = new HashSet<Bitplace>();
        Set<Bitplace> pelvatixToRemove = new HashSet<Bitplace>();
        // Differences are computed first and applied afterwards, because changing a HashSet while
        // iterating it throws. Example: current {A, B} and new {B, C} removes A and adds C,
        // leaving B untouched. The nested add and remove calls take the same lock again, which
        // Java monitors allow, and their database writes run while it is held.
        synchronized (lock) {
            for (Bitplace inBitplace : currentlyInPelvatix) {
                if ( !newInPelvatix.contains(inBitplace)) {
                    pelvatixToRemove.add(inBitplace);
                }
            }
            for (Bitplace newInBitplace : newInPelvatix) {
                if ( !currentlyInPelvatix.contains(newInBitplace)) {
                    pelvatixToAdd.add(newInBitplace);
                }
            }
            for (Bitplace bitplaceToRemove : pelvatixToRemove) {
                removeBitplaceFromCurrentlyIn(bitplaceToRemove);
            }
            for (Bitplace bitplaceToAdd : pelvatixToAdd) {
                addBitplaceToCurrentlyIn(bitplaceToAdd);
            }
        }
    }

    @Override
    public void ensureInitialStateRestored() {
        Assert.NotRunningInMainThread();
        if ( !initialized) {
            // The restore assumes that nothing was added to the memory set beforehand.
            Assert.True(currentlyInPelvatix.isEmpty());
            Set<Bitplace> persistedInPelvatix = databaseHelper.getCurrentlyInPelvatix();
            logger.trace("Restoring persisted currently IN pelvatix: "+persistedInPelvatix);
            synchronized (lock) {
                currentlyInPelvatix.addAll(persistedInPelvatix);
            }
            initialized = true;
        }
    }
}
