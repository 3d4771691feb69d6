package com.pelvatix.sdk.android.diagnostics;

/**
 * Serializes GeofencesUpdateEvent objects into JSON data.
 *
 */
public class GeofencesUpdateEventJSONSerializer extends EventDescriptor {

	/**
	 * Adds nothing to EventDescriptor; the registration lists get no dedicated output here.
	 */
	GeofencesUpdateEventJSONSerializer(final GeofencesUpdateEvent event) {
		super(event);
	}
}
