/*
 * Database adapter for geofence update events that returns null for both the create-table and
 * drop-table SQL.
 */
package com.pelvatix.sdk.android.diagnostics;

public class GeofencesUpdateEventDatabaseAdapter extends BaseEventDatabaseAdapter {
	@Override
	String getCreateTableSql() {
		return null;
	}

	@Override
	String getDropTableSql() {
		return null;
	}
}
