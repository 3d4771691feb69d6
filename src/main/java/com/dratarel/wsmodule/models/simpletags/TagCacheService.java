package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * A cached service: id "serviceName.methodName", how long its answers are kept, whether they are
 * dropped at app start, and the services whose calls drop them.
 */
public class TagCacheService {

	@Attribute
	private String id;

	@Attribute
	private int cacheTimeMinutes;

	@Attribute(required = false)
	private boolean cleanCacheOnAppStart;

	@Element(required = false)
	private TagCacheCleanByServices cleanCacheByServices = new TagCacheCleanByServices();

	public String getId() {
		return id;
	}

	public int getCacheTimeMinutes() {
		return cacheTimeMinutes;
	}

	public boolean isCleanCacheOnAppStart() {
		return cleanCacheOnAppStart;
	}

	public TagCacheCleanByServices getCleanCacheByServices() {
		return cleanCacheByServices;
	}
}
