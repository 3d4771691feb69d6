/*
 * Records one backend HTTP exchange (URL, request body, response status code and response body) as
 * a loggable diagnostic event. The nested Builder collects these values one by one or all at once
 * from a BackendRequest and its matching response. build() then creates the event, lets the base
 * builder fill name, timestamp, location and description, and copies the four exchange fields.
 * Serialization goes through an EventDataWriter wrapped around the event.
 */
package com.pelvatix.sdk.android.diagnostics;

import com.pelvatix.sdk.android.rest.BackendRequest;
import com.pelvatix.sdk.android.rest.BackendResponse;

import org.json.JSONException;

/**
 * This class extends {@link LoggableEvent} to hold the request and response exchanged
 * with a backend endpoint.
 *
 */
public class BackendCommunicationEvent extends LoggableEvent {
	/**
	 * These fields are assigned only by Builder.setBuildDataInEvent, because the event has no
	 * setters of its own.
	 */
	private String requestURL;
	private String requestText;
	private String responseText;

	/**
	 * Stays 0 if the builder never received a status code.
	 */
	private int responseStatusCode;

	@Override
	EventDescriptor createSerializer() {
		return createBackendSerializer();
	}

	public String toString() {
		return String.format(
		  "%s requestURL=%s requestText=%s responseStatusCode=%d responseText=%s",
		  super.toString(), requestURL, requestText, responseStatusCode, responseText);
	}

	public String getType() {
		return "BackendCommunicationEvent";
	}

	public String getRequestURL() {
		return requestURL;
	}

	public String getRequestText() {
		return requestText;
	}

	public String getResponseText() {
		return responseText;
	}

	public int getResponseStatusCode() {
		return responseStatusCode;
	}

	public String getSessionAccessToken() {
		// If extraction throws a JSONException, this fallback text is returned. Otherwise the
		// method returns whatever the extraction produced.
		String returnValue = "[error extracting session access token]";
		try {
			returnValue = BackendRequest.extractSessionAccessTokenFromRequestBody(getRequestText());
		}
		catch (JSONException e) {
			// Ensure that the return value is still some well-defined error message.
		}
		return returnValue;
	}

	EventDataWriter createBackendSerializer() {
		return new EventDataWriter(this);
	}

	static public class Builder extends LoggableEvent.Builder {
		private String requestURL;
		private String requestText;
		private String responseText;
		private int responseStatusCode;

		public Builder() {
		}

		public Builder setRequestURL(String requestURL) {
			this.requestURL = requestURL;
			return this;
		}

		public Builder setRequestText(String requestText) {
			this.requestText = requestText;
			return this;
		}

		public Builder setResponseText(String responseText) {
			this.responseText = responseText;
			return this;
		}

		public Builder setResponseStatusCode(int statusCode) {
			this.responseStatusCode = statusCode;
			return this;
		}

		/**
		 * Overwrites any values set earlier through the individual setters. Setters called after
		 * this one override it in turn.
		 */
		public Builder setDataFromRequest(BackendRequest request) {
			setRequestURL(request.getURL().toString());
			setRequestText(request.getBody());

			final BackendResponse response = request.getCorrespondingResponseInstance();
			setResponseStatusCode(response.getHttpStatusCode());
			setResponseText(response.getResponseString());
			return this;
		}

		/**
		 * This overloads rather than overrides the base method, because its parameter type
		 * differs. build() calls it with the concrete event, and it first calls the base version
		 * to set name, timestamp, location and description.
		 */
		protected void setBuildDataInEvent(BackendCommunicationEvent event) {
			super.setBuildDataInEvent(event);

			event.requestURL = this.requestURL;
			event.requestText = this.requestText;
			event.responseText = this.responseText;
			event.responseStatusCode = this.responseStatusCode;
		}

		public BackendCommunicationEvent build() {
			final BackendCommunicationEvent event = new BackendCommunicationEvent();
			setBuildDataInEvent(event);
			return event;
		}

		/**
		 * The base builder uses this name when setName was never called.
		 */
		protected String getDefaultName() {
			return "BackendCommunication";
		}
	}
}
