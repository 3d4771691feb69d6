package com.pelvatix.sdk.android;

import android.os.Handler;

import java.util.Set;

/**
 * Detects beacons and notifies a listener when we are in range of beacons
 * matching full or partial sets of beacon identifiers.
 */
interface BeaconsDetector {
	/**
	 * Full sets get separate in and out events for one matching set, while a partial match reports
	 * the partial set together with a set of in-range beacons.
	 */
	public interface BeaconsDetectorEventsListener {
		// We entered range of a beacon matching a full identifier set.
		void onBeaconInMatchingFullIdentifierSet(
				BeaconsDetector beaconsDetector,
				BeaconIdentifierSet beaconIdentifierSet);

		// We left range.
		void onBeaconOutMatchingFullIdentifierSet(
				BeaconsDetector beaconsDetector,
				BeaconIdentifierSet beaconIdentifierSet);

		// Partial match in set of several beacons.
		void onBeaconsInRangeMatchingPartialIdentifierSet(
				BeaconsDetector beaconsDetector,
				BeaconIdentifierSet inRangeBeaconPartialIdentifierSet,
				Set<BeaconIdentifierSet> inRangeBeaconsFullSet);
	}

	void initialize(BeaconsDetectorEventsListener beaconsDetectorEventsListener,
			Handler mainThreadHandler);

	void release();

	/**
	 * Can be full or partial.
	 */
	void addIdentifierSet(BeaconIdentifierSet setOfBeaconIdentifiers);

	/**
	 * Can be full or partial.
	 */
	void removeIdentifierSet(BeaconIdentifierSet setOfBeaconIdentifiers);

	void startDetecting();

	void stopDetecting();

	/**
	 * Each detector receives its listener and notification Handler at creation, instead of through
	 * initialize.
	 */
	interface BeaconsDetectorFactory {
		BeaconsDetector makeBeaconPelvatixDetector(
				BeaconsDetectorEventsListener fullSetBeaconsEventsListener,
				Handler notificationDeliveryHandler);
	}
}
