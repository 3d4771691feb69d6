package com.dratarel.wsmodule.models.simpletags;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Root of res/raw/valuephone_exceptions.xml: user messages by exception id, service and HTTP status.
 */
@Root(name = "valuephoneExceptions")
public class TagValuphoneExceptions {

	@Element
	private TagDefaults defaults;

	@Element(required = false)
	private TagServices services;

	public TagDefaults getDefaults() {
		return defaults;
	}

	public TagServices getServices() {
		return services;
	}
}
