package com.dratarel.wsmodule.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the data sent to the backend.
 */
public enum DatePattern {

	/** Time of a data logger event, in the client's local time. */
	logUploaderFormat("yyyy-MM-dd'T'HH:mm:ss");

	private final String pattern;

	DatePattern(String pattern) {
		this.pattern = pattern;
	}

	public SimpleDateFormat getSimpleDateFormat() {
		return new SimpleDateFormat(pattern, Locale.US);
	}
}
