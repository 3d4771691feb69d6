/*
 * Declares a location monitor with a start, pause, resume and stop lifecycle, along with the
 * collaborators it works through. A fetcher loads a tracking region around a location and reports
 * success or failure to a receiver. A provider owns the current region and notifies registered
 * receivers. A listener receives bitplace events, and a store keeps the bitplaces the device is
 * currently in.
 */
package com.pelvatix.sdk.android;

import android.location.Location;
import android.os.Handler;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;

import java.util.Set;

interface PelvatixMonitor {
	enum MonitoringState {
		STOPPED, STARTED, PAUSED,
	}

	void startMonitoring();

	void pauseMonitoring();

	void resumeMonitoring();

	void stopMonitoring();

	MonitoringState getMonitoringState();

	/**
	 * The monitor exposes its own receiver so callers can register it with a tracking region
	 * provider.
	 */
	TrackingRegionProvider.TrackingRegionUpdateReceiver getTrackingRegionUpdateReceiver();

	interface MonitorStateListener {
		void onMonitoringStopped(PelvatixMonitor monitor);
	}

	interface TrackingRegionFetcher {
		interface TrackingRegionFetchResultReceiver {
			void onTrackingRegionFetchFailed();

			void onTrackingRegionFetched(TrackingRegion trackingRegion);
		}

		/**
		 * The radius is a double and the bitplace type filter an int, the same form the provider
		 * accepts through setBitplaceTypes.
		 */
		void fetchTrackingRegion(Location location, double trackingRegionRadius,
				int bitplaceTypes,
				TrackingRegionFetchResultReceiver receiver);
	}

	interface BitplaceEventsListener {
		void onBitplaceEvent(PelvatixMonitor monitor, BitplaceEvent bitplaceEvent,
				Location location, boolean reportToBackend);
	}

	interface TrackingRegionProvider {
		interface TrackingRegionUpdateReceiver {
			void registerInProvider(TrackingRegionProvider trackingRegionProvider);

			void unregisterFromProvider(
					TrackingRegionProvider trackingRegionProvider);

			void onTrackingRegionInvalidated();

			void onTrackingRegionUpdated(TrackingRegion oldRegion,
					TrackingRegion newRegion);
		}

		TrackingRegion getCurrentTrackingRegion();

		void setCurrentLocation(Location location);
		
		void setBitplaceTypes(int bitplaceTypes);

		/**
		 * Receivers are registered together with a Handler for their callbacks.
		 */
		void registerForTrackingRegionUpdates(
				TrackingRegionUpdateReceiver trackingRegionUpdateReceiver,
				Handler handler);

		void unregisterFromTrackingRegionUpdates(
				TrackingRegionUpdateReceiver trackingRegionUpdateReceiver);

		void invalidateCurrentTrackingRegion();

		// Returns whether the current tracking region could be trimmed.
		boolean trimCurrentTrackingRegionToGeoBitplace(Bitplace nearBitplaceForTrimming,
				TrackingRegionUpdateReceiver notificationsReceiver);
	}

	interface InPelvatixStateProvider {
		Set<Bitplace> getCurrentlyInPelvatix();

		void addBitplaceToCurrentlyIn(Bitplace bitplace);

		void removeBitplaceFromCurrentlyIn(Bitplace bitplace);

		boolean isCurrentlyIn(Bitplace bitplace);

		/**
		 * Takes the complete set of pelvatix currently in, not only the changes.
		 */
		void synchronizeFromUpdatedInPelvatix(Set<Bitplace> completeUpdatedPelvatixSet);

		void ensureInitialStateRestored();
	}
}
