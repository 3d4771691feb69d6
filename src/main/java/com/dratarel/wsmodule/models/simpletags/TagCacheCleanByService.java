package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.Text;

/**
 * A service id "serviceName.methodName" whose calls drop a cache.
 */
public class TagCacheCleanByService {

	@Text
	private String text;

	public String getText() {
		return text;
	}
}
