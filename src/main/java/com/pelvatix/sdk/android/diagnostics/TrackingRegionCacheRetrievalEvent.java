package com.pelvatix.sdk.android.diagnostics;

import com.pelvatix.sdk.android.datatypes.CacheTrackingRegion;

/**
 * Represents a "Retrieve tracking region from cache" event.
 */
public class TrackingRegionCacheRetrievalEvent extends LoggableEvent {

	/** see {@link #getRetrievedTrackingRegion()} **/
	private CacheTrackingRegion retrievedTrackingRegion;
	
	@Override
	/**
	 * See super method description.
	 */
	EventDescriptor createSerializer() {
		// The helper is created anew on every call.
		return createHelper();
	}
	
	@Override
	/**
	 * See super method description.
	 */
	public String getType() {
		return "TrackingRegionCacheRetrievalEvent";
	}

	/**
	 * Retrieves the tracking region that was retrieved from cache.
	 * See also {@link #retrievedTrackingRegion}.
	 * @return the tracking region retrieved from cache
	 */
	public CacheTrackingRegion getRetrievedTrackingRegion() {
		return retrievedTrackingRegion;
	}
	
	/**
	 * Returns a {@link TrackingRegionCacheRetrievalEventHelper} instance.
	 */
	TrackingRegionCacheRetrievalEventHelper createHelper() {
		return new TrackingRegionCacheRetrievalEventHelper(this);
	}
	
	/**
	 * A builder for 
	 * {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionCacheRetrievalEvent TrackingRegionCacheRetrievalEvent}s.
	 * Compared to its base class, this class declares some new specific builder methods.
	 * See also {@link com.pelvatix.sdk.android.diagnostics.LoggableEvent.Builder LoggableEvent.Builder}.
	 */
	public static class Builder extends LoggableEvent.Builder {

		/** see 
		 * {@link TrackingRegionCacheRetrievalEvent#getRetrievedTrackingRegion()} **/
		private CacheTrackingRegion cacheTrackingRegion;

		/**
		 * Builder method for setting the cacheTrackingRegion field.
		 * @param cacheTrackingRegion see 
		 * {@link TrackingRegionCacheRetrievalEvent#getRetrievedTrackingRegion()}
		 * @return the builder
		 */
		public TrackingRegionCacheRetrievalEvent.Builder setCacheTrackingRegion(CacheTrackingRegion cacheTrackingRegion) {
			// The region is stored by reference. Later changes to it show up in any event built
			// afterwards.
			this.cacheTrackingRegion = cacheTrackingRegion;
			
			return this;
		}
		
		/**
		 * The helper-only builder method to fill out the properties of a {@link TrackingRegionCacheRetrievalEvent}.
		 * It does the regular preliminary setBuildDataInEvent, then sets the properties
		 * specific to {@link TrackingRegionCacheRetrievalEvent}.
		 * 
		 * @param toBuild the {@link TrackingRegionCacheRetrievalEvent} to configure
		 */
		protected void setBuildDataInEvent(TrackingRegionCacheRetrievalEvent toBuild) {
			// Base data is set first, then the region. build() passes this event type, so this
			// overload is the one it calls.
			super.setBuildDataInEvent(toBuild);
			
			toBuild.retrievedTrackingRegion = this.cacheTrackingRegion;
		}
		
		/**
		 * The returned object is always of class 
		 * {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionCacheRetrievalEvent TrackingRegionCacheRetrievalEvent}.
		 */
		@Override
		public TrackingRegionCacheRetrievalEvent build() {
			TrackingRegionCacheRetrievalEvent builtEvent = new TrackingRegionCacheRetrievalEvent();
			setBuildDataInEvent(builtEvent);
			
			return builtEvent;
		}
		
		@Override
		/**
		 * See super method description.
		 * Always returns "TrackingRegionCacheRetrievalEvent".
		 */
		protected String getDefaultName() {
			// The default name is the same string that getType() returns.
			return "TrackingRegionCacheRetrievalEvent";
		}		
	}

}
