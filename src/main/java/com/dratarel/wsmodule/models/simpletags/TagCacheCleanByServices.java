package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.ElementList;

import java.util.ArrayList;
import java.util.List;

/**
 * The services whose calls drop a cached service's answers.
 */
public class TagCacheCleanByServices {

	@ElementList(entry = "service", inline = true, required = false)
	private List<TagCacheCleanByService> listOfServices = new ArrayList<>();

	public List<TagCacheCleanByService> getListOfServices() {
		return listOfServices;
	}
}
