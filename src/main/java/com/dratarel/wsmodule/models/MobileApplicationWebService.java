package com.dratarel.wsmodule.models;

import org.simpleframework.xml.Element;

/**
 * A web service endpoint of the service updater response, by ServicesConstant updater id.
 */
public class MobileApplicationWebService {

	@Element
	private String id;

	@Element
	private String wsEndpoint;

	public String getId() {
		return id;
	}

	public String getWsEndpoint() {
		return wsEndpoint;
	}
}
