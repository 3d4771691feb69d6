package com.dratarel.wsmodule.models;

/**
 * How urgently the service updater asks for a newer app: NONE, OPTIONAL or CRITICAL (no endpoints
 * are given out).
 */
public enum UpdateLevel {
	NONE, OPTIONAL, CRITICAL
}
