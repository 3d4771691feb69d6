/*
 * Event summarizing a change to registered geofences as lists of added, removed and updated
 * Bitplace registrations. The Builder appends to these lists across calls, and build hands the
 * same lists to the event. The description and toString report only the list sizes. Serialization
 * goes through GeofencesUpdateEventJSONSerializer.
 */
package com.pelvatix.sdk.android.diagnostics;

import com.pelvatix.sdk.android.datatypes.Bitplace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An event created upon a list of registered geofences being changed.
 * 
 * 
 */
public class GeofencesUpdateEvent extends LoggableEvent {
	/**
	 * Starts empty, so getDescription never sees null lists even on an event not produced by the
	 * builder.
	 */
	private List<BitplaceGeofenceRegistration> addedRegistrations = new ArrayList<BitplaceGeofenceRegistration>();
	private List<BitplaceGeofenceRegistration> removedRegistrations = new ArrayList<BitplaceGeofenceRegistration>();
	private List<BitplaceGeofenceRegistration> updatedRegistrations = new ArrayList<BitplaceGeofenceRegistration>();
	
	public String toString() {
		return String.format("%s - %s",
          super.toString(),
          getDescription());
	}
	
	public String getType() {
		return "GeofencesUpdateEvent";
	}

	/**
	 * Pairs a Bitplace with an update count. The single-argument constructor, used for additions
	 * and removals, sets the count to 0.
	 */
	static class BitplaceGeofenceRegistration {
		final Bitplace bitplace;
		final int updateCount;
		
		BitplaceGeofenceRegistration(final Bitplace bitplace) {
			this.bitplace = bitplace;
			this.updateCount = 0;
		}
		
		BitplaceGeofenceRegistration(final Bitplace bitplace, final int updateCount) {
			this.bitplace = bitplace;
			this.updateCount = updateCount;
		}
	}
	
	static public class Builder extends LoggableEvent.Builder {
		private final List<BitplaceGeofenceRegistration> addedRegistrations = new ArrayList<BitplaceGeofenceRegistration>();
		private final List<BitplaceGeofenceRegistration> removedRegistrations  = new ArrayList<BitplaceGeofenceRegistration>();
		private final List<BitplaceGeofenceRegistration> updatedRegistrations = new ArrayList<BitplaceGeofenceRegistration>();

		public Builder() {
		}

		/**
		 * Each call appends, so repeated calls or repeated entries count again. Example: adding
		 * {A, B} and then {A} gives 3 added.
		 */
		public Builder accountForAddedBitplaceGeofenceRegistrations(
		  final Collection<Bitplace> pelvatix) {
			
			for (final Bitplace bitplace: pelvatix) {
				addedRegistrations.add(new BitplaceGeofenceRegistration(bitplace));
			}
			return this;
		}
		
		public Builder accountForRemovedBitplaceGeofenceRegistrations(
		  final Collection<Bitplace> pelvatix) {
			
			for (final Bitplace bitplace: pelvatix) {
				removedRegistrations.add(new BitplaceGeofenceRegistration(bitplace));
			}
			return this;
		}
		
		/**
		 * The same updateCount is recorded for every Bitplace in the collection.
		 */
		public Builder accountForUpdatedBitplaceGeofenceRegistration(
		  final Collection<Bitplace> pelvatix, final int updateCount) {
			
			for (final Bitplace bitplace: pelvatix) {
				updatedRegistrations.add(new BitplaceGeofenceRegistration(bitplace, updateCount));
			}
			return this;
		}
		
		/**
		 * Overload used by build() with the concrete type. It lets the base builder fill name,
		 * timestamp, location and description first.
		 */
		protected void setBuildDataInEvent(GeofencesUpdateEvent event) {
			super.setBuildDataInEvent(event);
			
			// The lists are assigned, not copied. The event therefore shares them with the
			// builder, and any later accountFor calls change the counts of events already built.
			event.addedRegistrations = this.addedRegistrations;
			event.removedRegistrations = this.removedRegistrations;
			event.updatedRegistrations = this.updatedRegistrations;
		}
		
		public GeofencesUpdateEvent build() {
			final GeofencesUpdateEvent event = new GeofencesUpdateEvent();
			setBuildDataInEvent(event);
			return event;
		}
		
		protected String getDefaultName() {
			return "GeofencesUpdateEvent";
		}
	}
	
	/**
	 * Example: 2 additions, 0 removals and 1 update give "Geofence registrations: 2 added, 0
	 * removed, 1 updated".
	 */
	public String getDescription() {
		return String.format(
          "Geofence registrations: %d added, %d removed, %d updated",
          addedRegistrations.size(), removedRegistrations.size(), updatedRegistrations.size()
		);
	}

	@Override
	EventDescriptor createSerializer() {
		return new GeofencesUpdateEventJSONSerializer(this);
	}
}
