/*
 * Simple XML maps each inline <service> child of <cacheServices> to a TagCacheService; because the
 * list is optional and starts as an empty ArrayList, a file without services yields an empty list.
 */
package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of res/raw/client_side_cache_config.xml: the cached services.
 */
@Root(name = "cacheServices")
public class TagCacheServices {

	@ElementList(entry = "service", inline = true, required = false)
	private List<TagCacheService> services = new ArrayList<>();

	public List<TagCacheService> getServices() {
		return services;
	}
}
