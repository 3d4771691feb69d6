/*
 * Collects the inline <exception> children of the parent element as TagException objects; the list
 * starts empty, so a parent without entries gives an empty list.
 */
package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.ElementList;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of exception entries.
 */
public class TagExceptions {

	@ElementList(entry = "exception", inline = true, required = false)
	private List<TagException> exceptionsList = new ArrayList<>();

	public List<TagException> getExceptionsList() {
		return exceptionsList;
	}
}
