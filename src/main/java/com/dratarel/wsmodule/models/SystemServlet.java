package com.dratarel.wsmodule.models;

import org.simpleframework.xml.Element;

/**
 * A servlet of the service updater response (image download and upload, data log upload).
 */
public class SystemServlet {

	@Element
	private String id;

	@Element
	private String url;

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
