package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.Element;

/**
 * Messages for any service: by exception id and by HTTP status.
 */
public class TagDefaults {

	@Element
	private TagExceptions exceptions;

	@Element
	private TagHttpStatus httpStatus;

	public TagExceptions getExceptions() {
		return exceptions;
	}

	public TagHttpStatus getHttpStatus() {
		return httpStatus;
	}
}
