package com.pelvatix.sdk.android.diagnostics;

import android.location.Location;

import com.pelvatix.sdk.android.datatypes.BitplaceEvent;

/**
 * Represents a tracking event in the SDK, used for logging purposes.
 * It <i>must not be confused with</i>
 * {@link com.pelvatix.sdk.android.datatypes.BitplaceEvent BitplaceEvent}, from which its data can be filled.
 */
public class TrackingEvent extends LoggableEvent {

	/** the bitplace for which the event occurred **/
	private long bitplaceId;
	/** the type of the event; this can be null **/
	private BitplaceEvent.EventType trackingEventType;
	
	
	@Override
	/**
	 * See super method description.
	 */
	EventDescriptor createSerializer() {
		return createHelper();
	}
	
	/**
	 * See super method description.  
	 */
	public String toString() {
		// A null type prints as "null", and a bitplaceId that was never set prints as 0.
		return String.format("%s eventType=%s bitplaceId=%d", 
				super.toString(),
				trackingEventType, 
				bitplaceId);
	}
	
	@Override
	/**
	 * See super method description.
	 */
	public String getType() {
		return "TrackingEvent";
	}
	
	/**
	 * Retrieves the ID of the bitplace the event refers to. See also {@link #bitplaceId}.
	 * @return the ID
	 */
	public long getBitplaceId() {
		return bitplaceId;
	}
	
	/**
	 * Retrieves the tracking event type. The value can be null. 
	 * See also {@link #trackingEventType}.
	 * @return the type of the event
	 */
	public BitplaceEvent.EventType getTrackingEventType() {
		return trackingEventType;
	}
	
	/**
	 * Returns a {@link TrackingEventHelper} instance.
	 */
	TrackingEventHelper createHelper() {
		return new TrackingEventHelper(this);
	}
	
	
	/**
	 * A builder for {@link com.pelvatix.sdk.android.diagnostics.TrackingEvent TrackingEvent}s.
	 * Compared to its base class, this class declares some new specific builder methods.
	 * See also {@link com.pelvatix.sdk.android.diagnostics.LoggableEvent.Builder LoggableEvent.Builder}. 
	 */
	public static class Builder extends LoggableEvent.Builder {

		/** see {@link TrackingEvent#bitplaceId} */
		private long bitplaceId;
		/** see {@link TrackingEvent#trackingEventType} */
		private BitplaceEvent.EventType trackingEventType;
		
		/**
		 * Builder method for setting the bitplaceId field.
		 * @param bitplaceId see {@link TrackingEvent#bitplaceId}
		 * @return the builder
		 */
		public TrackingEvent.Builder setBitplaceId(long bitplaceId) {
			this.bitplaceId = bitplaceId;
			
			return this;
		}
		
		/**
		 * Builder method for setting the trackingEventType field.
		 * @param trackingEventType see {@link TrackingEvent#trackingEventType}
		 * @return the builder
		 */
		public TrackingEvent.Builder setTrackingEventType(BitplaceEvent.EventType trackingEventType) {
			this.trackingEventType = trackingEventType;
			
			return this;
		}
		
		/**
		 * A helper method to fill bitplaceId, trackingEventType, location and description from 
		 * a {@link com.pelvatix.sdk.android.datatypes.BitplaceEvent BitplaceEvent}.
		 * @param bitplaceEvent the {@link com.pelvatix.sdk.android.datatypes.BitplaceEvent BitplaceEvent} from which
		 * the properties are set
		 * @return the builder
		 */
		public TrackingEvent.Builder setDataFromBitplaceEvent(BitplaceEvent bitplaceEvent) {
			// Only the type, the bitplace ID, latitude, longitude and the description are taken
			// from the BitplaceEvent.
			this.setTrackingEventType(bitplaceEvent.getEventType());
			this.setBitplaceId(bitplaceEvent.getBitplaceId());

			// The provider string only labels the Location. Apart from latitude and longitude, its
			// fields keep their defaults.
			Location bitplaceLocation = new Location("TrackingEvent.Builder");
			bitplaceLocation.setLatitude(bitplaceEvent.getLatitude());
			bitplaceLocation.setLongitude(bitplaceEvent.getLongitude());

			this.setLocation(bitplaceLocation);
			
			// The description has the form "<type> event for <name> (<id>)".
			String eventDescription = String.format("%s event for %s (%d)", 
					bitplaceEvent.getEventType(), 
					bitplaceEvent.getBitplaceName(),
					bitplaceEvent.getBitplaceId());
			this.setDescription(eventDescription);
			
			return this;
		}
		
		/**
		 * The helper-only builder method to fill out the properties of a {@link TrackingEvent}.
		 * It does the regular preliminary setBuildDataInEvent, then sets the properties
		 * specific to {@link TrackingEvent}.
		 * 
		 * @param toBuild the {@link TrackingEvent} to configure
		 */
		protected void setBuildDataInEvent(TrackingEvent toBuild) {
			// Base data is set first, then the tracking fields. build() passes a TrackingEvent, so
			// this overload is the one it calls.
			super.setBuildDataInEvent(toBuild);
			
			toBuild.bitplaceId = this.bitplaceId;
			toBuild.trackingEventType = this.trackingEventType;
		}
		
		/**
		 * See super method description.
		 * Always returns "TrackingEvent".
		 */
		@Override
		protected String getDefaultName() {
			return "TrackingEvent";
		}

		/**
		 * The returned object is always of class 
		 * {@link com.pelvatix.sdk.android.diagnostics.TrackingEvent TrackingEvent}.
		 */
		@Override
		public TrackingEvent build() {
			TrackingEvent builtEvent = new TrackingEvent();
			setBuildDataInEvent(builtEvent);
			
			return builtEvent;
		}
	}
}
