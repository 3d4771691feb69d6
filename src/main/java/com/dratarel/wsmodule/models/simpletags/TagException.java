package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * The messages for an exception id, optionally only for faults with this type pattern.
 */
public class TagException {

	@Attribute
	private String id;

	@Attribute(required = false)
	private String typePattern;

	@Element(required = false)
	private TagMessages messages;

	public String getId() {
		return id;
	}

	public String getTypePattern() {
		return typePattern;
	}

	public TagMessages getMessages() {
		return messages;
	}
}
