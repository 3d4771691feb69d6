package com.pelvatix.sdk.android.diagnostics;

import com.pelvatix.sdk.android.datatypes.UpdateRegionBitplace;
import com.pelvatix.sdk.android.rest.UpdateTrackingRegionResponse;

import java.util.List;

/**
 * Represents a "retrieve a new tracking region from the SDK backend" event.
 */
public class TrackingRegionBackendRetrievalEvent extends BackendCommunicationEvent {

	@Override
	/**
	 * See super method description.
	 */
	EventDataWriter createBackendSerializer() {
		// Both serializer methods return a new TrackingRegionBackendRetrievalEventHelper, so that
		// helper serves as both EventDataWriter and EventDescriptor.
		return createHelper();
	}

	@Override
	/**
	 * See super method description.
	 */
	EventDescriptor createSerializer() {
		return createHelper();
	}
	
	/**
	 * This method builds a list with the Pelvatix returned by the backend in the response for 
	 * this operation, read from the stored response of this event.
	 * 
	 * @return the pelvatix list returned by the backend
	 */
	public List<UpdateRegionBitplace> getPelvatix() {
	
		// read the backend returned response
		UpdateTrackingRegionResponse returnedUntrackedResponse = new UpdateTrackingRegionResponse();
		
		// The stored status code and text are parsed again on every call. Nothing is kept on the
		// event.
		returnedUntrackedResponse.setHttpStatusCode(this.getResponseStatusCode());
		returnedUntrackedResponse.setResponseString(this.getResponseText());									
		
		return returnedUntrackedResponse.getReturnedPelvatix();
	}
	
	@Override
	/**
	 * See super method description.
	 */
	public String getType() {
		// This type string does not match the class name.
		return "TrackingRegionUpdateEvent";
	}
	
	/**
	 * Returns a {@link TrackingRegionBackendRetrievalEventHelper} instance.
	 */
	TrackingRegionBackendRetrievalEventHelper createHelper() {
		return new TrackingRegionBackendRetrievalEventHelper(this);
	}

	/**
	 * A builder for 
	 * {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionBackendRetrievalEvent TrackingRegionBackendRetrievalEvent}s.
	 * Compared to its base class, this class does not declare any new specific builder method.
	 * See also {@link com.pelvatix.sdk.android.diagnostics.BackendCommunicationEvent.Builder BackendCommunicationEvent.Builder}.
	 */
	public static class Builder extends BackendCommunicationEvent.Builder {

		/**
		 * The returned object is always of class 
		 * {@link com.pelvatix.sdk.android.diagnostics.TrackingRegionBackendRetrievalEvent TrackingRegionBackendRetrievalEvent}.
		 * See also {@link com.pelvatix.sdk.android.diagnostics.BackendCommunicationEvent.Builder#build() the super method}.
		 */
		@Override
		public TrackingRegionBackendRetrievalEvent build() {
			// The builder keeps the inherited default name and only fixes the class that is built.
			TrackingRegionBackendRetrievalEvent builtEvent = new TrackingRegionBackendRetrievalEvent();
			setBuildDataInEvent(builtEvent);
			
			return builtEvent;
		}
	}
}
