/*
 * Binds one <status> element: the int id attribute and the required <messages> child must both be
 * present, or reading fails.
 */
package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * The messages for one HTTP status.
 */
public class TagStatus {

	@Attribute
	private int id;

	@Element
	private TagMessages messages;

	public int getId() {
		return id;
	}

	public TagMessages getMessages() {
		return messages;
	}
}
