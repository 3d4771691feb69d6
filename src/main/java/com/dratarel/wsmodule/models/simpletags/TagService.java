package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * The messages of one service, id "serviceName.methodName", by exception id.
 */
public class TagService {

	@Attribute
	private String id;

	@Element(required = false)
	private TagExceptions exceptions;

	public String getId() {
		return id;
	}

	public TagExceptions getExceptions() {
		return exceptions;
	}
}
