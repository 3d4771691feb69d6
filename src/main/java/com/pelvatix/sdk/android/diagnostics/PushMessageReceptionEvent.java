/*
 * Event recording one received push message. The Builder stores the message, and build copies it
 * into the event after the base fields are set. Serialization goes through
 * PushMessageReceptionEventSerializer.
 */
package com.pelvatix.sdk.android.diagnostics;

import com.pelvatix.sdk.android.datatypes.PelvatixPushMessage;

public class PushMessageReceptionEvent extends LoggableEvent {
	private PelvatixPushMessage pushMessage;

	@Override
	EventDescriptor createSerializer() {
		return createPushSerializer();
	}

	/**
	 * The push message appears through its own toString, or as "null" when none was set.
	 */
	public String toString() {
		return String.format(
		  "%s pushMessage=%s",
		  super.toString(), pushMessage);
	}

	public String getType() {
		return "PushMessageReceptionEvent";
	}

	public PelvatixPushMessage getPushMessage() {
		return pushMessage;
	}

	PushMessageReceptionEventSerializer createPushSerializer() {
		return new PushMessageReceptionEventSerializer(this);
	}

	static public class Builder extends LoggableEvent.Builder {
		private PelvatixPushMessage pushMessage;

		public Builder() {
		}

		public Builder setPushMessage(final PelvatixPushMessage pushMessage) {
			this.pushMessage = pushMessage;
			return this;
		}

		/**
		 * Overload called by build() with the concrete type. The base call fills name (defaulting
		 * to "PushMessageReception"), timestamp, location and description before the message is
		 * copied.
		 */
		protected void setBuildDataInEvent(PushMessageReceptionEvent event) {
			super.setBuildDataInEvent(event);
			event.pushMessage = this.pushMessage;
		}

		protected String getDefaultName() {
			return "PushMessageReception";
		}

		@Override
		public PushMessageReceptionEvent build() {
			final PushMessageReceptionEvent event = new PushMessageReceptionEvent();
			setBuildDataInEvent(event);
			return event;
		}
	}
}
