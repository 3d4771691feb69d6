/*
 * Collects the inline <message> children, one per language, as TagMessage objects; the list starts
 * empty when a parent has no messages.
 */
package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.ElementList;

import java.util.ArrayList;
import java.util.List;

/**
 * A message in several languages.
 */
public class TagMessages {

	@ElementList(entry = "message", inline = true, required = false)
	private List<TagMessage> messagesList = new ArrayList<>();

	public List<TagMessage> getMessagesList() {
		return messagesList;
	}
}
