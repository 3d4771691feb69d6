/*
 * Gathers the inline <service> children as TagService objects; when they are absent,
 * getServicesList returns the preset empty list.
 */
package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.ElementList;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages per service.
 */
public class TagServices {

	@ElementList(entry = "service", inline = true, required = false)
	private List<TagService> servicesList = new ArrayList<>();

	public List<TagService> getServicesList() {
		return servicesList;
	}
}
